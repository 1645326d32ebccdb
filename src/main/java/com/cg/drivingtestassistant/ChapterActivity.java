/*
 * Screen with no behaviour beyond BaseActivity; the subject screen starts it with the "sub" extra.
 */
package com.cg.drivingtestassistant;

public class ChapterActivity extends BaseActivity {
}
