/*
 * Counts down retry entries on connectivity broadcasts, using one shared receiver instance that is
 * registered only while it holds entries. addEntry lazily creates the instance and appends the
 * entry. If the receiver is not yet registered, addEntry registers it for CONNECTIVITY_ACTION on
 * the application context. Each broadcast that finds a connected network lowers every entry's ttl
 * by one and drops entries already at 0. Once the list is empty the receiver unregisters itself,
 * and a later addEntry registers it again. RetryEntry declares no callback, so the receiver itself
 * only keeps and removes entries.
 */
package com.cs.bd.subscribe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.cs.bd.commerce.util.NetUtil;
import com.cs.bd.subscribe.resource.SubscribeLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 网络重试连接器（失败重试）
 *
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    private static NetWorkStateReceiver instance;
    private List<RetryEntry> entries;
    private boolean registered;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = false;
        // From API 21 any connected network counts; older versions check only the Wi-Fi and mobile
        // network types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = manager.getAllNetworks();
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = manager.getNetworkInfo(networks[i]);
                if (networkInfo != null && networkInfo.isConnected()) {
                    isConnected = true;
                    break;
                }
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkInfo mobileNetworkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            isConnected = (wifiNetworkInfo != null && wifiNetworkInfo.isConnected())
                    || (mobileNetworkInfo != null && mobileNetworkInfo.isConnected());
        }

        if (isConnected) {
            SubscribeLog.isDebug();
            NetUtil.isWifiEnable(context);

            // 每次网络恢复时递减剩余重试次数，次数为 0 的条目被移除
            for (Iterator<RetryEntry> iterator = entries.iterator(); iterator.hasNext(); ) {
                RetryEntry next = iterator.next();
                // An entry starting at ttl 3 becomes 2, 1, then 0 over three connected broadcasts
                // and is removed on the fourth.
                if (next.ttl == 0) {
                    iterator.remove();
                } else {
                    int ttl = next.ttl - 1;
                    if (ttl >= 0) {
                        next.ttl = ttl;
                    }
                }
            }
        }

        // Checked on every broadcast, including disconnected ones, and uses the stored application
        // context so unregistering matches the context that registered.
        if (entries.size() == 0 && registered) {
            SubscribeLog.isDebug();
            this.context.unregisterReceiver(instance);
            registered = false;
        }

    }

    /**
     * Adds an entry to retry on the next network changes, and registers the one receiver for
     * connectivity changes while it has entries.
     */
    public static synchronized void addEntry(Context context, RetryEntry entry) {
        if (instance == null) {
            instance = new NetWorkStateReceiver();
            instance.entries = new ArrayList<>();
        }
        instance.entries.add(entry);
        if (!instance.registered) {
            instance.context = context.getApplicationContext();
            instance.context.registerReceiver(instance, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            instance.registered = true;
        }
    }

    public abstract static class RetryEntry {
        public RetryEntry() {
            // Each new entry survives three connected broadcasts before removal.
            this.ttl = 3;
        }

        int ttl;
    }
}
