// Stand-in for the store's billing client: the params of a product query (obfuscated names):
// a the type ("inapp" or "subs"), b the product ids.
package com.android.billingclient.api;

import java.util.List;

public class i {
    public String a;
    public List<String> b;

    /** The params' builder: the same fields. */
    public static final class a_2 extends i {

        public a_2(byte unused) {
        }
    }
}
