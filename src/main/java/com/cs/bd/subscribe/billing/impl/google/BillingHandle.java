package com.cs.bd.subscribe.billing.impl.google;

/**
 * <br>类描述: 谷歌支付实现所持有的处理接口
 */
public interface BillingHandle {

}
