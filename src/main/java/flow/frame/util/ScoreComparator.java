/*
 * Sorts objects by a float that subclasses supply through getScore, with the lowest score first.
 */
package flow.frame.util;

import java.util.Comparator;

/**
 * Orders objects by ascending getScore.
 */
public abstract class ScoreComparator implements Comparator {

	public abstract float getScore(Object obj);

	@Override
	public int compare(Object o1, Object o2) {
		// Float.compare also gives NaN an order, placing it after every other score.
		return Float.compare(getScore(o1), getScore(o2));
	}
}
