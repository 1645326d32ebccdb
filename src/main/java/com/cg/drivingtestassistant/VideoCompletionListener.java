/*
 * Finishes the video screen when playback reaches the end.
 */
package com.cg.drivingtestassistant;

import android.media.MediaPlayer;

/**
 * 视频播放完毕后离开页面
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    private final VideoActivity activity;

    public VideoCompletionListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finish();
    }
}
