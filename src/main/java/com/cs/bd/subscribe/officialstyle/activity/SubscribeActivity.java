/*
 * Shows a purchase page whose texts, price rows, banner and close control come from the static
 * config that start stores, then asks the billing wrapper which configured SKUs exist as
 * subscriptions or in-app products and which are already bought, and launches the purchase flow
 * for the selected SKU. onCreate picks a layout named after the style, binds up to three price
 * rows through PriceItemHolder, and wires the close, confirm, row and agreement clicks. It then
 * creates the billing wrapper, whose connection callback runs two SKU detail queries that count
 * pendingQueries down. A polling thread, a 3 second thread and a BILLING_UNAVAILABLE result race
 * to call buildPurchaseState, with queryDone letting only the first through. The static fields
 * must be set through start before the activity is created, because onCreate reads them directly.
 */
package com.cs.bd.subscribe.officialstyle.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.bd.commerce.util.DrawUtils;
import com.cs.bd.commerce.util.LogUtils;
import com.cs.bd.commerce.util.imagemanager.AsyncImageLoader;
import com.cs.bd.commerce.util.imagemanager.AsyncImageManager;
import com.cs.bd.subscribe.BillingResponseCode;
import com.cs.bd.subscribe.billing.BillingApi;
import com.cs.bd.subscribe.billing.BillingApiWrapper;
import com.cs.bd.subscribe.billing.PurchaseResult;
import com.cs.bd.subscribe.billing.PurchaseItem;
import com.cs.bd.subscribe.billing.SubscriptionItem;
import com.cs.bd.subscribe.client.config.SubscribeConfig;
import com.cs.bd.subscribe.client.link.ClientHolder;
import com.cs.bd.subscribe.client.link.ClientTarget;
import com.cs.bd.subscribe.listener.SubscribeCallback;
import com.cs.bd.subscribe.listener.SubscribeListener;
import com.cs.bd.subscribe.officialstyle.R;
import com.cs.bd.subscribe.resource.ResourcesProvider;
import com.cs.bd.subscribe.resource.SubscribeLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订阅页面
 */
public class SubscribeActivity extends Activity {

    // 客户端目标信息
    static ClientTarget productInfo;
    // 统计
    static SubscribeCallback subscribeStatistics;
    static SubscribeListener subscribeTracker;
    // 订阅页面配置信息
    static SubscribeConfig subscribeConfig;
    static BillingApiWrapper billingClient;
    /**
     * Set by start and read once, when onCreate constructs the BillingApiWrapper.
     */
    private static String configKey;
    /**
     * Header texts and buttons from the style layout; onCreate dereferences all of them without
     * null checks, so every style layout has to define these ids.
     */
    private TextView titleView;
    private TextView subtitleView;
    private TextView describeView;
    private TextView moreView;
    private TextView agreementView;
    private Button confirmButton;
    private Button closeLeftButton;
    private TextView closeBottomView;
    // 页面风格
    int showStyle;
    String configType;
    /**
     * Context used for the Toast shown from the billing callbacks.
     */
    Context activityContext;
    /**
     * Created near the end of onCreate; the confirm and row click listeners call it, so they rely
     * on onCreate having completed before a click arrives.
     */
    BillingApiWrapper billingManager;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver homeKeyReceiver;
    /**
     * Price rows in on-screen order once onCreate has reversed the list: index i shows
     * subscribeConfig.getSubscribeItems().get(i), and the row click listener relies on that index
     * match.
     */
    List<PriceItemHolder> itemViews;
    /**
     * Outcome of the page: replaced by each onStatusChanged response code, given the matching
     * SubscriptionItem as config on a successful purchase, and set to USER_CLOSED_SUBSCRIBE by
     * finishAsUserClosed only if still null.
     */
    ClientHolder subscribeResult;
    // 旧的SKU(之前订阅过的商品)
    String oldSku;
    // inapp or subs
    String buyType;
    // 按类型查询到的商品sku集合
    List<String> inAppOwnedIds = new ArrayList<>();
    /**
     * SKUs returned by the "subs" detail query. buildPurchaseState marks them 1, and any SKU not
     * in inAppOwnedIds is bought as "subs".
     */
    List<String> subsOwnedIds = new ArrayList<>();
    // 当前选中的订阅项id
    String selectedSubscribeId;
    /**
     * Set only by row clicks, so it stays 0 when the user confirms the default selection made by
     * bindSubscribeItems.
     */
    int selectedPriceId;
    // 配置的内购商品ID列表
    List<String> subscribeIds = new ArrayList<>();
    //已经获取到查询结果
    boolean queryDone = false;
    //未完成查询数
    int pendingQueries = 2;
    //购买流程是否开始
    boolean purchaseStarted = false;
    /**
     * Also read from the countdown timer callback for close position 2, which checks it for null
     * first.
     */
    Button closeRightButton;

    /**
     * How the host app opens the page: keeps what onCreate reads, the target, the page config and
     * the public key that purchases are verified with, and starts the page in the given style.
     */
    public static void start(Context context, ClientTarget target, SubscribeConfig config, String key,
                             String cfgType, int showStyle) {
        // These are static, so a second call to start before the first page is created overwrites
        // what that page will read.
        productInfo = target;
        subscribeConfig = config;
        configKey = key;
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context, such as an application
        // or service context.
        context.startActivity(new Intent(context, SubscribeActivity.class).putExtra("cfgType", cfgType)
                .putExtra("showStyle", showStyle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Builds the page in one pass: theme and layout, views and price rows, the banner, click
     * handlers, billing connection and queries, the home-key receiver, and finally the transparent
     * system bars.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = SubscribeActivity.this;

        Intent intent = getIntent();
        configType = intent.getStringExtra("cfgType");
        showStyle = intent.getIntExtra("showStyle", 0);

        // setTheme runs before setContentView so the dialog theme applies to the inflated layout.
        // This check comes before the range check below, so a style that falls back to 4 never
        // gets the dialog theme.
        if (showStyle == 6 || showStyle == 7) {
            setTheme(R.style.Theme_AppCompat_Light_Dialog_MinWidth);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // 触摸屏幕是否消失
            setFinishOnTouchOutside(false);
        }

        // Example: 0 (the default when the extra is missing) or 9 both become 4.
        if (!(showStyle > 0 && showStyle <= 7)) {
            SubscribeLog.logDebug();
            showStyle = 4;
        }
        //根据showStyle来读取对应的资源布局id
        ResourcesProvider manager = new ResourcesProvider(this);
        String layoutName = "subscribe_style_" + showStyle;
        // The layout is resolved by name at runtime, e.g. style 5 looks up subscribe_style_5;
        // getIdentifier returns 0 when no such layout exists, and only a log line records that.
        int layoutId = manager.resources.getIdentifier(layoutName, "layout", manager.packageName);
        if (layoutId == 0) {
            LogUtils.e("ResourcesProvider", "layout:" + layoutName + " is not found");
        }
        setContentView(layoutId);

        titleView = (TextView) findViewById(R.id.subscribe_title);
        subtitleView = (TextView) findViewById(R.id.subscribe_subtitle);
        describeView = (TextView) findViewById(R.id.subscribe_describe);
        moreView = (TextView) findViewById(R.id.subscribe_more);
        // Hidden when no agreement uri is given; further down, onCreate shows it again and makes
        // it clickable when the uri is set.
        agreementView = (TextView) findViewById(R.id.subscribe_user_agreement);
        // 如果用户协议的url为空,则隐藏入口
        if (SubscribeActivity.productInfo.uri == null) {
            agreementView.setVisibility(View.INVISIBLE);
        }
        // setFlags replaces the whole flag set, including anti-aliasing, which is why
        // anti-aliasing is switched back on right after.
        agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementView.getPaint().setAntiAlias(true);//抗锯齿

        confirmButton = (Button) findViewById(R.id.subscribe_btn_confirm);
        closeLeftButton = (Button) findViewById(R.id.subscribe_btn_close_left);
        closeRightButton = (Button) findViewById(R.id.subscribe_btn_close_right);

        closeBottomView = (TextView) findViewById(R.id.subscribe_btn_close_bottom);
        closeBottomView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        closeBottomView.getPaint().setAntiAlias(true);//抗锯齿

        itemViews = new ArrayList<>();
        // The fall-through adds rows bottom-up: styles 3 to 5 add item_3, then styles 3 to 7 add
        // item_2 and item_1, so the list reads 3,2,1 or 2,1; styles 1 and 2 add nothing.
        switch (showStyle) {
            case 3:
            case 4:
            case 5:
                RelativeLayout layoutItem3 = (RelativeLayout) findViewById(R.id.subscribe_item_3);
                itemViews.add(new PriceItemHolder(layoutItem3));
                // fall through
            case 6:
            case 7:
                RelativeLayout layoutItem2 = (RelativeLayout) findViewById(R.id.subscribe_item_2);
                itemViews.add(new PriceItemHolder(layoutItem2));

                RelativeLayout layoutItem1 = (RelativeLayout) findViewById(R.id.subscribe_item_1);
                itemViews.add(new PriceItemHolder(layoutItem1));
                break;
        }
        // After reversing, index 0 is subscribe_item_1, the row that bindSubscribeItems checks by
        // default.
        Collections.reverse(itemViews);
        // 确认按钮动画
        int confirmAnim = subscribeConfig.getDefaultButtonEffect();
        // Layouts whose confirm button is GONE have no shake and buy straight from a row tap, as
        // setItemClickListeners shows.
        if (confirmAnim == 1 && confirmButton.getVisibility() == View.VISIBLE) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.subscribr_button_shake_anim);//设置动画
            confirmButton.startAnimation(shake);
        }

        // With style 3 and exactly two configured items, the first row's title view is resized to
        // 84dp, converted to pixels by dip2px after resetDensity is called.
        if (showStyle == 3 && subscribeConfig.getSubscribeItems().size() == 2) {
            DrawUtils.resetDensity(this);
            View itemView = itemViews.get(0).titleView;
            itemView.getLayoutParams().height = DrawUtils.dip2px(84F);
        }
        // Must run before the billing wrapper is created, because it fills subscribeIds, which the
        // connection callback queries.
        bindSubscribeItems();

        final View view = findViewById(R.id.subscribe_banner);
        // An empty banner value or the literal text "null" skips loading and leaves the layout's
        // own banner.
        if (subscribeConfig.getBanner().isEmpty() || subscribeConfig.getBanner().equals("null")) {
            SubscribeLog.logEvent();
        } else {
            // view.post defers the load until after layout, so getWidth and getHeight give the
            // measured size used as the scale target instead of 0.
            view.post(new Runnable() {
                @Override
                public void run() {
                    AsyncImageManager.getInstance(getBaseContext()).loadImage("banner",
                            subscribeConfig.getBanner(), new AsyncImageLoader.ImageScaleConfig(view.getWidth(), view.getHeight(), true),
                            new AsyncImageLoader.AsyncNetBitmapOperator() {
                                @Override
                                public Bitmap operateBitmap(Bitmap bitmap) {
                                    return bitmap;
                                }
                            }, new AsyncImageLoader.SimpleImageLoadResultCallBack() {
                                @Override
                                public void imageLoadSuccess(String key, Bitmap bitmap, String imgUrl) {
                                    // Non-dialog styles set the image as the view background;
                                    // styles 6 and 7 cast the banner view to ImageView, so those
                                    // layouts must use an ImageView for this id.
                                    if (showStyle != 6 && showStyle != 7) {
                                        view.setBackground(new BitmapDrawable(getResources(), bitmap));
                                    } else {
                                        ((ImageView) view).setImageBitmap(bitmap);
                                    }
                                }
                            });
                }
            });
        }

        // Shared by whichever close control is shown: it computes the purchase-state string and
        // then calls finishAsUserClosed, which keeps any result a purchase callback has already
        // stored.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String.valueOf(subscribeConfig.getCloseButtonPosition());
                new StringBuilder().append(String.valueOf(productInfo.info.id))
                        .append(productInfo.info.suffix == null ? "" : "_" + productInfo.info.suffix);
                new StringBuilder("1.").append(showStyle);
                buildPurchaseState();
                finishAsUserClosed();
            }
        };

        // All three close controls start hidden so only the one chosen by the config position
        // appears; positions not handled below leave the page with no close control.
        closeLeftButton.setVisibility(View.GONE);
        closeRightButton.setVisibility(View.GONE);
        closeBottomView.setVisibility(View.GONE);

        switch (subscribeConfig.getCloseButtonPosition()) {
            case 4:
            case 6:
                closeLeftButton.setVisibility(View.VISIBLE);
                closeLeftButton.setOnClickListener(onClickListener);
                break;
            case 3:
                closeRightButton.setVisibility(View.VISIBLE);
                closeRightButton.setOnClickListener(onClickListener);
                break;
            case 5:
                closeBottomView.setVisibility(View.VISIBLE);
                closeBottomView.setOnClickListener(onClickListener);
                break;
            // Position 2 keeps the right button's space as INVISIBLE and, after 5000 ms, makes it
            // visible and attaches the close handler; the 500 ms ticks do nothing.
            case 2:
                closeRightButton.setVisibility(View.INVISIBLE);
                CountDownTimer countDownTimer = new CountDownTimer(5000, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        if (closeRightButton != null) {
                            closeRightButton.setVisibility(View.VISIBLE);
                            closeRightButton.setOnClickListener(onClickListener);
                        }
                    }
                };
                countDownTimer.start();
                break;
            default:
                break;
        }
        // Row listeners find their holder through the view tag that bindSubscribeItems set, which
        // has already run at this point.
        setItemClickListeners();
        // Buys the selected SKU as "inapp" if the inapp detail query returned it and as "subs"
        // otherwise, passing oldSku, which is the last already-bought row found by
        // onPurchaseResult, or null. Setting purchaseStarted stops the home-key receiver from
        // pulling the page back while the purchase screen is up.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseStarted = true;
                new StringBuilder("购买商品里的订阅集合: ").append(subsOwnedIds.toString());
                SubscribeLog.logDebug();
                if (inAppOwnedIds.contains(selectedSubscribeId)) {
                    buyType = "inapp";
                } else {
                    buyType = "subs";
                }

                String.valueOf(selectedPriceId);
                new StringBuilder().append(String.valueOf(productInfo.info.id))
                        .append(productInfo.info.suffix == null ? "" : "_" + productInfo.info.suffix);
                new StringBuilder("1.").append(showStyle);
                new StringBuilder().append(buyType.equals("subs") ? "1" : "2").append("-").append(selectedSubscribeId);

                new StringBuilder("购买类型: ").append(buyType).append("旧的SKU: ")
                        .append(oldSku).append(";新的SKU:").append(selectedSubscribeId);
                SubscribeLog.logDebug();
                billingManager.launchPurchaseFlow(selectedSubscribeId, oldSku, buyType);
            }
        });

        // Only when a uri exists is the link shown and made to open it with ACTION_VIEW.
        if (SubscribeActivity.productInfo.uri != null) {
            agreementView.setVisibility(View.VISIBLE);
            agreementView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, SubscribeActivity.productInfo.uri));
                }
            });
        }

        // onConnected starts the two SKU queries, onStatusChanged handles the result of a launched
        // purchase, and onPurchaseResult reports purchases already owned and marks their rows.
        billingManager = new BillingApiWrapper(this, configKey, new BillingApi.ConnectionListener() {
            @Override
            public void onConnected() {
                // Both queries use the same subscribeIds list, once as "subs" and once as "inapp".
                // Each branch lowers pendingQueries either at once for an empty list or when its
                // callback returns, so the starting count of 2 reaches 0 after both. With an empty
                // list no polling thread is started.
                SubscribeLog.logEvent();
                List<String> skuList = subscribeIds;
                if (skuList.size() <= 0) {
                    SubscribeLog.logDebug();
                    pendingQueries--;
                } else {
                    new StringBuilder("SUBS——skuList-->").append(skuList.size());
                    SubscribeLog.logDebug();
                    billingManager.querySkuDetails("subs", skuList, new BillingApi.SkuQueryCallback() {
                        @Override
                        public void onResult(BillingResponseCode responseCode, List<PurchaseItem> skuDetails) {
                            new StringBuilder("checkSubs onSkuDetailsResponse:").append(skuDetails.size());
                            SubscribeLog.logDebug();
                            // A non-OK code leaves the list unread, but the counter still drops,
                            // so the waiting thread is not held up by a failed query.
                            if (responseCode != BillingResponseCode.OK) {
                                "Unsuccessful query for type: subs. Error code: ".concat(String.valueOf(responseCode));
                                SubscribeLog.logDebug();
                            } else if ((skuDetails != null) && (skuDetails.size() > 0)) {
                                for (int i = 0; i < skuDetails.size(); i++) {
                                    PurchaseItem details = skuDetails.get(i);
                                    subsOwnedIds.add(details.getSku());

                                }
                            }
                            pendingQueries--;
                        }
                    });
                }
                skuList = subscribeIds;
                if (skuList.size() <= 0) {
                    SubscribeLog.logDebug();
                    pendingQueries--;
                } else {
                    new StringBuilder("INAPP--skuList-->").append(skuList.size());
                    SubscribeLog.logDebug();
                    // Besides recording each returned SKU, any row whose id matches is struck
                    // through, faded to half alpha, unchecked, made unclickable and stripped of
                    // its tag, the same treatment onPurchaseResult gives owned items.
                    billingManager.querySkuDetails("inapp", skuList, new BillingApi.SkuQueryCallback() {
                        @Override
                        public void onResult(BillingResponseCode responseCode, List<PurchaseItem> skuDetails) {
                            new StringBuilder("checkInApp onSkuDetailsResponse:").append(skuDetails.size());
                            SubscribeLog.logDebug();
                            if (responseCode
                                    != BillingResponseCode.OK) {
                                "Unsuccessful query for type: subs. Error code: ".concat(String.valueOf(responseCode));
                                SubscribeLog.logDebug();
                            } else if ((skuDetails != null) && (skuDetails.size() > 0)) {
                                for (int i = 0; i < skuDetails.size(); i++) {
                                    PurchaseItem details = skuDetails.get(i);
                                    inAppOwnedIds.add(details.getSku());
                                    for (PriceItemHolder holder : itemViews) {
                                        if (details.getSku().equals(holder.subscribeId)) {
                                            new StringBuilder("Already Purchase InApp. subscribe id -> ").append(subscribeIds.get(i));
                                            SubscribeLog.logEvent();
                                            holder.titleView.setPaintFlags(holder.titleView.getPaintFlags()
                                                    | Paint.STRIKE_THRU_TEXT_FLAG);
                                            holder.titleView.setAlpha(0.5F);
                                            holder.subtitleView.setPaintFlags(holder.subtitleView.getPaintFlags()
                                                    | Paint.STRIKE_THRU_TEXT_FLAG);
                                            holder.subtitleView.setAlpha(0.5F);

                                            holder.checkBox.setChecked(false);
                                            holder.checkBox.setAlpha(0.5F);
                                            // itemLayout 不可点击
                                            holder.itemLayout.setClickable(false);
                                            holder.tagView.setVisibility(View.INVISIBLE);
                                            // In style 3 the title background switches to the
                                            // round variant for the row's 1-based position, e.g.
                                            // the second row gets btn_item_price_2_round,
                                            // replacing any corner variant set by
                                            // bindSubscribeItems.
                                            if (showStyle == 3) {
                                                int c = SubscribeActivity.this.itemViews.indexOf(holder);
                                                holder.titleView.setBackgroundResource(new ResourcesProvider(SubscribeActivity.this).getDrawableId("btn_item_price_" + (c + 1) + "_round"));
                                            }
                                        }
                                    }
                                }
                            }
                            pendingQueries--;
                        }
                    });
                    //开启一个线程等待查询完成
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Polls every 500 ms until both query callbacks have counted down; if
                            // a callback never returns, this loop keeps polling and the 3 second
                            // thread builds the state instead.
                            while (pendingQueries > 0) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // queryDone lets only the first of three paths build the purchase
                            // state: this waiting thread, the 3 second timer below, or a
                            // BILLING_UNAVAILABLE result in onPurchaseResult.
                            if (!queryDone) {
                                new StringBuilder().append(String.valueOf(productInfo.info.id))
                                        .append(productInfo.info.suffix == null ? "" : "_" + productInfo.info.suffix);
                                new StringBuilder("1.").append(showStyle);
                                buildPurchaseState();
                                queryDone = true;
                            }
                        }
                    }).start();
                }
            }

            // After a launched purchase, a non-OK code is stored and the page stays open. On OK
            // the page finishes only if the returned items contain selectedSubscribeId, storing
            // that item as subscribeResult.config; otherwise a purchase listener is registered
            // that repeats the same match on a later result.
            @Override
            public void onStatusChanged(PurchaseResult ack) { //购买结果回调
                SubscribeLog.logEvent();
                // Stored before any check, so a later finishAsUserClosed keeps this code instead
                // of writing USER_CLOSED_SUBSCRIBE.
                SubscribeActivity.this.subscribeResult = new ClientHolder(ack.responseCode);
                if (!ack.responseCode.equals(BillingResponseCode.OK)) {
                    String.valueOf(ack.responseCode.codeValue);
                    new StringBuilder().append(String.valueOf(productInfo.info.id))
                            .append(productInfo.info.suffix != null ? "_" + productInfo.info.suffix : "");
                    new StringBuilder("1.").append(showStyle);
                    return;
                }
                List<SubscriptionItem> items = ack.items;
                //如果id一致,结束当前Activity
                boolean hasPurchased = false;
                if (items != null) {
                    for (SubscriptionItem item : items) {
                        if (selectedSubscribeId.equals(item.getProductId())) {
                            new StringBuilder("Purchase success! subscribe id -> ").append(selectedSubscribeId);
                            SubscribeLog.logEvent();
                            hasPurchased = true;
                            subscribeResult.config = item;

                            item.getProductId();
                            item.getOrderId();

                            String.valueOf(ack.responseCode.codeValue);
                            new StringBuilder().append(String.valueOf(productInfo.info.id))
                                    .append(productInfo.info.suffix != null ? "_" + productInfo.info.suffix : "");
                            new StringBuilder("1.").append(showStyle);
                            item.getOrderId();
                            finishAsUserClosed();
                            break;
                        }
                    }
                }
                if (!hasPurchased) {
                    //没有此商品的结果时添加购买成功回调
                    SubscribeActivity.this.billingManager.setPurchaseListener(new BillingApi.PurchaseListener() {

                        // Unlike the outer callback this one ignores the response code and does
                        // not replace subscribeResult; it fills config on the holder created by
                        // onStatusChanged.
                        @Override
                        public void onPurchaseResult(PurchaseResult ack) {
                            List<SubscriptionItem> items = ack.items;
                            if (items != null) {
                                for (SubscriptionItem item : items) {
                                    if (selectedSubscribeId.equals(item.getProductId())) {
                                        new StringBuilder("Purchase success! subscribe id -> ").append(selectedSubscribeId);
                                        SubscribeLog.logEvent();
                                        subscribeResult.config = item;
                                        item.getProductId();
                                        item.getOrderId();
                                        String.valueOf(ack.responseCode.codeValue);
                                        new StringBuilder().append(String.valueOf(productInfo.info.id))
                                                .append(productInfo.info.suffix == null ? "" : "_" + productInfo.info.suffix);
                                        new StringBuilder("1.").append(showStyle);
                                        item.getOrderId();
                                        finishAsUserClosed();
                                        break;
                                    }
                                }
                            }
                        }
                    });
                }
            }

            // Walks every owned purchase: an item whose SKU appears in either detail list but is
            // not auto-renewing is skipped, while every other item, including SKUs in neither
            // list, marks its matching rows as bought. Because both lists fill asynchronously,
            // whether an item is skipped can depend on whether its query has answered yet.
            @Override
            public void onPurchaseResult(PurchaseResult responseCode) { //查询目前的状态回调
                SubscribeLog.logEvent();
                List<SubscriptionItem> items = responseCode.items;
                if (items != null) {
                    for (SubscriptionItem item : items) {

                        // 1 for a SKU in the subs list, 2 for one only in the inapp list, empty
                        // when neither query returned it; a SKU in both counts as subs.
                        String purchaseState = subsOwnedIds.contains(item.getProductId()) ? "1" : inAppOwnedIds.contains(item.getProductId()) ? "2" : "";
                        if (!purchaseState.equals("")) {
                            if (!item.isAutoRenewing()) {
                                item.getProductId();
                                item.getOrderId();
                                continue;
                            }
                            item.getProductId();
                            item.getOrderId();
                        }

                        for (PriceItemHolder holder : itemViews) {
                            if (item.getProductId().equals(holder.subscribeId)) {
                                new StringBuilder("Already Purchase. subscribe id -> ").append(item.getProductId());
                                SubscribeLog.logEvent();
                                // When several owned items match rows, the last one processed
                                // becomes oldSku.
                                SubscribeActivity.this.oldSku = item.getProductId();
                                holder.titleView.setPaintFlags(holder.titleView.getPaintFlags()
                                        | Paint.STRIKE_THRU_TEXT_FLAG);
                                holder.titleView.setAlpha(0.5F);
                                holder.subtitleView.setPaintFlags(holder.subtitleView.getPaintFlags()
                                        | Paint.STRIKE_THRU_TEXT_FLAG);
                                holder.subtitleView.setAlpha(0.5F);

                                holder.checkBox.setChecked(false);
                                holder.checkBox.setAlpha(0.5F);
                                // itemLayout 不可点击
                                holder.itemLayout.setClickable(false);
                                holder.tagView.setVisibility(View.INVISIBLE);
                                if (showStyle == 3) {
                                    int c = SubscribeActivity.this.itemViews.indexOf(holder);
                                    holder.titleView.setBackgroundResource(new ResourcesProvider(SubscribeActivity.this).getDrawableId("btn_item_price_" + (c + 1) + "_round"));
                                }
                            }
                        }
                    }
                }
                // Any non-OK code shows its message as a short toast but does not close the page.
                if (responseCode.responseCode != BillingResponseCode.OK) {
                    Toast.makeText(activityContext, responseCode.responseCode.msg, Toast.LENGTH_SHORT).show();
                }
                //Google服务不可用的时候无onSkuDetailsResponse回调计算未完成的查询
                if (responseCode.responseCode.equals(BillingResponseCode.BILLING_UNAVAILABLE)) {
                    if (!queryDone) {
                        new StringBuilder().append(String.valueOf(productInfo.info.id))
                                .append(productInfo.info.suffix != null ? "_" + productInfo.info.suffix : "");
                        new StringBuilder("1.").append(showStyle);
                        buildPurchaseState();
                        queryDone = true;
                    }
                }
                for (String skuId : SubscribeActivity.this.subscribeIds) {
                    boolean hasFound = false;
                    if (responseCode.items != null) {
                        for (SubscriptionItem item : responseCode.items) {
                            if (skuId.equals(item.getProductId())) {
                                hasFound = true;
                                break;
                            }
                        }
                    }
                    if (!hasFound) {
                        SubscribeActivity.this.inAppOwnedIds.contains(skuId);
                    }
                }

            }
        });
        //3秒后如果还没有查询结果则标记为已完成
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fallback: if neither the polling thread nor a BILLING_UNAVAILABLE result has
                // built the state within 3000 ms, this thread does it; it is the only path left
                // when subscribeIds is empty, since no polling thread starts then.
                try {
                    Thread.sleep(3000);
                    if (!queryDone) {
                        new StringBuilder().append(String.valueOf(productInfo.info.id))
                                .append(productInfo.info.suffix == null ? "" : "_" + productInfo.info.suffix);
                        new StringBuilder("1.").append(showStyle);
                        buildPurchaseState();
                        queryDone = true;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // Handles ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey". Without home-key hijacking it
        // only builds the purchase state and lets the page go to the background; with hijacking,
        // unless a purchase is under way, it sends a PendingIntent that brings this activity back
        // to the front.
        homeKeyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    String reason = intent.getStringExtra("reason");
                    if (reason != null && reason.equals("homekey")) {
                        //判断是否需要拦截home键
                        if (!subscribeConfig.isIfHijackHomeKey()) {
                            new StringBuilder().append(String.valueOf(productInfo.info.id))
                                    .append(productInfo.info.suffix == null ? "" : "_" + productInfo.info.suffix);
                            new StringBuilder("1.").append(showStyle);
                            buildPurchaseState();
                            return;
                        } else {
                            // 已经开始购买流程
                            if (purchaseStarted) {
                                return;
                            } else {
                                // 开启intent重启页面
                                Intent foreground = new Intent();
                                foreground.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                foreground.setAction("android.intent.action.MAIN");
                                foreground.addCategory("android.intent.category.LAUNCHER");
                                foreground.setComponent(new ComponentName(SubscribeActivity.this, SubscribeActivity.class));
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        SubscribeActivity.this.getApplicationContext(), 0, foreground, 0);
                                try {
                                    pendingIntent.send();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

            }
        };
        // The receiver never finishes the page itself; at most it relaunches it.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        //设置页面全透明
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up the content is laid out behind the status and navigation bars,
            // which are drawn transparent; the translucent flags are cleared first because they
            // take precedence over the bar colours.
            View decorView = getWindow().getDecorView();
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            //设置状态栏和底部导航栏为透明
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // API 19 and 20 have no bar colour setters, so the translucent flags give the
                // see-through bars instead.
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }

    /**
     * Fills the header texts, hides every row, chooses the initially selected SKU, then shows one
     * row per config item up to the number of rows and records each shown SKU in subscribeIds.
     * When defaultSelectPrice matches an item's price id, that item is moved to the front of the
     * shared config list so row 0 shows it checked; e.g. price ids 10, 20, 30 with default 20
     * become 20, 10, 30. The row click listener reads the same reordered list, so indices stay
     * aligned.
     */
    private void bindSubscribeItems() {
        // 绑定并且考虑defaultSelectPrice
        titleView.setText(subscribeConfig.getTitle());
        subtitleView.setText(subscribeConfig.getSubTitle());
        describeView.setText(subscribeConfig.getDescription());
        confirmButton.setText(subscribeConfig.getButtonConfirmText());

        moreView.setText(subscribeConfig.getMoreText());
        for (PriceItemHolder holder : itemViews) {
            holder.itemLayout.setVisibility(View.GONE);
        }

        // Styles 1 and 2 have no rows, so nothing is selected and subscribeIds stays empty, which
        // makes both SKU queries skip.
        if (itemViews.size() == 0) {
            return;
        }

        if (subscribeConfig.getDefaultSelectPrice() > 0) {
            int defaultSelectPrice = subscribeConfig.getDefaultSelectPrice();
            boolean hasFound = false;
            SubscribeConfig.SubscribeItem itemToTop = null;
            // If several items share the price id, the last match is the one moved to the front.
            for (SubscribeConfig.SubscribeItem item : subscribeConfig.getSubscribeItems()) {
                if (item.getPriceId() == defaultSelectPrice) {
                    itemToTop = item;
                    hasFound = true;
                    this.selectedSubscribeId = item.getSubscribeId();
                    if (itemViews.size() != 0) itemViews.get(0).checkBox.setChecked(true);
                }
            }

            if (itemToTop != null) {
                subscribeConfig.getSubscribeItems().remove(itemToTop);
                subscribeConfig.getSubscribeItems().add(0, itemToTop);
            }

            if (!hasFound && itemViews.size() != 0) { //没有找到,恢复成默认值
                this.selectedSubscribeId = subscribeConfig.getSubscribeItems().get(0).getSubscribeId();
                itemViews.get(0).checkBox.setChecked(true);
            }
        } else {
            if (itemViews.size() != 0) { //如果没有配置，则使用默认首点击第一个
                this.selectedSubscribeId = subscribeConfig.getSubscribeItems().get(0).getSubscribeId();
                itemViews.get(0).checkBox.setChecked(true);
            }
        }
        // Binds the smaller of the item count and the row count; e.g. four items with three rows
        // shows three and queries only those three SKUs, and rows beyond the item count stay GONE.
        for (int i = 0; i < subscribeConfig.getSubscribeItems().size()
                && i < itemViews.size(); i++) {
            SubscribeConfig.SubscribeItem item = subscribeConfig.getSubscribeItems().get(i);
            subscribeIds.add(item.getSubscribeId());
            PriceItemHolder holder = itemViews.get(i);
            holder.titleView.setText(item.getItemTitle());
            // A subtitle holding the literal text "null" is shown as empty.
            holder.subtitleView.setText(item.getItemSubTitle().equals("null") ? "" : item.getItemSubTitle());
            if (!item.getLabel().isEmpty()) {
                String label = item.getLabel();
                holder.tagView.setText(label);
                holder.tagView.setVisibility(View.VISIBLE);
                // In style 3 a labelled row gets the corner background for its 1-based position.
                if (showStyle == 3) {
                    holder.titleView.setBackgroundResource(new ResourcesProvider(this)
                            .getDrawableId("btn_item_price_" + (i + 1) + "_corner"));
                }
            }
            // The tag lets the shared row click listener find this holder from the clicked view.
            holder.itemLayout.setTag(holder);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.subscribeId = item.getSubscribeId();
            holder.priceId = item.getPriceId();
        }
    }

    /**
     * Encodes each configured SKU as state-sku joined by "#", with 1 for subs, 2 for inapp and 0
     * for neither; e.g. ids a and b with only a in the subs list give "1-a#0-b".
     */
    String buildPurchaseState() {
        StringBuilder purchasedStateCached = new StringBuilder();
        for (int i = 0; i < subscribeIds.size(); ++i) {
            String skuId = subscribeIds.get(i);
            String purchasedStateTemp = subsOwnedIds.contains(skuId) ? "1-" + skuId : inAppOwnedIds.contains(skuId) ? "2-" + skuId : "0-" + skuId;
            purchasedStateCached.append(purchasedStateTemp);
            if (i != subscribeIds.size() - 1) {
                purchasedStateCached.append("#");
            }
        }
        String purchaseState = purchasedStateCached.toString();

        // Each entry has at least a "0-" prefix, so only an empty subscribeIds leaves nothing
        // after removing "#", and that case returns "-1".
        if (purchaseState.replaceAll("#", "").equals("")) purchaseState = "-1";
        return purchaseState;
    }

    /**
     * A row tap unchecks every row, checks the tapped one and selects the config item at the same
     * index; when the confirm button is GONE the tap also starts the purchase exactly as the
     * confirm button does.
     */
    private void setItemClickListeners() {
        for (PriceItemHolder holder : itemViews) {
            // Rows are made unclickable later by the billing callbacks; setting a listener again
            // afterwards would make them clickable again, because setOnClickListener sets the view
            // clickable.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (PriceItemHolder itemHolder : SubscribeActivity.this.itemViews) {
                        itemHolder.checkBox.setChecked(false);
                    }

                    PriceItemHolder holder = (PriceItemHolder) v.getTag();
                    holder.checkBox.setChecked(true);
                    SubscribeConfig.SubscribeItem item = SubscribeActivity.subscribeConfig.getSubscribeItems()
                            .get(SubscribeActivity.this.itemViews.indexOf(holder));
                    SubscribeActivity.this.selectedSubscribeId = item.getSubscribeId();
                    SubscribeActivity.this.selectedPriceId = item.getPriceId();

                    new StringBuilder("SubscribeActivity -> current select SubscribeId : ").append(selectedSubscribeId);
                    SubscribeLog.logEvent();

                    //有确认按钮时等待点击确认再购买
                    if (confirmButton.getVisibility() == View.GONE) {
                        purchaseStarted = true;
                        new StringBuilder("购买商品里的订阅集合: ").append(subsOwnedIds.toString());
                        SubscribeLog.logDebug();
                        if (inAppOwnedIds.contains(selectedSubscribeId)) {
                            buyType = "inapp";
                        } else {
                            buyType = "subs";
                        }
                        String.valueOf(selectedPriceId);
                        new StringBuilder().append(String.valueOf(productInfo.info.id))
                                .append(productInfo.info.suffix == null ? "" : "_" + productInfo.info.suffix);
                        new StringBuilder("1.").append(showStyle);
                        new StringBuilder().append(buyType.equals("subs") ? "1" : "2").append("-").append(selectedSubscribeId);
                        new StringBuilder("购买类型: ").append(buyType).append("旧的SKU: ")
                                .append(oldSku).append(";新的SKU:").append(selectedSubscribeId);
                        SubscribeLog.logDebug();
                        billingManager.launchPurchaseFlow(selectedSubscribeId, oldSku, buyType);
                    }
                }
            });
        }
    }

    /**
     * Keeps a result already stored by a purchase callback; only when none exists does it record
     * USER_CLOSED_SUBSCRIBE before finishing.
     */
    public void finishAsUserClosed() {
        if (subscribeResult == null) {
            // 关闭
            subscribeResult = new ClientHolder(BillingResponseCode.USER_CLOSED_SUBSCRIBE);
        }
        finish();
    }

    /**
     * super is not called, so with return-key hijacking on the press does nothing; otherwise it
     * closes like a close button.
     */
    @Override
    public void onBackPressed() {
        if (!subscribeConfig.isIfHijackReturnKey()) {
            new StringBuilder().append(String.valueOf(productInfo.info.id))
                    .append(productInfo.info.suffix == null ? "" : "_" + productInfo.info.suffix);
            new StringBuilder("1.").append(showStyle);
            buildPurchaseState();
            finishAsUserClosed();
        }
    }

    /**
     * Clearing the flag when the page is back in front, e.g. after the purchase screen closes,
     * lets the home-key receiver relaunch the page again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        purchaseStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
    }

    /**
     * Views of one price row plus the SKU and price id bound to it; subscribeId stays null for
     * rows left hidden, so the billing callbacks do not match them.
     */
    final class PriceItemHolder {
        RelativeLayout itemLayout;
        TextView titleView;
        TextView subtitleView;
        TextView tagView;
        CheckBox checkBox;
        String subscribeId;
        int priceId;

        PriceItemHolder(RelativeLayout layoutItem) {
            itemLayout = layoutItem;
            titleView = (TextView) layoutItem.findViewById(R.id.subscribe_price_title);
            subtitleView = (TextView) layoutItem.findViewById(R.id.subscribe_price_subtitle);
            tagView = (TextView) layoutItem.findViewById(R.id.subscribe_price_tag);
            checkBox = (CheckBox) layoutItem.findViewById(R.id.subscribe_price_check);
            // Tags start hidden; bindSubscribeItems shows them only for items with a label.
            tagView.setVisibility(View.INVISIBLE);
        }
    }
}
