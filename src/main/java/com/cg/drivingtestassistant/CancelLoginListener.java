/*
 * Dialog button handler that only dismisses its dialog and starts nothing.
 */
package com.cg.drivingtestassistant;

import android.content.DialogInterface;

/**
 * 暂不登录，关闭对话框
 */
public class CancelLoginListener implements DialogInterface.OnClickListener {

    public CancelLoginListener(SubActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
