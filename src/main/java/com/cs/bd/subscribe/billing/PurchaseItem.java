package com.cs.bd.subscribe.billing;

/**
 * 商品实体: a product that the billing service offers.
 */
public abstract class PurchaseItem {

	/**
	 * 商品ID
	 */
	public abstract String getSku();
}
