/*
 * Delegate that forwards creation to any children, logs, and then finishes its activity from
 * within onCreate.
 */
package flow.frame.activity;

import android.os.Bundle;

import flow.frame.util.Logger;

public class InitFailDelegate extends ActivityDelegate {

	public static final String CLASS_NAME = InitFailDelegate.class.getSimpleName();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log(CLASS_NAME, "onCreate: 异常初始化状态，直接结束");
		this.activity.finish();
	}
}
