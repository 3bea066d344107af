package com.briterel.dkwg.ui.activity.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.video.LivePlayer2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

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
        for (long end = System.currentTimeMillis() + 10000; player.mPlayerStatus == LivePlayer2.STATUS_STOPPED
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(LivePlayer2.STATUS_STARTED, player.mPlayerStatus);
    }
}
