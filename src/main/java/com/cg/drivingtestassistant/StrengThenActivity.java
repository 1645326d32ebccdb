/*
 * Screen with no behaviour beyond BaseActivity; the strengthen tile starts it with the "sub"
 * extra.
 */
package com.cg.drivingtestassistant;

public class StrengThenActivity extends BaseActivity {
}
