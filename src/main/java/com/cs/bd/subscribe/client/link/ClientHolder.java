/*
 * Pairs a billing response code given at construction with a subscription item set later through
 * the public config field.
 */
package com.cs.bd.subscribe.client.link;

import com.cs.bd.subscribe.BillingResponseCode;
import com.cs.bd.subscribe.billing.SubscriptionItem;

public final class ClientHolder {
    private BillingResponseCode settings;
    public SubscriptionItem config;

    public ClientHolder(BillingResponseCode settings) {
        this.settings = settings;
    }
}
