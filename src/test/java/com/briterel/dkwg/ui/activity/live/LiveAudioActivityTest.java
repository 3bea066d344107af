/*
 * Each test starts a local server, sets the qcy.server property to it, registers media info for
 * the room's stream URL with Robolectric's shadow media player, and opens the audio live room for
 * the id in the roomid extra. The tests then run the main looper until the LivePlayer2 view leaves
 * the stopped status or a deadline passes. Room l301 must reach started, go to paused when the
 * activity is paused and stopped, and reach started again after restart. Room l302 must hide the
 * player, show the no-live image and leave the player stopped.
 */
package com.briterel.dkwg.ui.activity.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.video.LivePlayer2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import server.LocalServer;

/** The audio live room, opened with its room id, plays the stream its room names. */
@RunWith(RobolectricTestRunner.class)
public class LiveAudioActivityTest {
    private LocalServer server;

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void roomPlaysItsStream() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        // the device's player can open the room's stream
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/live/l301.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity room = Robolectric.buildActivity(LiveAudioActivity.class,
                new Intent().putExtra("roomid", "l301")).setup().get();
        LivePlayer2 player = room.findViewById(R.id.player);
        // The update clause sleeps 50 ms each turn and idle() runs the main-looper work queued so
        // far; the loop ends once the status leaves stopped or 10 seconds pass, and the assertion
        // below then decides.
        for (long end = System.currentTimeMillis() + 10000; player.mPlayerStatus == LivePlayer2.STATUS_STOPPED
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(LivePlayer2.STATUS_STARTED, player.mPlayerStatus);
    }

    @Test
    public void roomPlaysAgainWhenTheUserComesBack() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/live/l301.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<LiveAudioActivity> controller = Robolectric.buildActivity(LiveAudioActivity.class,
                new Intent().putExtra("roomid", "l301")).setup();
        LivePlayer2 player = controller.get().findViewById(R.id.player);
        for (long end = System.currentTimeMillis() + 10000; player.mPlayerStatus == LivePlayer2.STATUS_STOPPED
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the free room goes to the background and back
        controller.pause().stop();
        // Checked before the return so the test shows the pause came from going to the background,
        // not from the later steps.
        assertEquals(LivePlayer2.STATUS_PAUSED, player.mPlayerStatus);
        // Restart, start and resume is the order an activity goes through when it comes back to
        // the foreground.
        controller.restart().start().resume();
        // One second of looper time lets the work posted on resume run before the status is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LivePlayer2.STATUS_STARTED, player.mPlayerStatus);
    }

    @Test
    public void roomNotLivePlaysNothing() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/live/l302.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity room = Robolectric.buildActivity(LiveAudioActivity.class,
                new Intent().putExtra("roomid", "l302")).setup().get();
        LivePlayer2 player = room.findViewById(R.id.player);
        // the waiting room's detail hides the player, or (wrongly) plays the stream
        for (long end = System.currentTimeMillis() + 10000; player.getVisibility() != View.GONE
                && player.mPlayerStatus == LivePlayer2.STATUS_STOPPED
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the loop ends, one more second of looper time lets work posted after the player
        // was hidden run, so the checks below also see a stream that would start late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A room that is not live must show the no-live image, remove the player from layout and
        // never move the player out of the stopped status.
        assertEquals(View.VISIBLE, room.findViewById(R.id.no_live_imge).getVisibility());
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(LivePlayer2.STATUS_STOPPED, player.mPlayerStatus);
    }
}
