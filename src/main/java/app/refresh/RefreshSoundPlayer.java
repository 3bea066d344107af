/*
 * Plays a sound when a pull-to-refresh view enters a state that has a sound registered for it.
 * setSoundForMode maps a state to a sound resource id, onPullEvent looks up the new state, and
 * playSound keeps one MediaPlayer, stopping and releasing the previous one before starting the
 * next.
 */
package app.refresh;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;

/**
 * 下拉刷新声音播放器
 *
 */
public class RefreshSoundPlayer<V extends View> implements PullToRefreshBase.OnPullEventListener<V> {

    public final Context context;
    public final HashMap<PullToRefreshBase.State, Integer> soundMap;

    public MediaPlayer player;

    public RefreshSoundPlayer(Context context) {
        this.context = context;
        this.soundMap = new HashMap<>();
    }

    @Override
    public final void onPullEvent(PullToRefreshBase<V> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {

        Integer soundResId = soundMap.get(state);
        if (soundResId != null) {
            playSound(soundResId);
        }
    }

    public void setSoundForMode(PullToRefreshBase.State state, int soundResId) {
        soundMap.put(state, soundResId);
    }

    public void clear() {
        soundMap.clear();
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public final void playSound(int soundResId) {
        if (player != null) {
            player.stop();
            player.release();
        }

        // MediaPlayer.create returns null if the resource cannot be played, so player may be null
        // afterwards.
        player = MediaPlayer.create(context, soundResId);
        if (player != null) {
            player.start();
        }
    }
}
