package flow.frame.util.callback;

/**
 * Receives one result.
 */
public interface Callback<T> {

	void onCall(T t);
}
