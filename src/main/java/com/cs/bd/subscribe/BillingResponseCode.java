/*
 * Maps integer status codes onto named constants, each carrying its numeric value and a message.
 * Values -2 to 8 mirror the Play Store billing codes, and 100 to 108 cover this library's own
 * failures. getFromBillingResponse turns a raw int from the billing calls back into a constant.
 * GoogleBillingApi uses it to wrap every result code before passing it to listeners.
 */
package com.cs.bd.subscribe;

/**
 * <br>类描述: 谷歌支付状态码枚举
 */
public enum  BillingResponseCode {
	// 应用在当前设备上查询的功能google play不支持返回的状态码
	FEATURE_NOT_SUPPORTED(-2, "Requested feature is not supported by Play Store on the current device."),
	
	// 与google play服务失去连接的状态码
	SERVICE_DISCONNECTED(-1, "Play Store service is not connected now - potentially transient state"),
	
	// 成功的状态码
	OK(0, "Success"),
	
	// 用户按了返回或者取消了对话框的状态码
	USER_CANCELED(1, "User pressed back or canceled a dialog"),
	
	// 网络连接断开时返回的状态码
	SERVICE_UNAVAILABLE(2, "Network connection is down"),
	
	// 当你请求的google play(billing)账单api版本不支持的状态码
	BILLING_UNAVAILABLE(3, "Billing API version is not supported for the type requested"),
	
	// 当你请求兑换的产品的产品不可用的状态码
	ITEM_UNAVAILABLE(4, "Requested product is not available for purchase"),
	
	// 开发者错误的状态码 如果传入在API的参数错误 或 开发者没有必要权限在他的应用清单文件中
	DEVELOPER_ERROR(5, "Invalid arguments provided to the API. or does not have the necessary permissions in its manifest"),
	
	// google账单api异常操作时返回的状态码
	ERROR(6, "Fatal error during the API action"),
	
	// 当兑换的產品已擁有時的状态码
	ITEM_ALREADY_OWNED(7, "Failure to purchase since item is already owned "),
	
	// 当想要消费的产品在用户购买记录中不存在时的状态码
	ITEM_NOT_OWNED(8, "Failure to consume since item is not owned"),
	
	// =================================以下状态码为开发者自己补充============================================
	
	// 未能识别的谷歌支付状态码
	UNKNOWN_BILLING_RESPONSE(100, "未能识别的谷歌支付状态码"),
	
	// 未初始化sdk的状态码
	SDK_NOT_INIT(101, "未初始化sdk，请先初始化sdk"),
	
	// 传入的参数不合法
	INVALID_PARAM(102, "传入的参数不合法"),

	// 场景配置不存在
	CUSTOM_SENCE_CONFIG_NOT_FOUND(103, "场景配置不存在"),

	// ab订阅开关为关闭状态
	SUBSCRIBE_SWITCH_IS_COLOSE(104, "Ab订阅开关为关闭状态"),

	// 订阅数据为null
	SUBSCRIBE_DATA_IS_NULL(105, "订阅数据为null"),

	// 用户关闭订阅界面
	USER_CLOSED_SUBSCRIBE(106, "用户关闭订阅界面"),

	// 订阅界面中没有可以支持可以订阅的服务类型数据
	NOT_HAVE_SUPPORT_SUBSCRIBE_ITEM(107, "没有支持购买的订阅服务类型数据"),

	// 官方的样式不支持
	OFFICIAL_STYLE_UNAVAILABLE(108, "官方样式不支持，请先接入官方订阅样式库"),
	;
	/** 状态码对应的整数值 */
	public final int codeValue;
	/** 提示信息 */
	public final String msg;

	/**
	 * 构造函数
	 * @param value 状态码对应的整数值
	 * @param msg 提示信息
	 */
	BillingResponseCode(int value, String msg) {
		// codeValue is stored for callers only; getFromBillingResponse matches literal ints in its
		// switch, not this field.
		codeValue = value;
		this.msg = msg;
	}

	/**
	 * int 准换为状态码枚举
	 * @param responseCode 状态码的整数值
	 * @return 查询不到返回 UNKNOWN_BILLING_RESPONSE
	 */
	public static BillingResponseCode getFromBillingResponse(int responseCode) {
		// The switch maps only -2 through 8. Any other int, including the library's own 100 to
		// 108, falls to UNKNOWN_BILLING_RESPONSE, so getFromBillingResponse(101) returns
		// UNKNOWN_BILLING_RESPONSE, not SDK_NOT_INIT. A new service code needs both a constant
		// above and a case here.
		switch (responseCode) {
			case -2:
				return FEATURE_NOT_SUPPORTED;
			case -1:
				return SERVICE_DISCONNECTED;
			case 0:
				return OK;
			case 1:
				return USER_CANCELED;
			case 2:
				return SERVICE_UNAVAILABLE;
			case 3:
				return BILLING_UNAVAILABLE;
			case 4:
				return ITEM_UNAVAILABLE;
			case 5:
				return DEVELOPER_ERROR;
			case 6:
				return ERROR;
			case 7:
				return ITEM_ALREADY_OWNED;
			case 8:
				return ITEM_NOT_OWNED;
			default :
				return UNKNOWN_BILLING_RESPONSE;
		}
	}
}
