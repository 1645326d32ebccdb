/*
 * Base class for the app's screens. It shares fields for car type, subject, preferences and the
 * online flag, plus a click handler that layouts can name on their back buttons.
 */
package com.cg.drivingtestassistant;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/**
 * 各页面的基类
 */
public class BaseActivity extends Activity {

    protected int carType;
    protected int subject;
    protected SharedPreferences preferences;
    protected boolean isOnline;

    /**
     * 布局中返回按钮的点击回调：离开当前页面
     *
     * @param view 被点击的视图
     */
    public void btnOnClick(View view) {
        finish();
    }
}
