package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.SdkParams;
import com.cs.bd.subscribe.client.config.SubscribeConfig;
import com.cs.bd.subscribe.client.link.ClientInfo;
import com.cs.bd.subscribe.client.link.ClientTarget;
import com.cs.bd.subscribe.officialstyle.activity.SubscribeActivity;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import com.cs.bd.luckydog.core.SlotPossibility;
import com.cs.bd.luckydog.core.service.InterBinder;
import com.cs.bd.luckydog.core.service.LuckyDogService;

import flow.frame.activity.ActivityDelegate;
import flow.frame.activity.ProxyActivity;
import flow.frame.navigation.Navigator;
import rewards.RewardsServer;

/**
 * The app's start here: Robolectric stands for Android, and this does the host's part. Given a
 * component's class name in -Dcomponent, it creates that component as Android would and prints
 * what it shows. Run: mvn -q test -Dtest=Launcher -Dcomponent=NAME
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Class<?> type = Class.forName(System.getProperty("component"));
        Context context = RuntimeEnvironment.getApplication();
        SdkParams params = type.getName().startsWith("com.cs.bd.luckydog.") ? rewardsParams() : null;
        if (ActivityDelegate.class.isAssignableFrom(type)) {
            setUp(params);
            show(Navigator.getInstance().createIntent(context, type));
        } else if (type == LuckyDogService.class) {
            // As a host app does: a first start hands the service the params (it sets the SDK up),
            // then -Dcommand=N sends that command; 1 shows the slot for a possibility of 0.5.
            SlotPossibility slot = new SlotPossibility();
            slot.mPossibility = 0.5f;
            ServiceController<LuckyDogService> controller = Robolectric.buildService(LuckyDogService.class,
                    LuckyDogService.createIntent(context, -1, params, null)).create().startCommand(0, 1);
            LuckyDogManager.getInstance().executor.submit(() -> null).get();
            Intent intent = LuckyDogService.createIntent(context, Integer.getInteger("command", -1), null, slot);
            LuckyDogService service = controller.withIntent(intent).startCommand(0, 2).get();
            LuckyDogManager.getInstance().executor.submit(() -> null).get();
            InterBinder binder = InterBinder.Stub.asInterface(service.onBind(intent));
            System.out.println("isSdkInitialized: " + binder.isSdkInitialized());
            System.out.println("getCredits: " + binder.getCredits());
            System.out.println("getCurrency: " + binder.getCurrency());
            System.out.println("launchEvent(0): " + binder.launchEvent(0));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                show(started);
            }
        } else if (type == SubscribeActivity.class) {
            // The host app's part: a sample offer in the style given by -Dstyle (1 to 7, default 3).
            ClientTarget target = new ClientTarget();
            target.info = new ClientInfo() { };
            // The public half of a key pair whose private half is dropped: nothing can sign a purchase.
            KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
            keys.initialize(2048);
            String publicKey = Base64.getEncoder().encodeToString(keys.generateKeyPair().getPublic().getEncoded());
            SubscribeActivity.start(context, target, sampleOffer(), publicKey, "launcher", Integer.getInteger("style", 3));
            Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity activity = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println(type.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView(), "");
        } else {
            throw new IllegalArgumentException("Not a component this launcher knows: " + type);
        }
    }

    /** Creates the proxy activity for the intent as Android would and prints what it shows. */
    static void show(Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(ProxyActivity.class, intent).setup().get();
        // A second for background work (requests) to end and hand its results to the main thread.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        String name = intent.getStringExtra(Navigator.DELEGATE_EXTRA);
        System.out.println(name.substring(name.lastIndexOf('.') + 1) + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), "dialog: ");
        }
    }

    /** Starts the stand-in rewards server and gives the rewards SDK's params that point at it. */
    static SdkParams rewardsParams() throws Exception {
        SdkParams params = new SdkParams();
        params.mServerUrl = RewardsServer.start().url();
        params.mApiKeyForUpload = "launcher";
        params.mApiSecretForUpload = "launcher";
        return params;
    }

    /** Sets the rewards SDK up in the screens' process, as the host app does at its start. */
    static void setUp(SdkParams params) throws Exception {
        if (params != null) {
            LuckyDogManager manager = LuckyDogManager.getInstance();
            manager.application = RuntimeEnvironment.getApplication();
            manager.context = manager.application;
            manager.setup(params);
            manager.executor.submit(() -> null).get();
        }
    }

    static SubscribeConfig sampleOffer() {
        SubscribeConfig offer = new SubscribeConfig();
        offer.setTitle("Go premium");
        offer.setSubTitle("No ads, all features");
        offer.setDescription("Try it for 3 days, then pick a plan.");
        offer.setMoreText("Cancel any time.");
        offer.setButtonConfirmText("Continue");
        offer.setBanner("");
        offer.setCloseButtonPosition(3);
        List<SubscribeConfig.SubscribeItem> items = new ArrayList<>();
        for (String plan : new String[] {"Monthly", "Yearly", "Lifetime"}) {
            SubscribeConfig.SubscribeItem item = new SubscribeConfig.SubscribeItem();
            item.setSubscribeId(plan.toLowerCase());
            item.setItemTitle(plan);
            item.setItemSubTitle("null");
            item.setLabel(plan.equals("Yearly") ? "Best value" : "");
            items.add(item);
        }
        offer.setSubscribeItems(items);
        return offer;
    }

    /** Prints each shown text of the view tree, with its view's id name and whether it is on. */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println(indent + id + ": " + ((TextView) view).getText()
                    + (view.isEnabled() ? "" : " (off)"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
