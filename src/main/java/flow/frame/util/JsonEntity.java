package flow.frame.util;

/**
 * An object whose toString is its JSON, so that it travels as text between processes.
 */
public abstract class JsonEntity {

	@Override
	public String toString() {
		return JsonUtil.toJson(this);
	}
}
