/*
 * Hosts the SDK in its process and offers two entry points. Started commands arrive as intents
 * built by createIntent. onStartCommand first runs processSetup, which initializes LuckyDogManager
 * from the intent's SdkParams or from saved config, then sends the integer command to a manager
 * action such as syncing server time or showing the slot dialog. Bound clients get an
 * InterBinder.Stub whose methods answer queries synchronously, returning toString forms of result
 * objects, or null or an explanatory result when the SDK is not initialized. onCreate also gives
 * WebView a separate data directory when it runs outside the main process.
 */
package com.cs.bd.luckydog.core.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.WebView;

import com.cs.bd.commerce.util.DrawUtils;
import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.SdkParams;
import com.cs.bd.luckydog.core.SlotPossibility;
import com.cs.bd.luckydog.core.activity.slot.SlotLauncher;
import com.cs.bd.luckydog.core.net.request.CreditsRequest;
import com.cs.bd.luckydog.core.net.request.CurrencyRequest;
import com.cs.bd.luckydog.core.net.bean.CreditInfo;
import com.cs.bd.luckydog.core.net.bean.CurrencyInfo;
import com.cs.bd.luckydog.core.helper.earn.ConfigLoader;
import com.cs.bd.luckydog.core.helper.event.CustomEventHelper;
import com.cs.bd.luckydog.core.helper.event.CustomEventResult;
import com.cs.bd.luckydog.core.util.CurrentProcess;
import com.cs.bd.luckydog.core.util.DogLogger;

import java.util.List;

/**
 * 核心服务，负责 SDK 初始化以及各类同步命令的处理。
 */
public class LuckyDogService extends Service {

    /**
     * Extra keys are namespaced by canonical class names to keep them apart from other extras in
     * the same intent.
     */
    private static final String CMD_EXTRA = LuckyDogService.class.getCanonicalName() + ".CMD";
    private static final String PARAMS_EXTRA = SdkParams.class.getCanonicalName();
    private static final String SLOT_EXTRA = SlotPossibility.class.getCanonicalName();
    private static final String IS_FROM_INFO_FLOW_EXTRA = LuckyDogService.class.getCanonicalName() +
            ".IS_FROM_INFO_FLOW";

    /**
     * getCredits, getCurrency and launchEvent catch their own failures and answer null or a
     * message-bearing result, so those failures do not surface as exceptions on the caller's side.
     */
    private final InterBinder.Stub binder = new InterBinder.Stub() {

        @Override
        public final boolean isSdkInitialized() throws RemoteException {
            return LuckyDogManager.getInstance().isInitialized();
        }

        @Override
        public final boolean isSdkReady() throws RemoteException {
            // Answers with the same initialization flag as isSdkInitialized.
            return LuckyDogManager.getInstance().isInitialized();
        }

        @Override
        public final String getCredits() throws RemoteException {
            CreditInfo creditInfo = null;
            try {
                // Throwing inside the try sends the uninitialized case into the same catch as a
                // failed request, so both are logged and return null.
                if (!LuckyDogManager.getInstance().isInitialized()) {
                    throw new IllegalStateException("当前 SDK 未初始化，无法返回数据");
                }
                creditInfo = new CreditsRequest().execute();
            } catch (Throwable e) {
                DogLogger.error("LuckyDogService", "getCreditsSync: ", e);
            }
            return creditInfo == null ? null : creditInfo.toString();
        }

        @Override
        public final String launchSync(int sequence) throws RemoteException {
            return LuckyDogManager.getInstance().launchSync(sequence).toString();
        }

        @Override
        public final String launchEvent(int sequence) throws RemoteException {
            LuckyDogManager manager = LuckyDogManager.getInstance();
            // When the SDK is not initialized, the helper is never created and the caller gets a
            // result with an explanatory message and a null resp.
            CustomEventResult result = manager.isInitialized() ?
                    CustomEventHelper.getInstance(manager.context).launchSync(sequence) :
                    new CustomEventResult(sequence, "LuckyDogSdk has not been setup", null);
            return result.toString();
        }

        @Override
        public final String getCurrency() throws RemoteException {
            CurrencyInfo currencyInfo = null;
            try {
                if (!LuckyDogManager.getInstance().isInitialized()) {
                    throw new IllegalStateException("当前 SDK 未初始化，无法返回数据");
                }
                currencyInfo = new CurrencyRequest().execute();
            } catch (Throwable e) {
                DogLogger.error("LuckyDogService", "getCurrencySync: ", e);
            }
            return currencyInfo == null ? null : currencyInfo.toString();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static Intent createIntent(
            Context context,
            int cmd,
            SdkParams sdkParams,
            SlotPossibility slotPossibility) {
        Intent intent = new Intent(context, LuckyDogService.class);
        intent.putExtra(CMD_EXTRA, cmd);
        // Both objects travel as their string forms, and absent ones are left out; with no params
        // extra, processSetup falls back to saved config.
        if (sdkParams != null) {
            intent.putExtra(PARAMS_EXTRA, sdkParams.toString());
        }
        if (slotPossibility != null) {
            intent.putExtra(SLOT_EXTRA, slotPossibility.toString());
        }
        return intent;
    }

    /**
     * 启动服务，发送命令
     */
    public static boolean sendCommand(
            Context context,
            int cmd,
            SdkParams sdkParams,
            SlotPossibility slotPossibility) {
        Intent intent = createIntent(context, cmd, sdkParams, slotPossibility);
        // startService can throw, for example IllegalStateException when the app may not start
        // services from the background on newer Android versions; the error is logged and false is
        // returned.
        try {
            context.startService(intent);
            return true;
        } catch (Throwable e) {
            DogLogger.error("LuckyDogService", "send: 启动服务的时候抛出异常", e);
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DogLogger.info("LuckyDogService", "onCreate: 礼品卡服务进程启动");
        // 非主进程时给 WebView 设置单独的数据目录
        Context context = getApplicationContext();
        // From Android P on, the processes of one app cannot share a WebView data directory, so
        // each non-main process sets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String packageName = context.getApplicationContext().getPackageName();
            String processName;
            // The process name is cached in CurrentProcess.name; when it is empty, it is found by
            // matching this pid among the running app processes.
            if (TextUtils.isEmpty(CurrentProcess.name)) {
                int myPid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                        ((ActivityManager) context.getApplicationContext()
                                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
                // A null list leaves the name empty, and an unmatched pid leaves
                // CurrentProcess.name as it was; in either case the name differs from the package
                // name, so the suffix is applied.
                if (runningAppProcesses == null) {
                    processName = "";
                } else {
                    for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                        if (info.pid == myPid) {
                            CurrentProcess.name = info.processName;
                            break;
                        }
                    }
                    processName = CurrentProcess.name;
                }
            } else {
                processName = CurrentProcess.name;
            }
            // The main process is named after the package, so only the other processes take the
            // suffix.
            if (!packageName.equals(processName)) {
                try {
                    // This throws if WebView was already used in this process; the error is caught
                    // so that service creation goes on.
                    WebView.setDataDirectorySuffix("lucky_dog_sdk_proc_webview_data_dir");
                } catch (Throwable e) {
                    DogLogger.info("FixHelper",
                            "fixMultiProcessWebView: 尝试修正target28的WebView跨进程问题时发生异常，直接捕获");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        /* 执行初始化 */
        processSetup(intent);

        /* 解析并执行各类型动作 */
        final int cmd = intent != null ? intent.getIntExtra(CMD_EXTRA, -1) : -1;
        boolean fromInfoFlow = intent != null && intent.getBooleanExtra(IS_FROM_INFO_FLOW_EXTRA,
                false);
        DogLogger.info("LuckyDogService", "onStartCommand: 接收到命令：", cmd, "， 当前初始化状态为：", LuckyDogManager.getInstance()
                .isInitialized());

        switch (cmd) {
            case 1: { // 展示老虎机
                // A null or unparseable slot extra gives null, which only produces a log line
                // below.
                SlotPossibility slotPossibility = SlotPossibility.fromJson(intent != null ? intent
                        .getStringExtra(SLOT_EXTRA) : null);
                if (slotPossibility != null) {
                    LuckyDogManager manager = LuckyDogManager.getInstance();
                    if (manager.isInitialized()) {
                        DogLogger.info("LuckyDogCore", "showSlot: 调用了 showSlot 接口");
                        // An unavailable possibility is logged and dropped.
                        if (!slotPossibility.isAvailable()) {
                            DogLogger.info("LuckyDogService", "onStartCommand: ", slotPossibility, " is not available");
                            break;
                        }
                        SlotLauncher.show(manager.context, slotPossibility);
                    } else {
                        DogLogger.info("LuckyDogCore",
                                "showSlot: 尝试展示老虎机对话框，但是此时未获取到服务器时间");
                        // When the SDK is not initialized, the manager is asked to sync server
                        // time instead of showing the dialog; the slot is not shown later by this
                        // code.
                        manager.syncServerTime();
                    }
                } else {
                    DogLogger.info("LuckyDogService", "onStartCommand: 传入的 slotPossibility 为null");
                }
                break;
            }
            case 0: { // 同步服务器时间
                LuckyDogManager.getInstance().syncServerTime();
                break;
            }
            case 2: { // 手动同步配置数据
                LuckyDogManager.getInstance().syncConfig();
                break;
            }
            case 3: { // 手动同步币种和汇率信息
                LuckyDogManager.getInstance().syncCurrency();
                break;
            }
            case 4: { // 手动同步积分信息
                LuckyDogManager.getInstance().syncCredits();
                break;
            }
            case 5: { // 更新 fromInfoFlow
                // The flag defaults to false when the intent lacks the extra.
                LuckyDogManager.getInstance().fromInfoFlow = fromInfoFlow;
                break;
            }
            default: {
                break;
            }
        }

        // Returns Service's default start mode, START_STICKY for current targets, so the system
        // may restart the service with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化 SDK, 每个子进程都需要执行初始化流程
     */
    private void processSetup(Intent intent) {
        SdkParams sdkParams = null;
        // Intent params take priority; saved config from ConfigLoader is read only when the intent
        // has none and the SDK is not yet initialized.
        String params = intent != null ? intent.getStringExtra(PARAMS_EXTRA) : null;
        if (!TextUtils.isEmpty(params)) {
            sdkParams = SdkParams.fromJson(params);
        }
        if (sdkParams != null) {
            DogLogger.info("LuckyDogService", "processSetup: 成功解析Params参数");
        } else if (!LuckyDogManager.getInstance().isInitialized()) {
            DogLogger.info("LuckyDogService", "processSetup: 解析Params参数失败，读取已保存的配置");
            sdkParams = ConfigLoader.getInstance(this).load().build();
        }
        // Skipped when the manager is already initialized, so params carried by later intents are
        // not applied.
        if (sdkParams != null && !LuckyDogManager.getInstance().isInitialized()) {
            DogLogger.info("LuckyDogService", "processSetup: 执行 SDK 初始化");
            LuckyDogManager manager = LuckyDogManager.getInstance();
            // The application, the context and the reset screen density are all in place before
            // setup runs.
            manager.application = getApplication();
            manager.context = getApplicationContext();
            DrawUtils.resetDensity(manager.context);
            manager.setup(sdkParams);
        }
    }

}
