// Stand-in for the store's billing client: the params of a purchase flow (obfuscated names):
// a product id, b its type, c its details, d the old product id it replaces, e account id,
// f whether the flow is a VR one, g the proration mode.
package com.android.billingclient.api;

public class e {
    public String a;
    public String b;
    public h c;
    public String d;
    public String e;
    public boolean f;
    public int g;

    /** The params' builder: the same fields. */
    public static final class a_2 extends e {

        public a_2(byte unused) {
        }
    }
}
