/*
 * A view for the queue, playback state, progress, volume and next-song display. An operations
 * interface both drives playback and exposes its state through plain getters. A callback interface
 * covers play, pause, seek, volume and queue events. Only playWithCallback and loadQueue go
 * through an observer; the other operations act or return directly.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.bussinessModel.bean.SongInfo;

import java.util.List;

/** 音乐播放器接口 */
public interface MusicPlayerContract {

    interface MusicPlayerView extends BaseView {
        void showQueue(List<SongInfo> queue);
        void showPlaying();
        void showPaused();
        void showStopped();
        /**
         * Positions are longs, matching getProgress, getDuration and seekTo.
         */
        void showProgress(long current, long total);
        void showVolume(int volume, int maxVolume);
        void showNext();
    }

    interface MusicPlayerOps {
        void play(SongInfo songInfo);
        void playWithCallback(SongInfo song, ApiObserver callback);
        void loadQueue(ApiObserver callback);
        void pause();
        void resume();
        void mute();
        void unmute();
        void stop();
        void setVolume(int volume);
        void next();
        void seekTo(long position);
        int getState();
        int getIndex();
        int getTotal();
        List<SongInfo> getQueue();
        int getMode();
        long getDuration();
        long getProgress();
    }

    /** 音乐播放控制接口 */
    interface MusicPlayerCallback {
        void onSongPlayed(SongInfo info);
        void onPaused();
        void onResumed();
        /**
         * stop and next have the same signatures as the MusicPlayerOps methods, so a class
         * implementing both interfaces satisfies each pair with one method.
         */
        void stop();
        void onSeekDone(long current);
        void onVolumeChanged(int type);
        void onMuted();
        void onUnmuted();
        void next();
        void unbind();
        void enqueue(SongInfo info);
        int onStateQuery();
    }
}
