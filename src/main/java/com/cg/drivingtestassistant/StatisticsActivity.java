/*
 * Screen with no behaviour beyond BaseActivity; the record tile starts it with the "sub" extra.
 */
package com.cg.drivingtestassistant;

public class StatisticsActivity extends BaseActivity {
}
