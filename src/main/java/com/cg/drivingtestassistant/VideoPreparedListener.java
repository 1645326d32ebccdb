/*
 * Closes the video screen's loading dialog once the player is prepared; the screen stays open to
 * play.
 */
package com.cg.drivingtestassistant;

import android.media.MediaPlayer;

/**
 * 视频准备好后关闭加载对话框
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    private final VideoActivity activity;

    public VideoPreparedListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.progressDialog.dismiss();
    }
}
