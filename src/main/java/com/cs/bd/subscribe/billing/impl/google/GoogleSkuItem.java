/*
 * Adapts one SKU detail record to PurchaseItem, answering getSku from the record's a().
 * querySkuDetails creates one of these for each returned detail.
 */
package com.cs.bd.subscribe.billing.impl.google;

import com.android.billingclient.api.h;
import com.cs.bd.subscribe.billing.PurchaseItem;

/**
 * <br>类描述: PurchaseItem 的谷歌版本实现类
 */
public final class GoogleSkuItem extends PurchaseItem {

    /** 谷歌支付产品实体，描述一个商品。 */
	private final h skuDetails;

    /**
     * 构造函数
     * @param skuDetails 谷歌支付产品实体，描述一个商品。
     */
    GoogleSkuItem(h skuDetails) {
		this.skuDetails = skuDetails;
    }


	@Override
	public final String getSku() {
		return skuDetails.a();
	}

}
