/*
 * Dialog button handler that opens the question screen in "continue" mode at the saved question
 * number. It carries the subject and practice type.
 */
package com.cg.drivingtestassistant;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 继续上一次的练习
 */
public class ResumePracticeListener implements DialogInterface.OnClickListener {

    private final SubActivity activity;
    private final String type;
    private final int index;

    public ResumePracticeListener(SubActivity activity, String type, int index) {
        this.activity = activity;
        this.type = type;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, QuesActivityRe.class);
        // The subject is read when the button is clicked, not when the listener is built.
        intent.putExtra("sub", activity.subject);
        intent.putExtra("Ques", type);
        intent.putExtra("mode", "continue");
        // index is the stored ques_id; a record that holds 7 gives index 7.
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }
}
