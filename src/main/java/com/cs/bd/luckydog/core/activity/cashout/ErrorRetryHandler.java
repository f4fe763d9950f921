/*
 * Handles errors from the item-list request. An ErrorUtil with code 10013 starts a recovery-time
 * request, whose result reaches the view through RetrySubmitCallback, and returns true as handled.
 * Every other error, including other throwable types, returns false.
 */
package com.cs.bd.luckydog.core.activity.cashout;

import com.cs.bd.luckydog.core.net.request.ErrorUtil;
import com.cs.bd.luckydog.core.net.request.RecoveryTimeRequest;

import flow.frame.util.function.Handler;

final class ErrorRetryHandler implements Handler {

    final CashOutPresenter presenter;

    ErrorRetryHandler(CashOutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object handle(Object o) {
        Throwable t = (Throwable) o;
        if (t instanceof ErrorUtil) {
            ErrorUtil errorUtil = (ErrorUtil) t;
            // error 10013: load the recovery time instead and report the error as handled
            if (errorUtil.mErr == 10013) {
                presenter.execute(new RecoveryTimeRequest(), new RetrySubmitCallback(this), null);
                return true;
            }
        }
        return false;
    }
}
