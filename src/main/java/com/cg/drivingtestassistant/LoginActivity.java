/*
 * Screen with no behaviour beyond BaseActivity; the login prompt opens it without a subject extra.
 */
package com.cg.drivingtestassistant;

public class LoginActivity extends BaseActivity {
}
