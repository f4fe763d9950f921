/*
 * Wraps one purchase record as a SubscriptionItem. Order id, product id and auto-renew are read
 * from the record's c with opt accessors, so a missing key gives an empty string or false instead
 * of throwing. fromPurchases converts whole lists.
 */
package com.cs.bd.subscribe.billing.impl.google;

import android.text.TextUtils;

import com.android.billingclient.api.f;
import com.cs.bd.subscribe.billing.SubscriptionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>类描述: 谷歌支付购买记录的封装类 实现 SubscriptionItem
 */
public final class GooglePurchaseItem extends SubscriptionItem {

	/** 谷歌订阅封装对象 */
	private final f purchase;

	/**
	 * 构造函数
	 * @param purchase 谷歌支付封装的用户订单信息
	 */
	private GooglePurchaseItem(f purchase) {
		this.purchase = purchase;
	}

	/**
	 *  获取订阅订单id
 	 * @return 订阅订单的ID
	 */
	@Override
	public final String getOrderId() {
		return purchase.c.optString("orderId");
	}

	@Override
	public final String getProductId() {
		return purchase.c.optString("productId");
	}

	/**
	 * 是否支持自动续费
	 * @return 自动续费时为 true
	 */
	@Override
	public final boolean isAutoRenewing() {
		return purchase.c.optBoolean("autoRenewing");
	}

	@Override
	public final String toString() {
		return purchase.toString();
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof GooglePurchaseItem))
			return false;
		GooglePurchaseItem purchase1 = (GooglePurchaseItem)o;
		// Two wrappers are equal when the records' a and b match; these are the fields
		// verifyPurchases reads as the JSON and the signature.
		return TextUtils.equals(purchase.a, purchase1.purchase.a) && TextUtils.equals(
				purchase.b,
				purchase1.purchase.b);
	}

	@Override
	public final int hashCode() {
		// Hashes a alone, which stays consistent with equals because equal wrappers share the same
		// a.
		return purchase.a.hashCode();
	}

	/**
	 * 过滤掉空记录 把谷歌的购买记录转为订阅信息
	 * @param purchases 查询到的订阅记录集合
	 * @return 转换后的结果
	 */
	public static List<SubscriptionItem> fromPurchases(final List<f> purchases) {
		// Null input returns null, not an empty list. Null entries are skipped, so [p1, null, p2]
		// gives two items. The input is copied before iterating, so the result is a new list.
		if (purchases == null) {
			return null;
		} else {
			ArrayList<SubscriptionItem> result = new ArrayList<SubscriptionItem>();
			List<f> tmp = new ArrayList<>();
			tmp.addAll(purchases);
			for (f next : tmp) {
				if (next != null)
					result.add(new GooglePurchaseItem(next));
			}
			return result;
		}
	}
}
