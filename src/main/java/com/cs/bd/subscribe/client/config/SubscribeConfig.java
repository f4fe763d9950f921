/*
 * Holds the page settings of a subscription popup together with its list of subscribe items, as a
 * serializable bean whose fields are filled and read through final getters and setters. Each
 * SubscribeItem keeps a back reference to the config that owns it. That link is made only in
 * setSubscribeItems, which walks the list and calls the package-private setBelong on each non-null
 * item before storing the list. Unset fields keep Java defaults: null for strings and the list, 0
 * for ints and false for booleans. No setter checks or normalises its value.
 */
package com.cs.bd.subscribe.client.config;

import java.io.Serializable;
import java.util.List;

/**
 * 用于描述订阅信息的实体类
 * <br>
 * 表示订阅弹窗的页面配置内容和订阅项列表
 *
 */
public final class SubscribeConfig implements Serializable {

    /**
     * 页面标题
     */
    private String title;

    /**
     * 页面副标题
     */
    private String subTitle;

    /**
     * 页面内容
     */
    private String description;

    /**
     * 更多内容
     */
    private String moreText;

    /**
     * 确认按钮文字
     */
    private String buttonConfirmText;

    /**
     * banner 底图网址
     */
    private String banner;

    /**
     * 关闭按钮显示位置
     */
    private int closeButtonPosition;

    /**
     * 确认按钮动画
     */
    private int defaultButtonEffect;

    /**
     * 默认选中的订阅项
     */
    private int defaultSelectPrice;

    /**
     * 是否拦截返回键
     */
    private boolean ifHijackReturnKey;

    /**
     * 返回键拦截方式
     */
    private int hijackReturnKey;

    /**
     * 是否拦截Home键
     */
    private boolean ifHijackHomeKey;

    /**
     * 订阅项的数组信息
     */
    private List<SubscribeItem> subscribeItems;

    /**
     * Package-private, unlike the other fields, so code in this package can read it directly as
     * well as through isLocalData(); false until setLocalData is called.
     */
    boolean isLocalData;


    /**
     * Plain string kept as given, read and written through getVideoUrl and setVideoUrl, and null
     * until set.
     */
    private String videoUrl;

    /**
     * Stored separately from videoUrl; the two are independent and neither setter touches the
     * other.
     */
    private String videoFilePath;

    /**
     * 用户属性
     */
    private int userProperty;

    /**
     * 填充自定义参数
     */
    private String customParams;

    /**
     * 获取标题信息
     *
     * @return 返回该订阅的标题信息
     */
    public final String getTitle() {
        return title;
    }

    /**
     * 设置订阅信息的标题信息
     *
     * @param title title的文本信息
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取副标题信息
     *
     * @return 返回该订阅的副标题信息
     */
    public final String getSubTitle() {
        return subTitle;
    }

    /**
     * 设置订阅的副标题信息
     *
     * @param subTitle subTitle的文本信息
     */
    public final void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * 获取banner的url地址
     *
     * @return banner的url地址
     */
    public final String getBanner() {
        return banner;
    }

    /**
     * 设置banner的url地址
     *
     * @param banner banner的url地址
     */
    public final void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * 获取介绍内容
     *
     * @return 该订阅的介绍内容
     */
    public final String getDescription() {
        return description;
    }

    /**
     * 该订阅的介绍内容
     *
     * @param description 该订阅的介绍内容
     */
    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * 获取更多信息文本
     *
     * @return 订阅项的具体描述信息
     */
    public final String getMoreText() {
        return moreText;
    }

    /**
     * 设置更多的文本信息
     *
     * @param moreText 设置订阅更多的文本信息
     */
    public final void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    /**
     * 获取按钮中的文本信息
     *
     * @return 订阅项的按钮文本信息
     */
    public final String getButtonConfirmText() {
        return buttonConfirmText;
    }

    /**
     * 设置按钮中的文本信息
     *
     * @param buttonConfirmText 按钮中的文本信息
     */
    public final void setButtonConfirmText(String buttonConfirmText) {
        this.buttonConfirmText = buttonConfirmText;
    }

    /**
     * 获取关闭按钮的显示位置
     *
     * @return 关闭按钮的显示位置
     */
    public final int getCloseButtonPosition() {
        return closeButtonPosition;
    }

    /**
     * 设置关闭按钮的显示位置
     *
     * @param closeButtonPosition 关闭按钮的显示位置
     */
    public final void setCloseButtonPosition(int closeButtonPosition) {
        // Any int is accepted with no range check, and 0 is returned if it was never set.
        this.closeButtonPosition = closeButtonPosition;
    }

    /**
     * 获取按钮的动画效果
     *
     * @return 按钮动画效果
     */
    public final int getDefaultButtonEffect() {
        return defaultButtonEffect;
    }

    /**
     * 设置按钮的动画效果
     *
     * @param defaultButtonEffect 按钮动画效果
     */
    public final void setDefaultButtonEffect(int defaultButtonEffect) {
        this.defaultButtonEffect = defaultButtonEffect;
    }

    /**
     * 是否拦截返回键
     *
     * @return true 拦截返回键响应
     */
    public final boolean isIfHijackReturnKey() {
        return ifHijackReturnKey;
    }

    /**
     * 是否拦截返回卡
     *
     * @param ifHijackReturnKey 是否拦截返回键
     */
    public final void setIfHijackReturnKey(boolean ifHijackReturnKey) {
        // Independent of hijackReturnKey; setting this flag does not change the stored
        // interception mode.
        this.ifHijackReturnKey = ifHijackReturnKey;
    }

    /**
     * 是否拦截home按钮
     *
     * @return true表示拦截对应的home按钮
     */
    public final boolean isIfHijackHomeKey() {
        return ifHijackHomeKey;
    }

    /**
     * 是否拦截home按钮
     *
     * @param ifHijackHomeKey home按钮
     */
    public final void setIfHijackHomeKey(boolean ifHijackHomeKey) {
        this.ifHijackHomeKey = ifHijackHomeKey;
    }

    /**
     * 默认选择哪一项订阅
     *
     * @return 默认选择订阅的index
     */
    public final int getDefaultSelectPrice() {
        return defaultSelectPrice;
    }

    /**
     * 默认选择哪一项订阅
     *
     * @param defaultSelectPrice 默认选择哪一项订阅
     */
    public final void setDefaultSelectPrice(int defaultSelectPrice) {
        // The value is not checked against the size of subscribeItems, so for example 5 is stored
        // even when the list holds 3 items.
        this.defaultSelectPrice = defaultSelectPrice;
    }

    /**
     * 获取订阅项的item列表
     *
     * @return 获取订阅项的item列表
     */
    public final List<SubscribeItem> getSubscribeItems() {
        // Returns the stored list itself, so changes made through it reach this config; items
        // added that way do not get their back reference set.
        return subscribeItems;
    }

    /**
     * 设置订阅项列表，并把每一项的所属配置指向当前对象
     *
     * @param subscribeItems 订阅项列表
     */
    public final void setSubscribeItems(List<SubscribeItem> subscribeItems) {
        // A null list is stored as null with nothing to link, and an empty list is stored as it
        // is.
        if (subscribeItems != null) {
            for (SubscribeItem item : subscribeItems) {
                // Null entries are skipped rather than rejected, so the stored list may still
                // contain nulls.
                if (item != null) {
                    // Points the item back at this config; if the same item is later passed to
                    // another config's setter it is re-pointed there, so the last setter called
                    // wins.
                    item.setBelong(this);
                }
            }
        }
        // The caller's list is kept by reference, not copied.
        this.subscribeItems = subscribeItems;
    }

    public final boolean isLocalData() {
        return isLocalData;
    }

    public final void setLocalData(boolean localData) {
        isLocalData = localData;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * 返回键拦截方式
     *
     * @return 返回键拦截方式
     */
    public final int getHijackReturnKey() {
        return hijackReturnKey;
    }

    /**
     * Stored as given with no check, and 0 until set.
     */
    public final void setHijackReturnKey(int hijackReturnKey) {
        this.hijackReturnKey = hijackReturnKey;
    }

    public final String getVideoFilePath() {
        return videoFilePath;
    }

    public final void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    /**
     * 获取用户属性
     *
     * @return 返回用户属性
     */
    public final int getUserProperty() {
        return userProperty;
    }

    /**
     * 设置用户属性
     *
     * @param userProperty 用户属性
     */
    public final void setUserProperty(int userProperty) {
        this.userProperty = userProperty;
    }

    /**
     * 获取自定义参数
     *
     * @return 返回自定义参数信息
     */
    public final String getCustomParams() {
        return customParams;
    }

    /**
     * 设置自定义参数
     *
     * @param customParams 设置自定义参数
     */
    public final void setCustomParams(String customParams) {
        // Kept as an opaque string; this class never parses it.
        this.customParams = customParams;
    }

    /**
     * 展示订阅项的信息
     */
    public static final class SubscribeItem implements Serializable {

        /**
         * 标题
         */
        private String itemTitle;

        /**
         * 副标题
         */
        private String itemSubTitle;

        /**
         * 标签
         */
        private String label;

        /**
         * 订阅项的id
         */
        private String subscribeId;

        /**
         * 所属的订阅配置
         */
        private SubscribeConfig mBelong;

        /**
         * skuType对应的订阅类型
         */
        private String skuType;

        /**
         * 订阅服务的类型
         */
        private int serviceType;

        /**
         * 每一个订阅项的文案
         */
        private String itemMoreText;

        /**
         * 价格id
         */
        private int priceId;

        /**
         * Plain int with no link to defaultSelectPrice in the owning config; 0 until set.
         */
        public final int getPriceId() {
            return priceId;
        }

        public final void setPriceId(int priceId) {
            this.priceId = priceId;
        }

        /**
         * 每一项订阅的标题
         *
         * @return 内容描述
         */
        public final String getItemTitle() {
            return itemTitle;
        }

        /**
         * 每一项订阅的标题
         *
         * @param itemTitle 每一项订阅的标题
         */
        public final void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        /**
         * 每一项订阅的副标题
         *
         * @return 副标题内容
         */
        public final String getItemSubTitle() {
            return itemSubTitle;
        }

        /**
         * 每一项订阅的副标题内容
         *
         * @param itemSubTitle 每一项订阅的副标题
         */
        public final void setItemSubTitle(String itemSubTitle) {
            this.itemSubTitle = itemSubTitle;
        }

        /**
         * 每一项的标签文本
         *
         * @return 标签文本内容
         */
        public final String getLabel() {
            return label;
        }

        /**
         * 每一项的标签文本
         *
         * @param label 每一项的标签文本
         */
        public final void setLabel(String label) {
            this.label = label;
        }

        /**
         * 该项订阅的id
         *
         * @return 该项订阅的id
         */
        public final String getSubscribeId() {
            return subscribeId;
        }

        /**
         * 该项订阅的id
         *
         * @param subscribeId SubscribeItem的唯一id
         */
        public final void setSubscribeId(String subscribeId) {
            // No uniqueness is enforced, so two items in one list may share an id.
            this.subscribeId = subscribeId;
        }

        /**
         * Package-private, so only code in this package, such as
         * SubscribeConfig.setSubscribeItems, can set the owner; each call overwrites any earlier
         * owner.
         */
        final void setBelong(SubscribeConfig subscribeConfig) {
            this.mBelong = subscribeConfig;
        }

        /**
         * 获取每一项订阅所属的订阅信息
         *
         * @return 该项订阅所属的订阅信息
         */
        public final SubscribeConfig getBelong() {
            // Null until the item has been passed in a list to SubscribeConfig.setSubscribeItems.
            return mBelong;
        }

        /**
         * 设置商品的商品类别信息
         *
         * @param skuType 商品类别
         */
        public final void setSkuType(String skuType) {
            // Kept as a raw string and not checked against any known set of types.
            this.skuType = skuType;
        }

        /**
         * 获取商品的商品类别信息
         *
         * @return 商品的商品类别
         */
        public final String getSkuType() {
            return skuType;
        }

        /**
         * 设置订阅服务的类型
         *
         * @param serviceType 订阅服务的类型
         */
        public final void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * 获取订阅服务的类型
         *
         * @return 订阅服务的类型
         */
        public final int getServiceType() {
            return serviceType;
        }

        /**
         * 获取每一项订阅项的文案
         *
         * @return 返回订阅项的文案内容信息
         */
        public final String getItemMoreText() {
            return itemMoreText;
        }

        /**
         * 设置每一个订阅项的文案信息
         *
         * @param itemMoreText 每一个订阅项的文案内容描述
         */
        public final void setItemMoreText(String itemMoreText) {
            this.itemMoreText = itemMoreText;
        }
    }
}
