// Stand-in for the store's billing client (its obfuscated BillingClient type), which can't be had
// here: only the members that GoogleBillingApi calls, under the names it calls them. c_2 does the
// work.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public abstract class b_2 {

    /** Connects, then tells the listener the result code (0 connected). */
    public abstract void a(d listener);

    /** Answers a product query for the params' type and ids. */
    public abstract void a(i params, j listener);

    /** Starts a purchase flow; its end goes to the purchases listener. */
    public abstract int a(Activity activity, e params);

    /** The owned purchases of a type ("inapp" or "subs"). */
    public abstract f.a_2 b(String skuType);

    /** 0 when the feature (e.g. "subscriptions") is supported. */
    public abstract int a(String feature);

    /** The client's builder. */
    public static final class a_2 {
        public Context a;
        public int b;
        public int c;
        public g d;

        public a_2(Context context, byte unused) {
            a = context;
        }
    }
}
