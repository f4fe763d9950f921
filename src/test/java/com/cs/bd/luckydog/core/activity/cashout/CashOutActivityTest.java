/*
 * Runs the cash-out screen inside ProxyActivity against a RewardsServer. setUp points the
 * LuckyDogManager singleton's params and context at that server. Each test sets the user's cash in
 * the server state and then opens the screen, because the screen reads the state when it loads.
 * Requests run in the background and their results are posted to the main looper, so await idles
 * that looper until a condition holds. The tests cover the progress display, a missing price, a
 * redeem followed by a reload, the out-of-stock countdown, and the checks before a submit.
 */
package com.cs.bd.luckydog.core.activity.cashout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.R;
import com.cs.bd.luckydog.core.SdkParams;
import com.cs.bd.luckydog.core.activity.slot.dialog.InformDialog;
import com.cs.bd.luckydog.core.activity.slot.dialog.RedeemDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import flow.frame.activity.ProxyActivity;
import flow.frame.navigation.Navigator;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import rewards.RewardsServer;

@RunWith(RobolectricTestRunner.class)
public class CashOutActivityTest {

    private RewardsServer server;
    private SdkParams params;
    private ActivityController<ProxyActivity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown, so stock changes made by one test do
        // not reach the next.
        server = RewardsServer.start();
        params = new SdkParams();
        params.mServerUrl = server.url();
        params.mApiKeyForUpload = "key";
        params.mApiSecretForUpload = "secret";
        // The manager is a singleton read by the screen, so params and context are set before any
        // activity opens.
        LuckyDogManager.getInstance().params = params;
        LuckyDogManager.getInstance().context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(String cash) {
        // The cash must be set before open, because the screen asks the server for it while
        // loading.
        server.state.getAsJsonObject("credits").addProperty("cash", cash);
        Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), CashOutActivity.class);
        // The Navigator intent targets ProxyActivity, and setup runs it through create, start and
        // resume.
        controller = Robolectric.buildActivity(ProxyActivity.class, intent).setup();
        activity = controller.get();
    }

    /** Runs the main looper's work until done holds, while requests run in the background. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms; the final assertTrue turns a timeout into a test failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Dialog openRedeemDialog() throws Exception {
        // The button becomes enabled only after the price has loaded and the cash covers it.
        await(() -> activity.findViewById(R.id.iv_btn).isEnabled());
        activity.findViewById(R.id.iv_btn).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof RedeemDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_account)).setText("me@example.com");
        ((TextView) dialog.findViewById(R.id.et_name)).setText("Me");
        // The file button starts an activity for a result, which is answered below with the URI of
        // a temporary file, as if a file had been picked.
        dialog.findViewById(R.id.btn_file).performClick();
        File file = File.createTempFile("receipt", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        return dialog;
    }

    @Test
    public void showsCreditBelowPrice() throws Exception {
        open("3.5");
        // With 3.5 cash against a price of USD 5, progress is 3.5 / 5 = 70 percent and the button
        // stays disabled.
        await(() -> text(R.id.tv_progress).equals("USD 3.5"));
        assertEquals(70, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
        assertFalse(activity.findViewById(R.id.iv_btn).isEnabled());
        assertEquals(activity.getString(R.string.luckydog_cash_out_introduce, "USD 5"), text(R.id.tv_content));
    }

    @Test
    public void showsNoPriceWithoutAnItem() throws Exception {
        // With the first item removed there is no price, and no text change to wait for, so the
        // test idles for a fixed half second.
        server.state.getAsJsonArray("items").remove(0);
        open("6");
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("0.0", text(R.id.tv_progress));
    }

    @Test
    public void redeemsAndReloadsThePrice() throws Exception {
        open("6");
        Dialog redeem = openRedeemDialog();
        // Once cash covers the price, the content text switches to the tips string carrying that
        // price.
        assertEquals(activity.getString(R.string.luckydog_cash_out_tips, "USD 5"), text(R.id.tv_content));
        redeem.findViewById(R.id.btn_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof InformDialog);
        // After the order the server holds a stock of 2 for item 1, and the redeem dialog is gone.
        assertEquals(2, server.stock(1));
        assertFalse(redeem.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirming reloads the credit: 6 − 5 leaves USD 1.
        await(() -> text(R.id.tv_progress).equals("USD 1"));
    }

    @Test
    public void countsDownWhileOutOfStock() throws Exception {
        // With no stock and a recovery time of 2000 ms, the button shows a countdown of 00:00:02
        // and is disabled.
        server.setStock(1, 0);
        server.state.addProperty("recovery_time", 2000);
        open("6");
        await(() -> text(R.id.iv_btn).equals("00:00:02"));
        assertFalse(activity.findViewById(R.id.iv_btn).isEnabled());
        assertEquals(activity.getString(R.string.luckydog_gift_card_detail_unable), text(R.id.tv_content));
        // Moving the main looper 2 seconds ahead ends the countdown, which enables the button
        // again with its cash-out label.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.findViewById(R.id.iv_btn).isEnabled());
        assertEquals(activity.getString(R.string.luckydog_cash_out_btn), text(R.id.iv_btn));
        // Sold out again by the tap: a new countdown, which stops with its screen.
        activity.findViewById(R.id.iv_btn).performClick();
        await(() -> text(R.id.iv_btn).equals("00:00:02"));
        // After the screen is destroyed, 2 more seconds change nothing: the text stays at 00:00:02
        // and the button stays disabled, so the countdown no longer runs.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("00:00:02", text(R.id.iv_btn));
        assertFalse(activity.findViewById(R.id.iv_btn).isEnabled());
    }

    @Test
    public void submitsNothingWithoutNameKeyOrUrl() throws Exception {
        open("6");
        Dialog redeem = openRedeemDialog();
        // From here a server that answers every request with no data.
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] answer = "{\"code\":0,\"data\":{}}".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        empty.start();
        // Later requests go to this server, which answers code 0 with an empty data object.
        params.mServerUrl = "http://127.0.0.1:" + empty.getAddress().getPort();
        ((TextView) redeem.findViewById(R.id.et_name)).setText("");
        redeem.findViewById(R.id.btn_submit).performClick();
        // An empty name only shows the missing-field toast, and the dialog stays open.
        assertEquals(activity.getString(R.string.luckydog_redeem_missing), ShadowToast.getTextOfLatestToast());
        assertTrue(redeem.isShowing());
        ((TextView) redeem.findViewById(R.id.et_name)).setText("Me");
        // With the upload key null the submit sends nothing; the single path asserted at the end
        // shows this.
        params.mApiKeyForUpload = null;
        redeem.findViewById(R.id.btn_submit).performClick();
        params.mApiKeyForUpload = "key";
        redeem.findViewById(R.id.btn_submit).performClick();
        // With the key back, the upload reaches the server, but its empty answer ends in the
        // submit-failed toast.
        await(() -> activity.getString(R.string.luckydog_opinion_submit_fail).equals(ShadowToast.getTextOfLatestToast()));
        // Gives any later request time to arrive before the server stops, so the path list is
        // complete.
        Thread.sleep(200);
        empty.stop(0);
        // Only one request reached the server, and it was /upload.
        assertEquals(List.of("/upload"), paths);
    }
}
