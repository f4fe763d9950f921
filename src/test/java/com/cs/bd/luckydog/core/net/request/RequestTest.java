package com.cs.bd.luckydog.core.net.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.SdkParams;
import com.cs.bd.luckydog.core.net.bean.CreditInfo;
import com.cs.bd.luckydog.core.net.bean.GiftCardItem;
import com.cs.bd.luckydog.core.net.bean.OrderData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import rewards.RewardsServer;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private final RewardsServer server = RewardsServer.start();
    private final SdkParams params = new SdkParams();

    public RequestTest() throws Exception {
        params.mServerUrl = server.url();
        LuckyDogManager.getInstance().params = params;
        LuckyDogManager.getInstance().context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ordersLowerStockUntilTheServerAnswers10013() throws Exception {
        Pair<CreditInfo, List<GiftCardItem>> pair = new CreditAndListRequest(2).execute();
        assertEquals(1200, pair.first.point);
        assertEquals(2, pair.second.size());
        server.setStock(1, 1);
        OrderData order = new OrderData();
        order.giftId = 1;
        order.type = 1;
        new OrderRequest(order).execute();
        assertEquals(0, server.stock(1));
        assertEquals(0, new CreditAndListRequest(1).execute().second.get(0).stock);
        assertTrue(ErrorUtil.isErr(assertThrows(Exception.class, () -> new GiftCardExchangeRequest(1).execute()), 10013));
        assertTrue(ErrorUtil.isErr(assertThrows(Exception.class, () -> new OrderRequest(order).execute()), 10013));
    }

    @Test
    public void uploadNeedsTheKeyAndServesTheBytes() throws Exception {
        File file = File.createTempFile("attachment", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        List<String> files = Collections.singletonList(file.getPath());
        assertTrue(ErrorUtil.isErr(assertThrows(Exception.class, () -> new UploadRequest(files).execute()), 10003));
        params.mApiKeyForUpload = "key";
        params.mApiSecretForUpload = "secret";
        try (InputStream in = new URL(new UploadRequest(files).execute().url).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }
}
