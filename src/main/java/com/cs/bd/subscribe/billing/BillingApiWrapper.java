/*
 * Exposes the BillingApi contract and forwards each call to a GoogleBillingApi built in the
 * constructor. The static subscribeConfig and billingHandle are copied into that delegate once, at
 * construction, so the delegate keeps whatever they held at that moment.
 */
package com.cs.bd.subscribe.billing;

import android.content.Context;

import com.cs.bd.subscribe.billing.impl.google.BillingHandle;
import com.cs.bd.subscribe.billing.impl.google.GoogleBillingApi;
import com.cs.bd.subscribe.listener.SubscribeListener;

import java.util.List;

public final class BillingApiWrapper extends BillingApi {

	private BillingApi delegate;

	private static SubscribeListener subscribeConfig;

	private static BillingHandle billingHandle;

	public BillingApiWrapper(Context context, String base64PublicKey, ConnectionListener callback) {
		// The superclass gets null for both context and listener because the delegate owns them,
		// so this wrapper's own fields stay null.
		super(null, null);
		delegate = new GoogleBillingApi(context, base64PublicKey, callback);
		((GoogleBillingApi)delegate).subscribeConfig = subscribeConfig;
		((GoogleBillingApi)delegate).billingHandle = billingHandle;

	}

	@Override
	public final void launchPurchaseFlow(final String sku, final String oldsku, final String skuType) {
		delegate.launchPurchaseFlow(sku, oldsku, skuType);
	}

	@Override
	public final void querySkuDetails(final String skuType, final List<String> skus, final SkuQueryCallback callback) {
		delegate.querySkuDetails(skuType, skus, callback);
	}

	@Override
	public final void setPurchaseListener(PurchaseListener purchaseListener) {
		delegate.setPurchaseListener(purchaseListener);
	}
}
