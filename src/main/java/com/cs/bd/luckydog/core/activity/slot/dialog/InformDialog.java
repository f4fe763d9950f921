/*
 * A dialog with one confirm button, which closes the dialog and then runs onConfirmCallback if one
 * is set.
 */
package com.cs.bd.luckydog.core.activity.slot.dialog;

import android.os.Bundle;

import com.cs.bd.luckydog.core.R;

import flow.frame.activity.ActivityDelegate;
import flow.frame.activity.BaseDialog;
import flow.frame.util.callback.Callback;

/**
 * Tells that a request was sent; its button confirms and closes it.
 */
public class InformDialog extends BaseDialog {

    /**
     * Called when the button confirms.
     */
    public Callback<Void> onConfirmCallback;

    public InformDialog(ActivityDelegate delegate) {
        super(delegate, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luckydog_dialog_inform);
        // dismiss runs before the callback, so the dialog is already closing when the callback
        // runs. With no callback set, a tap only closes the dialog.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            if (onConfirmCallback != null) {
                onConfirmCallback.onCall(null);
            }
        });
    }
}
