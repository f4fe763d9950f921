// Stand-in for the store's billing client: the listener of purchase flow ends (obfuscated names).
package com.android.billingclient.api;

import java.util.List;

public interface g {

    /** A purchase flow ended with this result code (0 bought, 1 canceled) and these purchases. */
    void a(int resultCode, List<f> purchases);
}
