/*
 * Robolectric tests of WebViewActivity. Each test starts the activity with "url" and optional
 * "title" or "postData" extras, then drives it by firing the WebView client's onPageFinished,
 * clicking the back image or sending the back key. It then checks the loading and logout dialogs,
 * the isLoggedIn flag and whether the activity is finishing. Every helper ends with Screens.next
 * before the test asserts. Tests that need somewhere to go back to push entries onto the
 * ShadowWebView history first.
 */
package com.cg.drivingtestassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String ROOT = "http://community.beta.example/";
    private static final String LOGIN = "https://community.alpha.example/passport.php?do=Login";
    /**
     * LOGOUT is on ROOT's host while LOGIN is on another host over https; tests match the last
     * loaded URL against LOGOUT to see that the activity issued a logout.
     */
    private static final String LOGOUT = "http://community.beta.example/passport.php?do=logout";

    private static WebViewActivity start(String url) {
        return Screens.start(WebViewActivity.class, new Intent().putExtra("url", url).putExtra("title", "微社区"));
    }

    private static ShadowWebView web(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    /** The page at url has finished loading. */
    private static void finished(WebViewActivity activity, String url) {
        // The client is called directly, so the activity sees whatever URL is passed here as the
        // page that just finished, whether or not it was ever loaded.
        web(activity).getWebViewClient().onPageFinished(activity.findViewById(R.id.webview), url);
        Screens.next(activity);
    }

    private static void back(WebViewActivity activity) {
        activity.findViewById(R.id.img_back).performClick();
        Screens.next(activity);
    }

    private static void backKey(WebViewActivity activity) {
        // Both the down and the up event are sent, as a real key press delivers the pair.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.next(activity);
    }

    @Test
    public void showsThePageAndLeavesWhenNotLoggedIn() {
        WebViewActivity activity = start(ROOT);
        assertEquals("微社区", Screens.text(activity, R.id.tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_sub_icon).getVisibility());
        assertTrue(activity.loadingDialog.isShowing());
        assertEquals(ROOT, web(activity).getLastLoadedUrl());
        finished(activity, ROOT);
        assertFalse(activity.loadingDialog.isShowing());
        // a log-out link followed in the page, with no log-out dialog
        finished(activity, LOGOUT);
        // Once the logout URL has finished, the flag is cleared, so the back click below finishes
        // the activity instead of logging out again.
        assertFalse(activity.isLoggedIn);
        back(activity);
        assertTrue(activity.isFinishing());

        activity = start(ROOT);
        backKey(activity);
        assertTrue(activity.isFinishing());
    }

    /** Keeps what the page posts, which Robolectric's WebView drops. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both fields stay null until the activity calls postUrl.
         */
        String postedUrl;
        byte[] postData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            postData = data;
        }
    }

    @Test
    @Config(shadows = PostingWebView.class)
    public void backGoesBackInHistoryWhenLoggedIn() {
        WebViewActivity activity = Screens.start(WebViewActivity.class,
                new Intent().putExtra("url", LOGIN).putExtra("postData", "account=a&password=b"));
        // The Config shadows setting makes the extracted shadow a PostingWebView.
        PostingWebView posting = Shadow.extract(activity.findViewById(R.id.webview));
        assertEquals(LOGIN, posting.postedUrl);
        assertEquals("account=a&password=b", new String(posting.postData, StandardCharsets.UTF_8));
        // A null last loaded URL shows that the login page went through postUrl rather than
        // loadUrl.
        assertNull(posting.getLastLoadedUrl());
        finished(activity, LOGIN);
        assertTrue(activity.isLoggedIn);
        // With two history entries, going back lands on LOGIN, so back navigates and leaves the
        // activity open.
        web(activity).pushEntryToHistory(LOGIN);
        web(activity).pushEntryToHistory(ROOT + "forum.php");
        back(activity);
        assertEquals(LOGIN, ((WebView) activity.findViewById(R.id.webview)).getUrl());
        assertFalse(activity.isFinishing());

        // The forum page is pushed again so the back key also has an entry to return from.
        web(activity).pushEntryToHistory(ROOT + "forum.php");
        backKey(activity);
        assertEquals(LOGIN, ((WebView) activity.findViewById(R.id.webview)).getUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void qqLoginPageLogsOutAndLeaves() {
        WebViewActivity activity = start(ROOT);
        String qq = "http://xui.ptlogin2.qq.com/cgi-bin/xlogin";
        web(activity).pushEntryToHistory(ROOT);
        web(activity).pushEntryToHistory(qq);
        // The qq login page finishing counts as logged in, even though no login URL was posted.
        finished(activity, qq);
        assertTrue(activity.isLoggedIn);
        backKey(activity);
        // Back from there loads LOGOUT and shows the logout dialog without finishing; the activity
        // only finishes once LOGOUT itself finishes.
        assertEquals(LOGOUT, web(activity).getLastLoadedUrl());
        assertTrue(activity.logoutDialog.isShowing());
        assertFalse(activity.isLoggedIn);
        assertFalse(activity.isFinishing());
        finished(activity, LOGOUT);
        assertFalse(activity.logoutDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rootLogsOutOnlyWhenOnline() {
        // No isOnLine preference has been written yet, so a logged-in back press just finishes.
        WebViewActivity offline = start(ROOT);
        offline.isLoggedIn = true;
        back(offline);
        assertTrue(offline.isFinishing());

        // The write uses commit, so the flag is stored before the next activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("master", Context.MODE_PRIVATE)
                .edit().putBoolean("isOnLine", true).commit();
        WebViewActivity online = start(ROOT);
        online.isLoggedIn = true;
        back(online);
        assertEquals(LOGOUT, web(online).getLastLoadedUrl());
        assertTrue(online.logoutDialog.isShowing());
        finished(online, LOGOUT);
        assertTrue(online.isFinishing());
    }
}
