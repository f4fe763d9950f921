/*
 * Launches ProxyActivity through Navigator with test delegates and checks how it hosts them.
 * Lifecycle calls reach the delegate and its nested ProxyLifecycle children in a fixed order, and
 * back presses go through registered callbacks until one consumes the press. resolve finds
 * components by interface only, a BaseDialog is dismissed when its delegate is destroyed, and an
 * unusable or failing delegate finishes the activity. The probes report through one static event
 * list.
 */
package flow.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import flow.frame.navigation.Navigator;

@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {

	/**
	 * The activity builds the delegate and its probes itself, so a static list is how they report
	 * back; it is cleared before each test.
	 */
	static final List<String> events = new ArrayList<>();

	interface Greeter {
		String greet();
	}

	public static class GreeterComponent extends ActivityComponent implements Greeter {
		@Override
		public String greet() {
			return "hello";
		}
	}

	/**
	 * Logs every lifecycle callback it gets under the child prefix.
	 */
	static class Probe implements ProxyLifecycle {
		@Override public void onAttach(ProxyLifecycle parent) { events.add("child.attach"); }
		@Override public void addChild(ProxyLifecycle child) { }
		@Override public void onSaveInstanceState(Bundle outState) { }
		@Override public void onCreate(Bundle state) { events.add("child.create"); }
		@Override public void onStart() { events.add("child.start"); }
		@Override public void onResume() { events.add("child.resume"); }
		@Override public void onPause() { events.add("child.pause"); }
		@Override public void onStop() { events.add("child.stop"); }
		@Override public void onDestroy() { events.add("child.destroy"); }
	}

	/**
	 * Recorder logs after calling super, so its child's events come first: child.create precedes
	 * parent.create.
	 */
	static class Recorder extends DestroyAwareDelegate {
		@Override public void onCreate(Bundle state) { super.onCreate(state); events.add("parent.create"); }
		@Override public void onResume() { super.onResume(); events.add("parent.resume"); }
		@Override public void onPause() { super.onPause(); events.add("parent.pause"); }
		@Override public void onDestroyed() { events.add("parent.destroyed"); }
	}

	/**
	 * Adds Recorder, holding Probe, before super.onCreate so both take part in the create pass,
	 * then adds three back callbacks in order.
	 */
	public static class TestDelegate extends ComponentActivityDelegate {
		@Override
		public void onCreate(Bundle state) {
			Recorder parent = new Recorder();
			parent.addChild(new Probe());
			addChild(parent);
			super.onCreate(state);
			addCallback(v -> { events.add("back1"); return false; });
			// back2 consumes the press only while the list holds consume, which lets one test
			// switch between consuming and finishing.
			addCallback(v -> { events.add("back2"); return events.contains("consume"); });
			addCallback(v -> { events.add("back3"); return false; });
		}

		@Override
		protected List<ActivityComponent> getComponents() {
			return Collections.singletonList(new GreeterComponent());
		}
	}

	@Before
	public void clear() {
		events.clear();
	}

	private static ActivityController<ProxyActivity> launch(Class<?> delegate) {
		Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), delegate);
		return Robolectric.buildActivity(ProxyActivity.class, intent);
	}

	@Test
	public void forwardsLifecycleToDelegateAndChildrenInOrder() {
		ActivityController<ProxyActivity> controller = launch(TestDelegate.class).setup();
		assertSame(controller.get().getDelegate(), controller.get().getDelegate());
		controller.pause().stop().destroy();
		// Attach comes first, each later pair runs child before parent, and parent.destroyed comes
		// last, after child.destroy.
		assertEquals(Arrays.asList("child.attach", "child.create", "parent.create", "child.start",
				"child.resume", "parent.resume", "child.pause", "parent.pause", "child.stop",
				"child.destroy", "parent.destroyed"), events);
	}

	@Test
	public void backPressAsksCallbacksInOrderUntilOneConsumesElseFinishes() {
		ProxyActivity activity = launch(TestDelegate.class).setup().get();
		// Events from setup are cleared, so only the back-press calls are compared.
		events.clear();
		events.add("consume");
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// back3 never runs because back2 returned true; with consume gone every callback returns
		// false and the activity finishes.
		assertEquals(Arrays.asList("consume", "back1", "back2"), events);
		events.clear();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(Arrays.asList("back1", "back2", "back3"), events);
	}

	@Test
	public void resolveFindsComponentByInterfaceAndRefusesClasses() {
		ComponentActivityDelegate delegate = (ComponentActivityDelegate) launch(TestDelegate.class).setup().get().getDelegate();
		assertEquals("hello", delegate.resolve(Greeter.class).greet());
		try {
			delegate.resolve(GreeterComponent.class);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void dialogShowsAndIsDismissedWithItsDelegate() {
		ActivityController<ProxyActivity> controller = launch(TestDelegate.class).setup();
		BaseDialog dialog = new BaseDialog(controller.get().getDelegate(), 0);
		dialog.show();
		assertTrue(dialog.isShowing());
		dialog.dismiss();
		assertFalse(dialog.isShowing());
		dialog.show();
		controller.get().finish();
		// Destroying the activity dismisses a dialog that is still showing.
		controller.pause().stop().destroy();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void unknownOrFailingDelegateFinishesOnCreate() {
		assertTrue(launch(InitFailDelegate.class).setup().get().isFinishing());
		// String.class is not a delegate at all; both it and InitFailDelegate leave the activity
		// finishing right after setup.
		assertTrue(launch(String.class).setup().get().isFinishing());
	}
}
