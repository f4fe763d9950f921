/*
 * Receives the recovery time fetched by ErrorRetryHandler and, if it is not null, passes it to the
 * view through the presenter's CashOutCallback component, which disables the button and starts the
 * countdown.
 */
package com.cs.bd.luckydog.core.activity.cashout;

import com.cs.bd.luckydog.core.net.bean.RecoveryTime;

import flow.frame.util.callback.Callback;

final class RetrySubmitCallback implements Callback {

    final ErrorRetryHandler errorHandler;

    RetrySubmitCallback(ErrorRetryHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onCall(Object o) {
        RecoveryTime recoveryTime = (RecoveryTime) o;
        if (recoveryTime != null) {
            errorHandler.presenter.getComponent(CashOutCallback.class).showRecoveryTime(recoveryTime);
        }
    }
}
