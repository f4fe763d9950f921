// Stand-in for the store's billing client implementation, which can't be had here. It answers
// unpaid: it offers no product, holds no purchase, and a purchase flow ends canceled (code 1),
// unless a test's own call fills PRODUCTS, OWNED or nextPurchase. Answers come on the main thread,
// as the store's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class c_2 extends b_2 {

    /** Product ids the store offers, by type ("inapp" or "subs"). */
    public static final Map<String, List<String>> PRODUCTS = new HashMap<>();
    /** Purchases the user owns, by type. */
    public static final Map<String, List<f>> OWNED = new HashMap<>();
    /** The purchase that the next purchase flow ends with; null ends it canceled. */
    public static f nextPurchase;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final g purchasesListener;

    public c_2(Context context, int childDirected, int underAgeOfConsent, g purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    @Override
    public void a(final d listener) {
        main.post(() -> listener.a(0));
    }

    @Override
    public void a(i params, final j listener) {
        final List<h> found = new ArrayList<>();
        for (String sku : PRODUCTS.getOrDefault(params.a, Collections.emptyList())) {
            if (params.b.contains(sku)) {
                found.add(new h(sku));
            }
        }
        main.post(() -> listener.a(0, found));
    }

    @Override
    public int a(Activity activity, e params) {
        final f bought = nextPurchase;
        nextPurchase = null;
        if (bought != null) {
            OWNED.computeIfAbsent(params.b, type -> new ArrayList<>()).add(bought);
        }
        main.post(() -> purchasesListener.a(bought == null ? 1 : 0,
                bought == null ? null : Collections.singletonList(bought)));
        return 0;
    }

    @Override
    public f.a_2 b(String skuType) {
        f.a_2 result = new f.a_2();
        result.a = new ArrayList<>(OWNED.getOrDefault(skuType, Collections.emptyList()));
        return result;
    }

    @Override
    public int a(String feature) {
        return 0;
    }
}
