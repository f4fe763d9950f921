/*
 * Success callback of the order request. It asks the view to show the inform dialog, and
 * confirming that dialog reloads the price.
 */
package com.cs.bd.luckydog.core.activity.cashout;

import flow.frame.util.callback.Callback;

final class SubmitFeedbackCallback implements Callback {

    final UploadCallback uploadCallback;

    SubmitFeedbackCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public final void onCall(Object o) {
        uploadCallback.presenter.getComponent(CashOutCallback.class).showInformDialog();
    }
}
