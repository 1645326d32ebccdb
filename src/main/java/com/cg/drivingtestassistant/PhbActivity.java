/*
 * Screen with no behaviour beyond BaseActivity; the ranking tile starts it with the "sub" extra
 * when the user is online.
 */
package com.cg.drivingtestassistant;

public class PhbActivity extends BaseActivity {
}
