package com.cs.bd.luckydog.core.activity.slot.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cs.bd.luckydog.core.R;
import com.cs.bd.luckydog.core.net.bean.ExchangeParams;

import flow.frame.activity.ActivityDelegate;
import flow.frame.activity.BaseDialog;
import flow.frame.util.ToastHelper;
import flow.frame.util.callback.Callback;

/**
 * The redeem form: account, name, note and one file, picked by another app and handed back through
 * onActivityResult. Submit is on once a file is picked, and sends the form once the account and the
 * name are filled in.
 */
public class RedeemDialog extends BaseDialog {

    private static final int REQUEST_FILE = 0x7ED;

    /**
     * Called with the form when it is submitted.
     */
    public Callback<ExchangeParams> onSubmitCallback;

    private Button fileBtn;

    private Button submitBtn;

    private String file;

    public RedeemDialog(ActivityDelegate delegate, String type) {
        super(delegate, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luckydog_dialog_redeem);
        fileBtn = findViewById(R.id.btn_file);
        submitBtn = findViewById(R.id.btn_submit);
        submitBtn.setEnabled(false);
        fileBtn.setOnClickListener(v -> delegate.activity.startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_FILE));
        submitBtn.setOnClickListener(v -> {
            ExchangeParams params = new ExchangeParams();
            params.account = text(R.id.et_account);
            params.contact = text(R.id.et_name);
            params.note = text(R.id.et_note);
            params.attachment = file;
            if (params.account.isEmpty() || params.contact.isEmpty()) {
                ToastHelper.show(getContext(), R.string.luckydog_redeem_missing);
                return;
            }
            if (onSubmitCallback != null) {
                onSubmitCallback.onCall(params);
            }
        });
    }

    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }

    /**
     * Takes the file that the picker started by this dialog hands back.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            file = data.getData().toString();
            fileBtn.setText(data.getData().getLastPathSegment());
            submitBtn.setEnabled(true);
        }
    }
}
