/*
 * Runs LuckyDogService through Robolectric with intents from createIntent, against a local
 * RewardsServer. It checks the binder before and after setup, setup from saved params, the syncs
 * that command codes trigger, the info-flow flag, and when the slot page opens. The manager and
 * the event helper's static instance outlive a test instance, so both are reset in the
 * constructor. Every start waits on the manager's executor before the test asserts.
 */
package com.cs.bd.luckydog.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.SdkParams;
import com.cs.bd.luckydog.core.SlotPossibility;
import com.cs.bd.luckydog.core.activity.slot.SlotActivity;
import com.cs.bd.luckydog.core.helper.event.CustomEventHelper;
import com.cs.bd.luckydog.core.helper.event.CustomEventResult;
import com.cs.bd.luckydog.core.net.bean.CreditInfo;
import com.cs.bd.luckydog.core.net.bean.CurrencyInfo;

import com.google.gson.JsonObject;

import flow.frame.navigation.Navigator;
import flow.frame.util.JsonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import rewards.RewardsServer;

@RunWith(RobolectricTestRunner.class)
public class LuckyDogServiceTest {

    private final RewardsServer server = RewardsServer.start();
    private final SdkParams params = new SdkParams();
    private final LuckyDogManager manager = LuckyDogManager.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();

    public LuckyDogServiceTest() throws Exception {
        params.mServerUrl = server.url();
        // The manager singleton keeps params and server time between tests, so both are cleared
        // for each new test instance.
        manager.params = null;
        manager.serverTime = 0;
        // Dropping the helper's private static instance makes getInstance build a fresh one in
        // this test.
        Field instance = CustomEventHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the service with a command as Android does and waits for the syncs it started. */
    private LuckyDogService start(Intent intent) throws Exception {
        LuckyDogService service = Robolectric.buildService(LuckyDogService.class, intent).create()
                .startCommand(0, 1).get();
        // Awaiting an empty task submitted behind the command's work is what lets the asserts see
        // the synced results.
        manager.executor.submit(() -> null).get();
        return service;
    }

    @Test
    public void binderAnswersOnceSetUp() throws Exception {
        InterBinder.Stub stub = (InterBinder.Stub) start(null).onBind(null);
        // A binder from another process: calls travel through Proxy and onTransact.
        InterBinder binder = InterBinder.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding the raw Parcels to transact makes the stub unmarshal them in its own
                // onTransact, as it would for a remote caller.
                return stub.transact(code, data, reply, flags);
            }
        });
        // Before any setup the service answers false, null and a not-set-up message instead of
        // failing.
        assertFalse(binder.isSdkInitialized());
        assertFalse(binder.isSdkReady());
        assertNull(binder.getCredits());
        assertNull(binder.getCurrency());
        assertEquals("LuckyDogSdk has not been setup", CustomEventResult.fromJson(binder.launchEvent(0)).msg);

        // A start carrying params sets the SDK up, and the binder already handed out now reports
        // the server's 1200 points and USD.
        start(LuckyDogService.createIntent(app, -1, params, null));
        assertTrue(binder.isSdkInitialized());
        assertTrue(binder.isSdkReady());
        assertEquals(1200, JsonUtil.fromJson(binder.getCredits(), CreditInfo.class).point);
        assertEquals("USD", JsonUtil.fromJson(binder.getCurrency(), CurrencyInfo.class).currency);
    }

    @Test
    public void setsUpFromTheSavedParamsWhenTheIntentHasNone() throws Exception {
        start(LuckyDogService.createIntent(app, -1, null, null));
        assertFalse(manager.isInitialized());
        start(LuckyDogService.createIntent(app, -1, params, null));
        // With the in-memory state cleared, only the params saved by the previous start remain to
        // set up from.
        manager.serverTime = 0;
        manager.params = null;
        start(LuckyDogService.createIntent(app, -1, null, null));
        assertTrue(manager.isInitialized());
        assertEquals(server.url(), manager.params.mServerUrl);
    }

    @Test
    public void commandsSyncWhatTheServerHas() throws Exception {
        start(LuckyDogService.createIntent(app, -1, params, null));
        JsonObject state = server.state;
        // Server state changes after setup, so the values asserted below can only come from the
        // later command syncs.
        state.getAsJsonObject("credits").addProperty("point", 7);
        state.getAsJsonObject("currency").addProperty("currency", "EUR");
        state.getAsJsonArray("events").remove(0);
        long time = manager.serverTime;
        // The 2 ms pause lets a later millisecond time differ from the one recorded at setup.
        Thread.sleep(2);
        // Codes 0, 2, 3 and 4 run in turn; the asserts check their combined effect, not which code
        // refreshed which value.
        start(LuckyDogService.createIntent(app, 0, null, null));
        start(LuckyDogService.createIntent(app, 2, null, null));
        start(LuckyDogService.createIntent(app, 3, null, null));
        start(LuckyDogService.createIntent(app, 4, null, null));
        assertTrue(manager.serverTime > time);
        assertEquals(1, CustomEventHelper.getInstance(app).cache.get().events.size());
        assertEquals("EUR", manager.currency.currency);
        assertEquals(7, manager.credits.point);

        Intent fromInfoFlow = LuckyDogService.createIntent(app, 5, null, null);
        // The extra key is the service's canonical name plus .IS_FROM_INFO_FLOW; command 5 sets
        // the flag from it and clears the flag when the extra is absent.
        start(fromInfoFlow.putExtra(LuckyDogService.class.getCanonicalName() + ".IS_FROM_INFO_FLOW", true));
        assertTrue(manager.fromInfoFlow);
        start(LuckyDogService.createIntent(app, 5, null, null));
        assertFalse(manager.fromInfoFlow);
    }

    @Test
    public void slotCommandShowsTheSlotOnceReady() throws Exception {
        start(LuckyDogService.createIntent(app, -1, params, null));
        // With server time zeroed, the first slot command opens nothing while the SDK becomes
        // ready again, and the second one, with the same 0.3, opens the slot page.
        manager.serverTime = 0;
        SlotPossibility possibility = new SlotPossibility();
        possibility.mPossibility = 0.3f;
        start(LuckyDogService.createIntent(app, 1, null, possibility));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(manager.isInitialized());
        start(LuckyDogService.createIntent(app, 1, null, possibility));
        Intent started = shadowOf(app).getNextStartedActivity();
        // Navigator names the page by its delegate class in DELEGATE_EXTRA, not by the component
        // that was started.
        assertEquals(SlotActivity.class.getName(), started.getStringExtra(Navigator.DELEGATE_EXTRA));
        possibility.mPossibility = 0;
        start(LuckyDogService.createIntent(app, 1, null, possibility));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
