/*
 * Error handler that closes the loading dialog, shows a short toast and finishes the video screen.
 */
package com.cg.drivingtestassistant;

import android.media.MediaPlayer;
import android.widget.Toast;

/**
 * 视频无法播放时提示用户并离开页面
 */
public class VideoErrorListener implements MediaPlayer.OnErrorListener {

    private final VideoActivity activity;

    public VideoErrorListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "抱歉，该视频无法播放", Toast.LENGTH_SHORT).show();
        activity.finish();
        // Returning true marks the error as handled, so the player does not also call the
        // completion listener.
        return true;
    }
}
