/*
 * Shows the user's points in a TextView by formatting the credit's point into the
 * luckydog_credit_points string resource.
 */
package com.cs.bd.luckydog.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cs.bd.luckydog.core.R;
import com.cs.bd.luckydog.core.net.bean.CreditInfo;

/**
 * A bar that shows the user's points.
 */
public class CreditBar extends TextView {

    public CreditBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCredit(CreditInfo creditInfo) {
        // Replaces the text on each call; creditInfo is dereferenced, so it must not be null.
        setText(getContext().getString(R.string.luckydog_credit_points, creditInfo.point));
    }
}
