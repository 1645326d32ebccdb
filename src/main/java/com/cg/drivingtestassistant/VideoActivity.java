/*
 * Plays the video at the videoUrl intent extra in a CustomVideoView with standard media controls,
 * showing a cancelable loading dialog meanwhile. Completion, error and preparation are handled by
 * separate listener classes that are given this activity. Playback pauses in onPause and stops in
 * onDestroy.
 */
package com.cg.drivingtestassistant;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;

import com.cg.view.CustomVideoView;

@SuppressWarnings("unused")
public class VideoActivity extends Activity {

	private CustomVideoView videoView;
	
	ProgressDialog progressDialog;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);

		progressDialog = ProgressDialog.show(this, "", "视频正在加载中..");
		progressDialog.setCancelable(true);
		progressDialog.show();
		String uri = getIntent().getStringExtra("videoUrl");
		
		videoView = (CustomVideoView) findViewById(R.id.videoview);
		
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));

		MediaController mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		// Uri.parse needs a non-null string, so a launch without videoUrl fails here.
		videoView.setVideoURI(Uri.parse(uri));
		videoView.start();
	}

	@Override
	protected void onDestroy() {
		videoView.stopPlayback();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		videoView.pause();
		super.onPause();
	}
}
