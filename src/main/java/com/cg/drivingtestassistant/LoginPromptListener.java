/*
 * Dialog button handler that starts LoginActivity from the given subject screen. It passes no
 * extras, not even the subject.
 */
package com.cg.drivingtestassistant;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 打开登录页面
 */
public class LoginPromptListener implements DialogInterface.OnClickListener {

    private final SubActivity activity;

    public LoginPromptListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The subject screen is the context here, so the login screen goes onto that screen's
        // task.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
