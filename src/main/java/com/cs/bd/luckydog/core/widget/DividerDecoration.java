package com.cs.bd.luckydog.core.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Draws a drawable between items: HORIZONTAL between columns, VERTICAL between rows.
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation, int drawableId) {
        super(context, orientation);
        setDrawable(context.getResources().getDrawable(drawableId, context.getTheme()));
    }
}
