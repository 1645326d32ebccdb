/*
 * VideoView subclass with only the constructor that layout inflation needs, so it can be named in
 * XML.
 */
package com.cg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频页面布局中的视频视图
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
