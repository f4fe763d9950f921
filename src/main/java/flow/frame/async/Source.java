package flow.frame.async;

/**
 * Gives one value for a param. It may block and throw.
 */
public interface Source<P, V> {

	V load(P param) throws Exception;
}
