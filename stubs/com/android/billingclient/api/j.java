// Stand-in for the store's billing client: the listener of a product query (obfuscated names).
package com.android.billingclient.api;

import java.util.List;

public interface j {

    /** The query ended with this result code and these products. */
    void a(int resultCode, List<h> products);
}
