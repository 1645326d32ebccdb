/*
 * Dialog button handler for starting over. It resets ques_id to 1 in the answer-record rows
 * matched by args, then opens the question screen in "new" mode. args must hold subject, car type,
 * user id and practice type, in that order, to fill the four placeholders.
 */
package com.cg.drivingtestassistant;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 不继续上一次的练习，重新开始：上次练习到的题号回到第一题
 */
public class SkipResumeListener implements DialogInterface.OnClickListener {

    private final SubActivity activity;
    private final String type;
    private final String[] args;

    public SkipResumeListener(SubActivity activity, String type, String[] args) {
        this.activity = activity;
        this.type = type;
        this.args = args;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContentValues values = new ContentValues();
        // Rows that args does not match keep their ques_id, and no row is inserted when none
        // match.
        values.put("ques_id", 1);
        activity.dbHelper.update("t_answer_record", values,
                "km_id=? and autocar_type=?and create_uid=? and prac_type=?", args);
        // The reset is written before the screen starts, so a stored question of 7 is already 1 by
        // then.
        Intent intent = new Intent(activity, QuesActivityRe.class);
        intent.putExtra("sub", activity.subject);
        intent.putExtra("Ques", type);
        intent.putExtra("mode", "new");
        activity.startActivity(intent);
    }
}
