/*
 * Screen with no behaviour beyond BaseActivity; the strengthen tile opens it with "sub" when
 * isShared is false.
 */
package com.cg.drivingtestassistant;

public class ShareStrengThenActivity extends BaseActivity {
}
