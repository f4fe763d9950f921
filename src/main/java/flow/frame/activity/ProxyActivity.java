package flow.frame.activity;

import flow.frame.navigation.Navigator;
import flow.frame.util.Logger;

/**
 * The one activity that hosts every ActivityDelegate: it creates the delegate named in its intent
 * and attaches it, or falls back to InitFailDelegate when that delegate can't be made.
 */
public class ProxyActivity extends AbsProxyActivity {

	private ActivityDelegate delegate;

	@Override
	public ActivityDelegate getDelegate() {
		if (delegate == null) {
			try {
				String name = getIntent().getStringExtra(Navigator.DELEGATE_EXTRA);
				delegate = (ActivityDelegate) Class.forName(name).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				Logger.log(CLASS_NAME, "getDelegate: can't create the delegate ", e);
				delegate = new InitFailDelegate();
			}
			delegate.attach(this, this);
		}
		return delegate;
	}
}
