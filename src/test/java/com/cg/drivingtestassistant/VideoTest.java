/*
 * Robolectric tests of the video path. Each before-exam list opens VideoActivity with a URL, and
 * the player's prepared, completion and error callbacks close the loading dialog and the screen.
 */
package com.cg.drivingtestassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * The URL of the first gesture video, listed in before6/desc.txt.
     */
    private static final String URL = "http://video.example/gesture/tzxh.mp4";

    @Test
    public void beforeListsStartTheirVideos() {
        // Titles for items 4 to 6, indexed by item - 4.
        String[] titles = {"考前须知", "考场指南", "交警手势"};
        for (int item = 4; item <= 6; item++) {
            BeforeActivity activity = Screens.start(BeforeActivity.class, new Intent().putExtra("item", item));
            assertEquals(titles[item - 4], Screens.text(activity, R.id.tv_title));
            // Row 0 is the first video, because the title line was taken out of the list.
            Intent video = Screens.clickItem(activity, R.id.listView, 0);
            assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
            assertTrue(video.getStringExtra("videoUrl").startsWith("http://video.example/"));
        }
        BeforeActivity gestures = Screens.start(BeforeActivity.class, new Intent().putExtra("item", 6));
        // Only the name part shows in the row, while the click carries the URL part.
        assertEquals("停止信号", Screens.row(gestures, R.id.listView, 0));
        assertEquals(URL, Screens.clickItem(gestures, R.id.listView, 0).getStringExtra("videoUrl"));
    }

    private static VideoActivity play() {
        return Screens.start(VideoActivity.class, new Intent().putExtra("videoUrl", URL));
    }

    /**
     * The shadow exposes the URI and listeners that the screen set on the view.
     */
    private static ShadowVideoView video(VideoActivity activity) {
        return shadowOf((VideoView) activity.findViewById(R.id.videoview));
    }

    @Test
    public void videoPlaysThenLeaves() {
        VideoActivity activity = play();
        // The loading dialog stays up until the player reports it is prepared.
        assertTrue(activity.progressDialog.isShowing());
        assertEquals(URL, video(activity).getVideoURIString());
        // The callbacks are called directly because Robolectric plays no media; the listeners
        // ignore the player argument, so null is accepted.
        video(activity).getOnPreparedListener().onPrepared(null);
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
        // Completion finishes the screen.
        video(activity).getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoErrorTellsTheUserAndLeaves() {
        VideoActivity activity = play();
        // onError must return true; the handler ignores the what and extra values.
        assertTrue(video(activity).getOnErrorListener().onError(null, 1, 0));
        assertFalse(activity.progressDialog.isShowing());
        // The toast text must match VideoErrorListener's message exactly.
        assertEquals("抱歉，该视频无法播放", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
