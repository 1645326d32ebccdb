/*
 * Screen with no behaviour beyond BaseActivity; other code starts it with the sub, Ques, mode and,
 * on resume, index extras.
 */
package com.cg.drivingtestassistant;

public class QuesActivityRe extends BaseActivity {
}
