// Stand-in for the store's billing client: its connection listener (obfuscated names).
package com.android.billingclient.api;

public interface d {

    /** Setup finished with this result code (0 connected). */
    void a(int resultCode);

    /** The connection was lost. */
    void a();
}
