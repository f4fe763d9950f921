/*
 * Drives the Play billing client for this library. The constructor builds the client and connects;
 * on success it tells the connection listener and then queries owned purchases. Every request goes
 * through runWhenConnected, which either runs it at once or reconnects first and runs it from the
 * setup callback. Queried purchases are signature-checked in verifyPurchases, wrapped as
 * SubscriptionItems and sent in a PurchaseResult to both the connection listener and the optional
 * purchase listener. Purchase updates go only to onStatusChanged. The connected flag and the
 * purchases list are state shared across these paths.
 */
package com.cs.bd.subscribe.billing.impl.google;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.cs.bd.subscribe.BillingResponseCode;
import com.cs.bd.subscribe.billing.BillingApi;
import com.cs.bd.subscribe.billing.PurchaseItem;
import com.cs.bd.subscribe.billing.PurchaseResult;
import com.cs.bd.subscribe.billing.SignatureVerifier;
import com.cs.bd.subscribe.billing.SubscriptionItem;
import com.cs.bd.subscribe.listener.SubscribeListener;
import com.cs.bd.subscribe.resource.SubscribeLog;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

public final class GoogleBillingApi extends BillingApi implements g {

	/** 谷歌支付客户端 */
	private b_2 billingClient;

	/** 公钥用来验证谷歌支付流程中的签名认证 */
	private String publicKey;

	/** 处理接口 */
	public BillingHandle billingHandle;

	/**
	 * Starts at -1 and is then overwritten with the code from each connection setup callback.
	 */
	int connectionResult = -1;

	/**
	 * Set true on a setup code of 0 and false on disconnect. runWhenConnected reads it to choose
	 * between running a task at once and reconnecting.
	 */
	boolean connected;

	/** 购买商品回调接口 */
	PurchaseListener purchaseListener;

	/** 已验证的购买记录 */
	private final List<f> purchases = new ArrayList<>();

	/**
	 * Time of the last accepted subscription SKU check in queryPurchases2. Later checks arriving
	 * within 4000 ms of it are dropped.
	 */
	long lastStatsTime;

	/** 订阅配置 */
	public SubscribeListener subscribeConfig;

	/**
	 * 构造函数
	 * @param context 上下文，发起购买时需为Activity
	 * @param base64PublicKey 验证谷歌支付签名密钥的公钥
	 * @param cb 连接监听器
	 */
	public GoogleBillingApi(Context context, String base64PublicKey, ConnectionListener cb) {
		super(context, cb);
		SubscribeLog.debug();
		publicKey = base64PublicKey;
		// 获取支付客户端
		getBillingClient();
		SubscribeLog.debug();
		// 连接谷歌支付
		startConnection(new Runnable() {
			// Runs only after a setup code of 0, so the listener gets onConnected before the first
			// purchase query. Because connected is already true, queryPurchases2 runs directly
			// here.
			@Override public void run() {
				if (listener != null) {
					listener.onConnected();
				}
				SubscribeLog.debug();
				queryPurchases2();
			}
		});
	}

	/**
	 * 获取支付客户端
	 * @return 支付客户端
	 */
	public final b_2 getBillingClient() {
		// Double-checked creation under the instance lock means concurrent callers share one
		// client. This instance is passed as builder.d, and the two checks fail fast when the
		// context or that field is null.
		if (billingClient == null) {
			synchronized (this){
				if(billingClient == null) {
					Context ctx = context;
					b_2.a_2 builder = new b_2.a_2(ctx, (byte) 0);
					builder.d = this;
					if (builder.a == null) {
						throw new IllegalArgumentException("Please provide a valid Context.");
					}
					if (builder.d == null) {
						throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
					}
					billingClient = new c_2(builder.a, builder.b, builder.c, builder.d);
				}
			}
		}
		return billingClient;
	}

	/**
	 * 连接谷歌支付服务
	 *
	 * @param onSucc 连接成功后执行的任务
	 */
	private void startConnection(final Runnable onSucc) {
		// The a(int) callback receives the setup code. The no-argument a() is handled as a
		// disconnect.
		getBillingClient().a(new d() {
			@Override public final void a(int resultCode) {
				"Billing Service Connection Setup finished. Response code: ".concat(String.valueOf(resultCode));
				SubscribeLog.debug();

				// On code 0 the flag is set before onSucc runs, so any runWhenConnected call made
				// inside onSucc executes directly instead of reconnecting again. A non-zero code
				// is mapped (3 becomes BILLING_UNAVAILABLE, for example) and sent to both
				// listeners with null items, and onSucc never runs.
				if (resultCode == 0) {
					GoogleBillingApi.this.connected = true;
					if (onSucc != null)
						onSucc.run();
				}
				GoogleBillingApi.this.connectionResult = resultCode;
				// 返回一个失败支付结果封装 传递前面失败的状态码
				if (listener != null && resultCode != 0) {
					listener.onPurchaseResult( new PurchaseResult(BillingResponseCode.getFromBillingResponse(resultCode), null));
				}
				if (GoogleBillingApi.this.purchaseListener != null  && resultCode != 0) {
					GoogleBillingApi.this.purchaseListener.onPurchaseResult( new PurchaseResult(BillingResponseCode.getFromBillingResponse(resultCode), null));
				}
			}
			@Override public final void a() {
				SubscribeLog.debug();
				// Clearing the flag makes the next runWhenConnected call reconnect. Both listeners
				// receive SERVICE_DISCONNECTED (code -1) with no items.
				GoogleBillingApi.this.connected = false;

				// 返回一个失败支付结果封装 传递前面失败的状态码
				if (listener != null) {
					listener.onPurchaseResult(new PurchaseResult(BillingResponseCode.getFromBillingResponse(-1), null));
				}
				if (GoogleBillingApi.this.purchaseListener != null) {
					GoogleBillingApi.this.purchaseListener.onPurchaseResult(new PurchaseResult(BillingResponseCode.getFromBillingResponse(-1), null));
				}
			}
		});
	}

	@Override
	public final void querySkuDetails(final String skuType, final List<String> skus, final SkuQueryCallback callback) {
		// The request takes its own copy of skus, so changes the caller makes to that list
		// afterwards do not alter the query.
		runWhenConnected(new Runnable() {
			@Override public final void run() {
				// 查询参数：产品id集合和产品类型
				i.a_2 builder = new i.a_2((byte) 0);
				builder.b = new ArrayList<>(skus);
				builder.a = skuType;
				b_2 client = GoogleBillingApi.this.getBillingClient();
				i params = new i();
				params.a = builder.a;
				params.b = builder.b;
				client.a(params,
						new j() {
							// A null detail list ends the query with the mapped code and null
							// items. Otherwise each detail becomes a GoogleSkuItem and the list is
							// returned with the mapped code, even when that code is not OK.
							@Override public final void a(int resultCode, List<h> skuDetailsList) {
								BillingResponseCode responseCode = BillingResponseCode.getFromBillingResponse(resultCode);
								if (callback != null && skuDetailsList == null) {
									callback.onResult(responseCode, null);
									return;
								}
								ArrayList<PurchaseItem> result = new ArrayList<PurchaseItem>();
								for (h skuDetails : skuDetailsList) {
									result.add(new GoogleSkuItem(skuDetails));
								}
								if (callback != null) {
									callback.onResult(responseCode, result);
								}
							}
						});
			}
		});
	}

	/**
	 * 购买流程
	 * @param sku 产品id
	 * @param oldsku 若是想订阅升级的话，传入的老版本产品id，否则都为null
	 * @param skuType 传入的产品类型，订阅传 "subs"，应用内商品传 "inapp"
	 */
	@Override
	public final void launchPurchaseFlow(final String sku, final String oldsku, final String skuType) {
		runWhenConnected(new Runnable() {
			@Override public final void run() {
				new StringBuilder("Launching in-app purchase flow. Replace old SKU? ").append(oldsku != null);
				SubscribeLog.debug();

				// sku and skuType are stored only while builder.c is unset; otherwise a
				// RuntimeException ends the task. oldsku is set for upgrades and is null
				// otherwise, and the remaining fields are copied as the builder holds them.
				e.a_2 builder = new e.a_2((byte) 0);
				// 已设置商品详情时不能再设置商品ID和商品类型
				if (builder.c != null) {
					throw new RuntimeException("Sku details already set");
				}
				builder.a = sku;
				if (builder.c != null) {
					throw new RuntimeException("Sku details already set");
				}
				builder.b = skuType;
				// 订阅升级时的老版订阅商品ID
				builder.d = oldsku;
				e params = new e();
				params.a = builder.a;
				params.b = builder.b;
				params.c = builder.c;
				params.d = builder.d;
				params.e = builder.e;
				params.f = builder.f;
				params.g = builder.g;
				// The flow needs a live Activity because context is cast to Activity. A null or
				// finishing context skips the purchase and sends no callback to either listener.
				if (GoogleBillingApi.this.context == null || (((Activity) GoogleBillingApi.this.context).isFinishing()))
					return;
				b_2 billingClient = getBillingClient();
				billingClient.a((Activity) GoogleBillingApi.this.context, params);
			}
		});
	}

	/**
	 * 查询当前已购买的产品列表
	 */
	public final void queryPurchases2() {
		// 连接成功后执行查询
		runWhenConnected(new Runnable(){
			@Override public final void run() {

				// 查询应用内产品的集合
				f.a_2 inappPurchaseResult = null;

				long queryPurchaseElapsdTime = System.currentTimeMillis();

				// In-app purchases are queried first. Subscription support is then checked, and
				// only when that call returns 0 are subscriptions queried and merged in.
				inappPurchaseResult = GoogleBillingApi.this.getBillingClient().b("inapp");
				"Querying purchases elapsed time: ".concat(String.valueOf((System.currentTimeMillis() - queryPurchaseElapsdTime)).concat("ms"));

				SubscribeLog.info();

				// 检查是否支持订阅，如果支持的话再次查询订阅类型
				int billingResult = GoogleBillingApi.this.getBillingClient().a("subscriptions");
				if (billingResult != 0) {
					"areSubscriptionsSupported() got an error response: ".concat(String.valueOf(billingResult));
					SubscribeLog.error();
				}

				boolean isSubscriptionsSupported = billingResult == 0;

				// 当前支持订阅
				if (isSubscriptionsSupported) {
					// 查询订阅信息
					final f.a_2 subscriptionResult = GoogleBillingApi.this.getBillingClient().b("subs");

					"Querying purchases and subscriptions elapsed time: ".concat(String.valueOf(System.currentTimeMillis() - queryPurchaseElapsdTime))
							.concat(
									"ms");

					SubscribeLog.info();
					"Querying subscriptions result code: ".concat(String.valueOf(
							subscriptionResult.b))
							.concat(
									" res: ". concat(subscriptionResult.a != null ?
											String.valueOf(subscriptionResult.a.size()) : " is null"));
					SubscribeLog.info();

					// Merge rule: subscription items are appended to the in-app list when that
					// list exists; otherwise the subscription result replaces it entirely,
					// including its code 0. A failed subscription query keeps the in-app result
					// and is only logged.
					if (subscriptionResult.b == 0) {
						// 应用内产品的集合不为null时合并订阅集合
						if (inappPurchaseResult.a != null) {
							// 把订阅类型集合全部加到应用内的集合
							inappPurchaseResult.a.addAll(subscriptionResult.a);
						} else {
							// 直接使用订阅类型的查询结果
							inappPurchaseResult = subscriptionResult;
						}
					} else {
						SubscribeLog.warn();
					}
				} else if (inappPurchaseResult.b == 0) {
					SubscribeLog.info();
				} else {
					"queryPurchases() got an error response code: ".concat(String.valueOf(
							inappPurchaseResult.b));
					SubscribeLog.error();
				}
				// 处理最终查询的包含“应用内产品集合”和“订阅集合”的结果
				if (inappPurchaseResult.b != 0) {
					"Billing client was null or result code ("
							.concat(String.valueOf((inappPurchaseResult.b))).concat(") was bad - quitting");
					// A non-zero final code sends that mapped code with null items to both
					// listeners and returns, so no verification or SKU check runs.
					SubscribeLog.error();
					// 返回一个失败支付结果封装 传递前面失败的状态码
					if (listener != null)
						listener.onPurchaseResult(new PurchaseResult(BillingResponseCode.getFromBillingResponse(
								inappPurchaseResult.b), null));
					if (GoogleBillingApi.this.purchaseListener != null)
						purchaseListener.onPurchaseResult(new PurchaseResult(BillingResponseCode.getFromBillingResponse(inappPurchaseResult.b), null));

					return;
				}
				// The code is 0 from here on, so items are signature-checked and the OK result
				// goes to the connection listener and then the purchase listener.
				SubscribeLog.debug();
				// 验证查询的购买列表是真实的记录
				List<SubscriptionItem> verifiedPurchases = verifyPurchases(inappPurchaseResult.a);
				// 最终顺利返回，包括拿到结果之后封装
				PurchaseResult purchaseResult = new PurchaseResult(BillingResponseCode.getFromBillingResponse(
						inappPurchaseResult.b), verifiedPurchases);
				// 回调监听 onPurchaseResult
				if (listener != null)
					listener.onPurchaseResult(purchaseResult);
				if (GoogleBillingApi.this.purchaseListener != null) {
					purchaseListener.onPurchaseResult(purchaseResult);
				}
				// Collects each verified item's product id for a subscription SKU query. The query
				// goes through runWhenConnected, so it may reconnect first.
				List<String> productIds = new ArrayList<>();
				// 已验证的订阅记录
				final List<SubscriptionItem> subslist = purchaseResult.items;
				if (subslist != null) {
					for (int i = 0; i < subslist.size(); i++) {
						productIds.add(subslist.get(i).getProductId());
					}
					SubscribeLog.info();
					querySkuDetails(
							"subs",
							productIds,
							new SkuQueryCallback() {
								@Override
								public final void onResult(BillingResponseCode responseCode, List<PurchaseItem> res) {
									"Statistics59 checkType responseCode:"
											.concat(String.valueOf((responseCode)));
									SubscribeLog.info();
									// Throttle example: a callback arriving 1500 ms after the last
									// accepted one returns here. The timestamp is updated before
									// the code check, so a failed query also starts a new 4000 ms
									// window.
									if ((System.currentTimeMillis() - lastStatsTime) < 4000) {
										return;
									}
									lastStatsTime = System.currentTimeMillis();
									if (responseCode != BillingResponseCode.OK) {
										"Statistics59 Unsuccessful query for type: subs. Error code: ".concat(String.valueOf(responseCode));
										SubscribeLog.warn();
										return;
									}
									// 谷歌返回了商品数据时，检查每条订阅记录的商品是否在其中
									if (res != null && res.size() > 0) {
										List<String> skus = new ArrayList<>();
										for (int i = 0; i < res.size(); i++) {
											PurchaseItem item = res.get(i);
											skus.add(item.getSku());
										}
										for (int i = 0; i < subslist.size(); i++) {
											SubscriptionItem purchaseItem = subslist.get(i);
											String productId = purchaseItem.getProductId();
											if (skus.contains(productId)) {
												if (subscribeConfig != null) {
													purchaseItem.getProductId();
													purchaseItem.getOrderId();
													SubscribeLog.warn();
												}
											} else {
												if (subscribeConfig != null) {
													purchaseItem.getProductId();
													purchaseItem.getOrderId();
													SubscribeLog.warn();
												}
											}
										}
									} else {
										for (int i = 0; i < subslist.size(); i++) {
											SubscriptionItem purchaseItem = subslist.get(i);
											if (subscribeConfig != null) {
												purchaseItem.getProductId();
												purchaseItem.getOrderId();
												SubscribeLog.warn();
											}
										}
									}
								}
							});

				}

				// Logs the item count and each item, whose toString prints its underlying purchase
				// record.
				if (purchaseResult.items != null) {
					"购买的商品集合大小:"
							.concat(String.valueOf((purchaseResult.items.size())));
					SubscribeLog.warn();
					for(SubscriptionItem subscriptionItem : purchaseResult.items){
						"购买的商品信息Item:".concat(String.valueOf((subscriptionItem.toString())));
						SubscribeLog.warn();
					}
				}
			}
		});
	}


	/**
	 * When not connected, a new setup attempt is started with this task as its success action. If
	 * setup fails, the task is dropped and both listeners receive the error instead.
	 */
	private void runWhenConnected(Runnable runnable) {
		if (connected)
			runnable.run();
		else
			startConnection(runnable);
	}

	/**
	 * 购买更新的回调，谷歌的回调接口
	 * @param responseCode 返回的状态码
	 * @param purchases 购买记录
	 */
	@Override
	public final void a(final int responseCode, final List<f> purchases) {
		// Purchase updates reach only listener.onStatusChanged, never purchaseListener. Code 0
		// carries the verified items, while 1 (USER_CANCELED) and every other code carry null
		// items.
		if (responseCode == 0) {
			List<SubscriptionItem> verifyPurchases = verifyPurchases(purchases);
			PurchaseResult result = new PurchaseResult(BillingResponseCode.getFromBillingResponse(responseCode), verifyPurchases);
			if (listener != null)
				listener.onStatusChanged(result);
			SubscribeLog.error();
		} else if (responseCode == 1) {
			SubscribeLog.info();
			if (listener != null) {
				listener.onStatusChanged(new PurchaseResult(BillingResponseCode.getFromBillingResponse(responseCode), null));
			}
		} else {
			"onPurchasesUpdated() got unknown resultCode: ".concat(String.valueOf(responseCode));
			SubscribeLog.error();
			if (listener != null) {
				listener.onStatusChanged(new PurchaseResult(BillingResponseCode.getFromBillingResponse(responseCode), null));
			}
		}
	}

	/**
	 * Holds the instance lock because it refills the shared purchases list. With a non-empty key,
	 * the list is cleared, every purchase whose JSON, key and signature are all present and verify
	 * is kept, and data is replaced by that list. With a null or empty key, data is wrapped
	 * unchecked. fromPurchases builds a new list, so callers never hold the shared one.
	 */
	private List<SubscriptionItem> verifyPurchases(List<f> data) {
		synchronized (this) {
			// 有公钥的情况下才会走签名验证
			if (publicKey != null && !TextUtils.isEmpty(publicKey)) {
				// 购买记录 先清空集合
				purchases.clear();
				if (data != null && data.size() > 0) {
					// 遍历处理查询到的购买记录
					for (f purchase : data) {
						String originalJson = purchase.a;
						String signature = purchase.b;
						boolean verifyValid = true;
						// 公钥为空，不签名验证，最终通过验证
						if (TextUtils.isEmpty(publicKey)) {
							SubscribeLog.error();
						} else {
							String base64Key = publicKey;
							if (!TextUtils.isEmpty(originalJson) && !TextUtils.isEmpty(base64Key) && !TextUtils.isEmpty(signature)) {
								// The key is decoded again for each purchase. A malformed key
								// throws IllegalArgumentException out of this method instead of
								// marking the purchase invalid.
								PublicKey key = SignatureVerifier.decodePublicKey(base64Key);
								verifyValid = SignatureVerifier.verifySignature(key, originalJson, signature);
							} else {
								SubscribeLog.info();
								verifyValid = false;
							}
						}

						// Failed purchases are dropped. With a key set, all-bad or null input
						// therefore yields an empty list rather than null.
						if (!verifyValid) {
							"Got a purchase: ".concat(String.valueOf(purchase)).concat("; but signature is bad. Skipping...");
							SubscribeLog.info();
							continue;
						}
						"Got a verified purchase: ".concat(String.valueOf(purchase));
						SubscribeLog.debug();
						purchases.add(purchase);
					}
				}
				data = purchases;
			}
			return GooglePurchaseItem.fromPurchases(data);
		}
	}

	/**
	 * 设置购买监听器
	 * @param purchaseListener 购买回调接口
	 */
	@Override
	public final void setPurchaseListener(final PurchaseListener purchaseListener) {
		// Setting a listener re-runs the purchase query at once, possibly after reconnecting, so
		// the new listener promptly gets the owned purchases or an error.
		GoogleBillingApi.this.purchaseListener = purchaseListener;
		queryPurchases2();
	}

}
