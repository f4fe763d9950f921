package flow.frame.util.function;

/**
 * Turns a value into a result; the one handler type of the framework.
 */
public interface Handler<T, R> {

	R handle(T t);
}
