package com.cs.bd.luckydog.core.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import flow.frame.util.callback.Callback;

import java.util.Locale;

/**
 * A text that counts down to a time as hh:mm:ss, once a second, and calls the complete callback
 * when it gets there.
 */
public class CountDownTextView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = this::tick;

    private Callback<Void> completeCallback;

    /**
     * When the countdown ends, on SystemClock.elapsedRealtime's clock.
     */
    private long endTime;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompleteCallback(Callback<Void> completeCallback) {
        this.completeCallback = completeCallback;
    }

    /**
     * Stops a running countdown; its callback is not called.
     */
    public void reset() {
        handler.removeCallbacks(tick);
    }

    /**
     * Counts down recoveryTime milliseconds.
     */
    public void start(long recoveryTime) {
        reset();
        endTime = SystemClock.elapsedRealtime() + recoveryTime;
        tick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    private void tick() {
        long left = endTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            if (completeCallback != null) {
                completeCallback.onCall(null);
            }
            return;
        }
        long seconds = (left + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        // The next tick comes when the shown second changes.
        handler.postDelayed(tick, (left - 1) % 1000 + 1);
    }
}
