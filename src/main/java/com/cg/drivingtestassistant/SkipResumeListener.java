package com.cg.drivingtestassistant;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 不继续上一次的练习，重新开始
 */
public class SkipResumeListener implements DialogInterface.OnClickListener {

    private final SubActivity activity;
    private final String type;

    public SkipResumeListener(SubActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, QuesActivityRe.class);
        intent.putExtra("sub", activity.subject);
        intent.putExtra("Ques", type);
        intent.putExtra("mode", "new");
        activity.startActivity(intent);
    }
}
