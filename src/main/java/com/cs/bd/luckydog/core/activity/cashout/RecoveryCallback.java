/*
 * Passes a fetched recovery time to CashOutView.showRecoveryTime, which disables the button and
 * starts the countdown; a null result leaves the view unchanged.
 */
package com.cs.bd.luckydog.core.activity.cashout;

import com.cs.bd.luckydog.core.net.bean.RecoveryTime;

import flow.frame.util.callback.Callback;

final class RecoveryCallback implements Callback {

    final CashOutView view;

    RecoveryCallback(CashOutView view) {
        this.view = view;
    }

    @Override
    public final void onCall(Object o) {
        RecoveryTime recoveryTime = (RecoveryTime) o;
        if (recoveryTime != null) {
            view.showRecoveryTime(recoveryTime);
        }
    }
}
