package standin;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for what lies behind the ad SDK stand-ins in stubs/: the ad networks' servers, which
 * answer a load on the main thread a moment later, and the person who watches an ad, who may
 * click it or close it before its end (clicks, skips; both off unless set).
 */
public final class AdNetwork {

    public static boolean clicks;
    public static boolean skips;

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static boolean isEmpty(String id) {
        return id == null || id.isEmpty();
    }
}
