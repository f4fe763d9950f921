/*
 * Contract for lifecycle tree nodes in which addChild links a child, and that child then gets
 * onAttach with its parent and the forwarded activity callbacks.
 */
package flow.frame.activity;

import android.os.Bundle;

public interface ProxyLifecycle {

	void onAttach(ProxyLifecycle parent);

	void addChild(ProxyLifecycle child);

	void onPause();

	void onCreate(Bundle savedInstanceState);

	void onResume();

	void onDestroy();

	void onStart();

	void onStop();

	void onSaveInstanceState(Bundle outState);
}
