package com.cs.bd.luckydog.core.activity.cashout;

import android.content.Intent;

import com.cs.bd.luckydog.core.net.bean.CreditInfo;
import com.cs.bd.luckydog.core.net.bean.RecoveryTime;

/**
 * View operations that the presenter and activity reach through getComponent and resolve(CashOutCallback.class).
 */
public interface CashOutCallback {

    void showPrice(CreditInfo creditInfo, String price);

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void showInformDialog();

    void showRecoveryTime(RecoveryTime recoveryTime);

}
