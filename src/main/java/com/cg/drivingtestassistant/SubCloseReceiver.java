/*
 * Receiver that finishes the subject screen it was built with on every broadcast delivered to it.
 * The intent is never inspected, so the action filter used at registration decides which
 * broadcasts count.
 */
package com.cg.drivingtestassistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到 com.cg.subClose 广播时关闭科目首页
 */
public class SubCloseReceiver extends BroadcastReceiver {

    private final SubActivity activity;

    public SubCloseReceiver(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
