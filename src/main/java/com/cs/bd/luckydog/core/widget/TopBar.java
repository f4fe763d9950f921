/*
 * Builds a top bar in code: a FrameLayout holding one Button with the return label, at the start
 * edge and centred vertically.
 */
package com.cs.bd.luckydog.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cs.bd.luckydog.core.R;

/**
 * A screen's top bar with a return button.
 */
public class TopBar extends FrameLayout {

    private final Button returnBtn;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button is created here rather than inflated, so it exists as soon as the view is
        // constructed and the listener can be set at once.
        returnBtn = new Button(context);
        returnBtn.setText(R.string.luckydog_return);
        addView(returnBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setReturnBtnClickListener(View.OnClickListener listener) {
        returnBtn.setOnClickListener(listener);
    }
}
