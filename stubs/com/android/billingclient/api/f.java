// Stand-in for the store's billing client: a purchase (obfuscated names): a the signed JSON,
// b its signature, c the parsed JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class f {
    public final String a;
    public final String b;
    public final JSONObject c;

    public f(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }

    /** The result of a purchases query: a the purchases, b the result code. */
    public static final class a_2 {
        public List<f> a;
        public int b;
    }
}
