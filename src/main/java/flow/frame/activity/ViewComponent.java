/*
 * Component that finds views and sets the layout through its host, so it must be attached first.
 */
package flow.frame.activity;

import android.view.View;

public abstract class ViewComponent extends ActivityComponent {
	public final <T extends View> T findView(int id) {
		return host.findView(id);
	}

	public final void setLayout(int id) {
		this.host.setContentView(id);
	}

}
