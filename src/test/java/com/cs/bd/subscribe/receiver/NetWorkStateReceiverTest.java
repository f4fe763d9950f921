/*
 * Checks NetWorkStateReceiver's retry bookkeeping: adding an entry registers the receiver, and
 * each connected CONNECTIVITY_ACTION broadcast spends one try of every entry. Disconnected
 * broadcasts spend none. Once every entry has been dropped, the receiver unregisters itself.
 */
package com.cs.bd.subscribe.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {

    @Test
    public void connectedBroadcastsUseUpTriesThenTheReceiverUnregisters() {
        Application app = RuntimeEnvironment.getApplication();
        // One connected broadcast right after the first add spends one of that entry's tries
        // before the second entry joins.
        NetWorkStateReceiver.addEntry(app, new NetWorkStateReceiver.RetryEntry() { });
        broadcast(app, 1);
        NetWorkStateReceiver.addEntry(app, new NetWorkStateReceiver.RetryEntry() { });

        // Disconnected broadcasts take no try.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).clearAllNetworks();
        broadcast(app, 5);
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A single registration after two adds shows the second add did not register a second
        // copy.
        assertEquals(1, receivers(app));

        // The first entry has 2 tries left, the second 3; each is dropped on the broadcast after its last.
        broadcast(app, 3);
        // After three broadcasts the first entry has been dropped, and the second has spent its
        // last try but is kept until the next connected broadcast, which drops it and leaves the
        // receiver with no entries.
        assertEquals(1, receivers(app));
        broadcast(app, 1);
        assertEquals(0, receivers(app));
    }

    private static void broadcast(Application app, int times) {
        for (int i = 0; i < times; i++) {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Counts only registrations whose receiver is a NetWorkStateReceiver, ignoring any others the
     * app holds.
     */
    private static long receivers(Application app) {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof NetWorkStateReceiver).count();
    }
}
