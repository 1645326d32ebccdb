/*
 * Finishes the web screen whenever the dialog it is attached to is dismissed, whether the user
 * closes it or code does, as in WebViewClientImpl.
 */
package com.cg.drivingtestassistant;

import android.content.DialogInterface;

/**
 * 退出对话框关闭后离开网页页面
 */
public class ProgressDismissListener implements DialogInterface.OnDismissListener {

    private final WebViewActivity activity;

    public ProgressDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
