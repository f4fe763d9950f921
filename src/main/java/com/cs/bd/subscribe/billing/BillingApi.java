package com.cs.bd.subscribe.billing;

import android.content.Context;

import com.cs.bd.subscribe.BillingResponseCode;

import java.util.List;

public abstract class BillingApi {

	/**
	 * 上下文
	 */
	public Context context;

	/**
	 * 连接状态状态监听器
	 */
	public final ConnectionListener listener;

	public BillingApi(Context context, ConnectionListener cb) {
		this.context = context;
		listener = cb;
	}

	/**
	 * 设置购买回调监听器
	 * @param purchaseListener 购买回调监听器
	 */
	abstract public void setPurchaseListener(PurchaseListener purchaseListener);

	/**
	 * 购买流程
	 *
	 * @param sku 产品id
	 * @param oldsku 老版本产品id
	 * @param skuType 产品类型
	 */
	abstract public void launchPurchaseFlow(final String sku, final String oldsku, final String skuType);

	/**
	 * 查询产品
	 *
	 * @param skuType 产品类型
	 * @param skus 产品id集合
	 * @param callback 查询回调
	 */
	abstract public void querySkuDetails(final String skuType, final List<String> skus, final SkuQueryCallback callback);

	/**
	 * 查询回调接口
	 */
	public static interface SkuQueryCallback {
		void onResult(BillingResponseCode responseCode, List<PurchaseItem> purchases);
	}

	/**
	 * 购买回调接口
	 */
	public static interface PurchaseListener {
		void onPurchaseResult(PurchaseResult data);
	}

	/**
	 * 连接监听器
	 */
	public static interface ConnectionListener extends PurchaseListener{
		void onConnected();
		void onStatusChanged(PurchaseResult data);
	}

}
