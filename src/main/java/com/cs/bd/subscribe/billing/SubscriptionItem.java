package com.cs.bd.subscribe.billing;

/**
 * 订阅信息实体
 */
public abstract class SubscriptionItem {

	/**
	 * 订阅购买的订单ID
	 */
	public abstract String getOrderId();

	/**
	 * 订阅购买的商品ID
	 */
	public abstract String getProductId();

	/**
	 * 是否是自动续订
	 */
	public abstract boolean isAutoRenewing();
}
