/*
 * Immutable holder for one question number read from the answer-record table.
 */
package com.cg.b;

/**
 * 答题记录：上次练习到的题号
 */
public class AnswerRecord {

    private final int quesId;

    public AnswerRecord(int quesId) {
        this.quesId = quesId;
    }

    public int getQuesId() {
        return quesId;
    }
}
