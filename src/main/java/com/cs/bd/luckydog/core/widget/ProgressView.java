package com.cs.bd.luckydog.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar that shows a value against a maximum.
 */
public class ProgressView extends ProgressBar {

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * Fills value / max of the bar, e.g. 3.5 of 5 fills 70%; the bar keeps within empty and full.
     */
    public void setProgress(float value, float max) {
        setProgress(Math.round(value / max * getMax()));
    }
}
