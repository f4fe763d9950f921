/*
 * Reads the possibility from the intent's extra and shows its chance of a win as a whole
 * percentage in a single text view.
 */
package com.cs.bd.luckydog.core.activity.slot;

import android.os.Bundle;
import android.widget.TextView;

import com.cs.bd.luckydog.core.R;
import com.cs.bd.luckydog.core.SlotPossibility;

import flow.frame.activity.ActivityDelegate;

/**
 * The slot screen: it shows the chance of a win that its possibility gives.
 */
public class SlotActivity extends ActivityDelegate {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SlotPossibility possibility = SlotPossibility.fromJson(
                activity.getIntent().getStringExtra(SlotLauncher.POSSIBILITY_EXTRA));
        TextView text = new TextView(context);
        // The chance is rounded to a whole percent: 0.257 becomes 25.7, which rounds to 26.
        text.setText(context.getString(R.string.luckydog_slot_possibility,
                Math.round(possibility.mPossibility * 100)));
        activity.setContentView(text);
    }
}
