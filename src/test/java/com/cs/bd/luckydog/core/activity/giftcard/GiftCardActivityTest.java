/*
 * The server is started in a field initializer and the constructor points the LuckyDogManager
 * singleton at it; JUnit creates a new instance for each test, so each test has its own server.
 * open builds the screen through a Navigator intent to ProxyActivity and waits for the grid to
 * show two cells. The tests tap cells, submit the redeem form through submitRedeemForm, and check
 * the server's stock, the toasts and the dialogs that follow. await idles the main looper for up
 * to 5 seconds before failing.
 */
package com.cs.bd.luckydog.core.activity.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.R;
import com.cs.bd.luckydog.core.SdkParams;
import com.cs.bd.luckydog.core.activity.slot.dialog.GiftCardDetailDialog;
import com.cs.bd.luckydog.core.activity.slot.dialog.InformDialog;
import com.cs.bd.luckydog.core.activity.slot.dialog.RedeemDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import flow.frame.activity.ProxyActivity;
import flow.frame.navigation.Navigator;
import rewards.RewardsServer;

/**
 * The gift-card screen as Android opens it, against the stand-in rewards server.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardActivityTest {

    /**
     * Field initializers run before the constructor body, so server.url() is ready when params are
     * built.
     */
    private final RewardsServer server = RewardsServer.start();
    private Activity activity;
    private RecyclerView grid;

    public GiftCardActivityTest() throws Exception {
        SdkParams params = new SdkParams();
        params.mServerUrl = server.url();
        params.mApiKeyForUpload = "key";
        params.mApiSecretForUpload = "secret";
        LuckyDogManager.getInstance().context = RuntimeEnvironment.getApplication();
        LuckyDogManager.getInstance().params = params;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsThePointsAndOneCellPerCard() throws Exception {
        open();
        // The points text sits outside the grid, so it is looked up from the window's decor view.
        assertEquals("1200 points", text(activity.getWindow().getDecorView(), R.id.creditBar));
        assertCell(0, "Gift card 10", "5 left", "$10");
        assertCell(1, "Gift card 25", "0 left", "$25");
    }

    @Test
    public void redeemingACardInStockOrdersItAndReloads() throws Exception {
        open();
        // The detail dialog opens as soon as the in-stock cell is tapped, so it is checked without
        // waiting.
        grid.getChildAt(0).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof GiftCardDetailDialog && detail.isShowing());
        submitRedeemForm(detail);
        await(() -> ShadowDialog.getLatestDialog() instanceof InformDialog);
        // The first cell is card 2 on the server: its stock drops from the 5 shown to 4.
        assertEquals(4, server.stock(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirming reloads the grid and the points: 1200 − 10 leaves 1190, and the detail dialog
        // is closed.
        await(() -> "4 left".equals(text(grid.getChildAt(0), R.id.tv_number)));
        assertEquals("1190 points", text(activity.getWindow().getDecorView(), R.id.creditBar));
        assertFalse(detail.isShowing());
    }

    @Test
    public void cardsWithoutStockAreNotOrdered() throws Exception {
        open();
        // A card with no stock opens its dialog once the recovery time came, with redeem off.
        grid.getChildAt(1).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof GiftCardDetailDialog);
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.btn_redeem).isEnabled());
        ShadowDialog.getLatestDialog().dismiss();
        // The card shown in stock sold out meanwhile: the check before ordering stops the order.
        server.setStock(2, 0);
        server.setStock(3, 1);
        grid.getChildAt(0).performClick();
        submitRedeemForm(ShadowDialog.getLatestDialog());
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.luckydog_gift_card_detail_unable), ShadowToast.getTextOfLatestToast());
        // Card 3 keeps its stock of 1, so nothing was ordered.
        assertEquals(1, server.stock(3));
        assertFalse(ShadowDialog.getLatestDialog() instanceof InformDialog);
        // The check looks at the card chosen, not at the first one.
        open();
        // After reopening, the second cell shows card 3 with a stock of 1, and ordering it lowers
        // that stock to 0.
        grid.getChildAt(1).performClick();
        submitRedeemForm(ShadowDialog.getLatestDialog());
        await(() -> ShadowDialog.getLatestDialog() instanceof InformDialog);
        assertEquals(0, server.stock(3));
    }

    private void open() throws InterruptedException {
        Intent intent = Navigator.getInstance().createIntent(RuntimeEnvironment.getApplication(), GiftCardActivity.class);
        activity = Robolectric.buildActivity(ProxyActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.recyclerView_gift_card);
        // The grid is filled only after the server answers, so open waits until both cells are
        // laid out.
        await(() -> grid.getChildCount() == 2);
    }

    /** Taps redeem in the detail dialog, fills in the redeem form, picks a file and submits it. */
    private void submitRedeemForm(Dialog detail) throws Exception {
        // The redeem form opens at once, so it is taken from the latest dialog without waiting.
        detail.findViewById(R.id.btn_redeem).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form instanceof RedeemDialog);
        ((TextView) form.findViewById(R.id.et_account)).setText("me@example.com");
        ((TextView) form.findViewById(R.id.et_name)).setText("Me");
        form.findViewById(R.id.btn_file).performClick();
        File file = File.createTempFile("receipt", ".png");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        ShadowActivity shadow = shadowOf(activity);
        // Answers the pending file-pick request with the URI of a temporary file, as if the user
        // had picked it.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        form.findViewById(R.id.btn_submit).performClick();
    }

    private void assertCell(int position, String name, String stock, String price) {
        View cell = grid.getChildAt(position);
        assertEquals(name, text(cell, R.id.tv_title));
        assertEquals(stock, text(cell, R.id.tv_number));
        assertEquals(price, text(cell, R.id.tv_price));
    }

    /**
     * Looks the view up under root, so the same helper reads both cells and the whole window.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper's posted work until the condition holds, for at most 5 seconds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Idles before each check, so a condition met by already-posted work returns at once
        // without sleeping.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
