/*
 * Opens SubscribeActivity through its static start, using configs built by config(), and checks
 * what the page shows and does. The cases are titles, price rows with the default item moved first
 * and checked, which close button shows, and a banner fetched from a local HTTP server. Further
 * cases cover back-key hijacking, how offered and owned products set row state, oldSku and
 * buyType, and the rule that only a purchase signed with the test's key closes the page. Shared
 * static tables are emptied and a new RSA pair is made before each test.
 */
package com.cs.bd.subscribe.officialstyle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.f;
import com.cs.bd.subscribe.client.config.SubscribeConfig;
import com.cs.bd.subscribe.client.link.ClientInfo;
import com.cs.bd.subscribe.client.link.ClientTarget;
import com.cs.bd.subscribe.officialstyle.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {

    private KeyPair keys;

    @Before
    public void setUp() throws Exception {
        // These static tables persist across tests, so they are emptied first; otherwise products
        // or an owned purchase from one test would change another test's rows.
        c_2.PRODUCTS.clear();
        c_2.OWNED.clear();
        c_2.nextPurchase = null;
        // The private half signs purchases in purchase(), and the public half is handed to the
        // page by open().
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
    }

    @Test
    public void showsRowsDefaultItemCloseControlAndBanner() throws Exception {
        // The banner body is a real drawable from the module's resources, read relative to the
        // working directory, so decoding it can yield a BitmapDrawable.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/btn_item_price_1_corner.png"));
        // Port 0 lets the system pick a free port, which is read back below to build the banner
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/banner.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            SubscribeConfig config = config("a", "b", "c");
            // Price id 2 is item b, since config() numbers items from 1; close position 4 leaves
            // only the left close button visible.
            config.setDefaultSelectPrice(2);
            config.setCloseButtonPosition(4);
            config.setBanner("http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png");
            SubscribeActivity page = open(3, config);

            assertEquals("Go premium", text(page, R.id.subscribe_title));
            assertEquals("Subscribe", text(page, R.id.subscribe_btn_confirm));
            for (int i = 0; i < 3; i++) {
                assertEquals(View.VISIBLE, page.itemViews.get(i).itemLayout.getVisibility());
            }
            // The default item (price id 2, b) moves to the first row, which is checked.
            assertEquals("Plan b", page.itemViews.get(0).titleView.getText().toString());
            assertTrue(page.itemViews.get(0).checkBox.isChecked());
            assertFalse(page.itemViews.get(1).checkBox.isChecked());
            assertEquals(View.VISIBLE, page.findViewById(R.id.subscribe_btn_close_left).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.subscribe_btn_close_right).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.subscribe_btn_close_bottom).getVisibility());

            View banner = page.findViewById(R.id.subscribe_banner);
            // The banner is not set at once, so the loop polls up to 250 times, 20 ms apart (about
            // 5 s), idling the main looper each time so posted work can apply the image.
            for (int i = 0; i < 250 && !(banner.getBackground() instanceof BitmapDrawable); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(banner.getBackground() instanceof BitmapDrawable);

            page.onBackPressed();
            assertTrue(page.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void styleWithoutRowsKeepsHijackedBackAndClosesFromBottom() {
        SubscribeConfig config = config("a");
        // Style 1 builds no price rows; position 5 puts the close button at the bottom, and with
        // the back key hijacked only that button finishes the page.
        config.setCloseButtonPosition(5);
        config.setIfHijackReturnKey(true);
        SubscribeActivity page = open(1, config);

        assertEquals("Go premium", text(page, R.id.subscribe_title));
        assertTrue(page.itemViews.isEmpty());
        assertEquals("-1", page.buildPurchaseState());
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.findViewById(R.id.subscribe_btn_close_bottom).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void productsPickTheBuyTypeAndAnOwnedOneIsGreyedAsOldSku() throws Exception {
        // Item a is offered as an in-app product and b as a subscription, and b is already owned.
        c_2.PRODUCTS.put("inapp", Arrays.asList("a"));
        c_2.PRODUCTS.put("subs", Arrays.asList("b"));
        c_2.OWNED.put("subs", new ArrayList<>(List.of(purchase("b", keys.getPrivate()))));
        SubscribeActivity page = open(3, config("a", "b", "c"));

        // Each row reads code-sku, joined by #: a gets 2, owned b gets 1, and c, which neither
        // table lists, gets 0.
        assertEquals("2-a#1-b#0-c", page.buildPurchaseState());
        SubscribeActivity.PriceItemHolder owned = page.itemViews.get(1);
        assertEquals(0.5f, owned.titleView.getAlpha(), 0f);
        assertFalse(owned.itemLayout.isClickable());
        assertEquals("b", page.oldSku);

        // Confirming with the first row (a) selected records inapp; selecting c and confirming
        // records subs.
        page.findViewById(R.id.subscribe_btn_confirm).performClick();
        assertEquals("inapp", page.buyType);
        page.itemViews.get(2).itemLayout.performClick();
        page.findViewById(R.id.subscribe_btn_confirm).performClick();
        assertEquals("subs", page.buyType);
    }

    @Test
    public void onlyAPurchaseSignedForTheConfigKeyClosesThePage() throws Exception {
        // Each confirm click below is followed by idling the main looper, so the purchase result
        // is delivered before the page is checked.
        SubscribeActivity page = open(6, config("a", "b"));
        View confirm = page.findViewById(R.id.subscribe_btn_confirm);

        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFinishing());

        // A purchase signed by a different RSA key does not verify against the page's public key,
        // so the page stays open; the same purchase signed with the test key closes it.
        KeyPair other = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        c_2.nextPurchase = purchase("a", other.getPrivate());
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFinishing());

        c_2.nextPurchase = purchase("a", keys.getPrivate());
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    /**
     * Starts the page the way callers do, then builds the activity from the intent that start
     * recorded, so the extras arrive exactly as start wrote them.
     */
    private SubscribeActivity open(int style, SubscribeConfig config) {
        Application app = RuntimeEnvironment.getApplication();
        ClientTarget target = new ClientTarget();
        target.info = new ClientInfo() { };
        // The public key goes in as Base64 of its X.509 encoding.
        String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        SubscribeActivity.start(app, target, config, key, "test", style);
        SubscribeActivity page = Robolectric.buildActivity(SubscribeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /**
     * Builds a config whose items take the given SKUs in order, with price ids 1, 2, 3 and titles
     * of the form Plan id; only the first item gets the Best label, and the banner URL starts
     * empty.
     */
    private static SubscribeConfig config(String... ids) {
        SubscribeConfig config = new SubscribeConfig();
        config.setTitle("Go premium");
        config.setSubTitle("No ads");
        config.setDescription("All features");
        config.setMoreText("Cancel any time");
        config.setButtonConfirmText("Subscribe");
        config.setBanner("");
        List<SubscribeConfig.SubscribeItem> items = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            SubscribeConfig.SubscribeItem item = new SubscribeConfig.SubscribeItem();
            item.setSubscribeId(ids[i]);
            item.setPriceId(i + 1);
            item.setItemTitle("Plan " + ids[i]);
            // The subtitle is the literal text null, not a null reference.
            item.setItemSubTitle("null");
            item.setLabel(i == 0 ? "Best" : "");
            items.add(item);
        }
        config.setSubscribeItems(items);
        return config;
    }

    private static f purchase(String sku, PrivateKey key) throws Exception {
        // The exact bytes of this JSON are what gets signed, so changing it after signing would
        // break verification.
        String json = "{\"orderId\":\"o-" + sku + "\",\"productId\":\"" + sku + "\",\"autoRenewing\":true}";
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(key);
        signature.update(json.getBytes());
        return new f(json, Base64.getEncoder().encodeToString(signature.sign()));
    }

    private static String text(SubscribeActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
