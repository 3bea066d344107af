/*
 * A single test checks that VideoView's prepareMediaPlayer prepares a player that already has a
 * source and starts playback. ShadowMediaPlayer is told this URL's media lasts 60000 ms and
 * prepares with no delay. The player is set to throw on calls made in the wrong state. The view's
 * player and status are set directly, and the test expects prepareMediaPlayer to return true and
 * the player to be playing once the looper idles.
 */
package com.rendatro.qcy.ui.widget.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The video view plays the source its player was given. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    @Test
    public void aPlayerGivenASourceIsPreparedAndPlays() throws Exception {
        String url = "http://127.0.0.1/video/v1.mp4";
        // Registering media info for this exact data source gives the shadow player something to
        // prepare when setDataSource receives the same URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        view.mediaPlayer = new MediaPlayer();
        // as the device's player does, a call in a state that doesn't allow it throws
        shadowOf(view.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        view.mediaPlayer.setDataSource(url);
        // The status is set directly to preparing, the state the view is in when it calls
        // prepareMediaPlayer itself.
        view.playerStatus = VideoView.STATE_PREPARING;

        assertTrue(view.prepareMediaPlayer());
        // Idling delivers the queued prepared callback, which is what lets playback begin.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.mediaPlayer.isPlaying());
    }
}
