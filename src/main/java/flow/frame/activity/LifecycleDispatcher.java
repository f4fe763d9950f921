/*
 * Node in a tree of lifecycle listeners that passes each event it receives to every child in the
 * order the children were added, and each child passes the event on to its own children. Resume
 * and pause update the resumed flag before forwarding. Subclasses that override a non-final
 * callback need to call super, or their children stop receiving that event.
 */
package flow.frame.activity;

import android.os.Bundle;

import flow.frame.util.ListHelper;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher implements ProxyLifecycle {

	public static final String CLASS_NAME = LifecycleDispatcher.class.getSimpleName();
	private final List<ProxyLifecycle> children;
	protected boolean resumed;

	{
		this.children = new ArrayList<>();
	}


	@Override
	public final void addChild(ProxyLifecycle child) {
		// A node cannot be its own child, but adding the same child twice is allowed and makes
		// that child receive each event twice.
		if(child == this) {
			throw new IllegalStateException();
		} else if(this.children.add(child)) {
			child.onAttach(this);
		}
	}

	@Override
	public void onAttach(ProxyLifecycle parent) {

	}

	@Override
	public void onResume() {
		this.resumed = true;

		// The size is read again on every pass, so children added while the event is being
		// dispatched also receive it.
		for(int position = 0; position < this.children.size(); ++position) {
			ProxyLifecycle child = ListHelper.get(this.children, position);
			if(child != null) {
				child.onResume();
			}
		}
	}

	@Override
	public void onPause() {
		this.resumed = false;

		for(int position = 0; position < this.children.size(); ++position) {
			ProxyLifecycle child = ListHelper.get(this.children, position);
			if(child != null) {
				child.onPause();
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		for(int position = 0; position < this.children.size(); ++position) {
			ProxyLifecycle child = ListHelper.get(this.children, position);
			if(child != null) {
				child.onCreate(savedInstanceState);
			}
		}
	}

	@Override
	public final void onStart() {
		for(int position = 0; position < this.children.size(); ++position) {
			ProxyLifecycle child = ListHelper.get(this.children, position);
			if(child != null) {
				child.onStart();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Destroy runs in the same first-added-first order as create, not in reverse.
		for(int position = 0; position < this.children.size(); ++position) {
			ProxyLifecycle child = ListHelper.get(this.children, position);
			if(child != null) {
				child.onDestroy();
			}
		}
	}

	@Override
	public final void onStop() {
		for(int position = 0; position < this.children.size(); ++position) {
			ProxyLifecycle child = ListHelper.get(this.children, position);
			if(child != null) {
				child.onStop();
			}
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		for(int i = 0; i < this.children.size(); ++i) {
			ProxyLifecycle child = ListHelper.get(this.children, i);
			if(child != null) {
				child.onSaveInstanceState(outState);
			}
		}
	}
}
