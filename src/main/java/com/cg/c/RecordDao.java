/*
 * Converts cursors over t_answer_record into lists of AnswerRecord.
 */
package com.cg.c;

import android.database.Cursor;

import com.cg.b.AnswerRecord;

import java.util.ArrayList;
import java.util.List;

public class RecordDao {

    /**
     * 把查询结果的每一行转成答题记录，并关闭游标
     */
    public static List<AnswerRecord> toAnswerRecords(Cursor cursor) {
        List<AnswerRecord> records = new ArrayList<>();
        try {
            // Throws IllegalArgumentException if the query did not select ques_id; the finally
            // block still closes the cursor.
            int quesId = cursor.getColumnIndexOrThrow("ques_id");
            while (cursor.moveToNext()) {
                records.add(new AnswerRecord(cursor.getInt(quesId)));
            }
        } finally {
            cursor.close();
        }
        return records;
    }
}
