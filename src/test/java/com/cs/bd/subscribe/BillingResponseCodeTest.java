/*
 * Checks that getFromBillingResponse maps the known code 7 to ITEM_ALREADY_OWNED and that an
 * unmapped code such as 42 falls back to UNKNOWN_BILLING_RESPONSE.
 */
package com.cs.bd.subscribe;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BillingResponseCodeTest {

    @Test
    public void mapsKnownCodesAndFallsBackForUnknownOnes() {
        assertEquals(BillingResponseCode.ITEM_ALREADY_OWNED, BillingResponseCode.getFromBillingResponse(7));
        assertEquals(BillingResponseCode.UNKNOWN_BILLING_RESPONSE, BillingResponseCode.getFromBillingResponse(42));
    }
}
