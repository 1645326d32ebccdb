/*
 * Displays a web page in a WebView with JavaScript and the app cache enabled, taking the title,
 * url and optional postData from the launching intent. With postData it POSTs the UTF-8 bytes to
 * url; otherwise it loads url unless url is empty. Page events go to WebViewClientImpl. While
 * isLoggedIn is true, the on-screen back image and the hardware back key walk the history, and
 * leaving from a login-host page or from the community root while online loads the logout page
 * behind a progress dialog instead of closing. The two progress dialogs are created on first use
 * and reused.
 */
package com.cg.drivingtestassistant;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

public class WebViewActivity extends BaseActivity {

    ProgressDialog loadingDialog;
    ProgressDialog logoutDialog;
    private WebView webView;
    private String url;
    /**
     * Package-visible. Each logout path clears it, so the next back press closes the screen
     * normally.
     */
    boolean isLoggedIn = false;
    /**
     * Read once in onCreate from the master preferences and used to decide whether leaving the
     * community root triggers a logout.
     */
    private boolean isOnline;
    private SharedPreferences preferences;

    private void showLogoutProgress() {
        // Built once; its dismiss listener is a ProgressDismissListener given this activity.
        if (logoutDialog == null) {
            logoutDialog = new ProgressDialog(this);
            logoutDialog.setMessage("正在退出,请耐心等待!");
            logoutDialog.setOnDismissListener(new ProgressDismissListener(this));
        }
        logoutDialog.show();
    }

    private void showLoadingProgress() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("正在加载网页，请耐心等待!");
        }
        loadingDialog.show();
    }

    @Override
    public void btnOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // When not logged in, the back image simply closes the screen.
                if (isLoggedIn) {
                    if (webView.canGoBack()) {
                        String newUrl = webView.getUrl();
                        // A login-host page with history behind it counts as leaving the session,
                        // so the logout page is loaded instead of going back.
                        if (newUrl.contains("http://xui.ptlogin2.qq.com/")) {
                            showLogoutProgress();
                            isLoggedIn = false;
                            webView.loadUrl("http://community.beta.example/passport.php?do=logout");
                        } else {
                            // 返回前一个页面
                            webView.goBack();
                        }
                    }
                    else {
                        // With no history, leaving the community root while online logs out first,
                        // and any other page closes the screen.
                        if (webView.getUrl() != null && webView.getUrl().equals("http://community.beta.example/") && isOnline) {
                            showLogoutProgress();
                            isLoggedIn = false;
                            webView.loadUrl("http://community.beta.example/passport.php?do=logout");
                        } else
                            finish();

                    }

                } else {
                    finish();
                }
                break;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TextView txtTitle = (TextView) findViewById(R.id.tv_title);
        String title = getIntent().getStringExtra("title");
        preferences = getSharedPreferences("master", Context.MODE_PRIVATE);
        isOnline = preferences.getBoolean("isOnLine", false);
        ((ImageView) findViewById(R.id.iv_sub_icon)).setVisibility(View.GONE);
        txtTitle.setText(title);
        showLoadingProgress();
        url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.webview);
        /**
         * 步骤一：设置属性对象
         */
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setAppCacheEnabled(true);//开启cache
        // Cache files go to an app-private directory named cache obtained from getDir.
        webSettings.setAppCachePath(this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        /**
         * 步骤二：设置相关代理对象
         */
        webView.setWebViewClient(new WebViewClientImpl(this));
        String postData = getIntent().getStringExtra("postData");
        // A postData body, such as the community login form from SubActivity, is sent as a POST.
        // Null falls back to a GET, and an empty url loads nothing.
        if (postData != null) {
            webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        } else if (!url.equals("")) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors btnOnClick for the hardware back key. Returning true consumes the key, so the
        // activity stays open while the WebView navigates or logs out.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && isLoggedIn) {
            if (webView.canGoBack()) {
                String newUrl = webView.getUrl();
                if (newUrl.contains("http://xui.ptlogin2.qq.com/")) {
                    showLogoutProgress();
                    isLoggedIn = false;
                    webView.loadUrl("http://community.beta.example/passport.php?do=logout");
                } else {
                    // 返回前一个页面
                    webView.goBack();
                }
                return true;
            }
            if (webView.getUrl() != null && webView.getUrl().equals("http://community.beta.example/") && isOnline) {
                showLogoutProgress();
                isLoggedIn = false;
                webView.loadUrl("http://community.beta.example/passport.php?do=logout");
                return true;
            }
            // With no history and no logout case, the screen finishes and the key still passes to
            // the default handling.
            finish();
        }
        // Other keys, and back while not logged in, take the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

}
