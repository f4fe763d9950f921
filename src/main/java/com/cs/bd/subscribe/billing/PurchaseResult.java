/*
 * Pairs a response code with the verified subscription items in final fields. Failure results
 * built in GoogleBillingApi carry null items.
 */
package com.cs.bd.subscribe.billing;

import com.cs.bd.subscribe.BillingResponseCode;

import java.util.List;

/**
 * <br>Description: 购买或查询的结果
 */
public final class PurchaseResult {

	public final BillingResponseCode responseCode;

	/**
	 * 购买的订阅信息
	 */
	public final List<SubscriptionItem> items;

	public PurchaseResult(final BillingResponseCode responseCode, final List<SubscriptionItem> items) {
		this.items = items;
		this.responseCode = responseCode;
	}
}
