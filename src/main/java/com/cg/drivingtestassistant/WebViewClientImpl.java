/*
 * WebView client that runs after each page load. It closes the loading dialog, marks the web
 * screen as logged in when the URL matches either login pattern, and closes the logout dialog when
 * a logout URL finishes.
 */
package com.cg.drivingtestassistant;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页在本视图内打开；加载完成后关闭对话框并记录登录状态
 */
public class WebViewClientImpl extends WebViewClient {

    private final WebViewActivity activity;

    public WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingDialog.dismiss();
        // The match is by substring, so URLs with extra parameters still count; isLoggedIn is only
        // set to true here, never reset.
        if (url.contains("passport.php?do=Login") || url.contains("http://xui.ptlogin2.qq.com/")) {
            activity.isLoggedIn = true;
        }
        // 退出页面也可能由网页里的链接打开，那时没有退出对话框
        if (url.contains("do=logout") && activity.logoutDialog != null) {
            activity.logoutDialog.dismiss();
        }
    }
}
