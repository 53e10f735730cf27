// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): the media player
// that mixes music into the room. Here it plays the file locally with android.media.MediaPlayer and reports
// start, pause, resume, stop, end, errors, seeks and progress (once a second) through the callback on the main
// thread.
package com.zego.zegoavkit2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Both player types only play the file on the device through android.media.MediaPlayer; the type
 * given to init is stored and ignored, so PlayerTypeAux mixes nothing into a published stream as
 * it does in the SDK.
 */
public class ZegoMediaPlayer {

    public static final int PlayerTypePlayer = 0;
    public static final int PlayerTypeAux = 1;

    private static final int ERROR_FILE = -1;
    private static final long PROGRESS_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private IZegoMediaPlayerCallback callback;
    private int playerType;
    private int volume = 100;
    private boolean playing;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (playing && player != null) {
                if (callback != null) {
                    callback.onProcessInterval(player.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public void init(int type) {
        playerType = type;
    }

    public void setCallback(IZegoMediaPlayerCallback playerCallback) {
        callback = playerCallback;
    }

    public void setVolume(int value) {
        volume = value;
        if (player != null) {
            player.setVolume(volume / 100f, volume / 100f);
        }
    }

    public void start(String path, final boolean repeat) {
        release();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(path);
            mp.setLooping(repeat);
            mp.setVolume(volume / 100f, volume / 100f);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer m) {
                    if (m != player) {
                        return;
                    }
                    m.start();
                    playing = true;
                    if (callback != null) {
                        callback.onLoadComplete();
                        callback.onPlayStart();
                        callback.onAudioBegin();
                    }
                    handler.postDelayed(progress, PROGRESS_INTERVAL);
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    if (m != player || repeat) {
                        return;
                    }
                    playing = false;
                    if (callback != null) {
                        callback.onPlayEnd();
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer m, int what, int extra) {
                    if (m == player) {
                        playing = false;
                        if (callback != null) {
                            callback.onPlayError(what);
                        }
                    }
                    return true;
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            player = null;
            mp.release();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onPlayError(ERROR_FILE);
                    }
                }
            });
        }
    }

    public void pause() {
        if (player != null && playing) {
            player.pause();
            playing = false;
            if (callback != null) {
                callback.onPlayPause();
            }
        }
    }

    public void resume() {
        if (player != null && !playing) {
            player.start();
            playing = true;
            if (callback != null) {
                callback.onPlayResume();
            }
            handler.postDelayed(progress, PROGRESS_INTERVAL);
        }
    }

    public void stop() {
        if (player != null) {
            release();
            if (callback != null) {
                callback.onPlayStop();
            }
        }
    }

    public long getCurrentDuration() {
        try {
            return player == null ? 0 : player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public long getDuration() {
        try {
            return player == null ? 0 : player.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * Completion is reported at once with code 0, before MediaPlayer's asynchronous seek has
     * finished and whether or not it succeeds.
     */
    public void seekTo(long millisecond) {
        if (player != null) {
            player.seekTo((int) millisecond);
            if (callback != null) {
                callback.onSeekComplete(0, millisecond);
            }
        }
    }

    public void uninit() {
        release();
        callback = null;
    }

    private void release() {
        playing = false;
        handler.removeCallbacks(progress);
        if (player != null) {
            MediaPlayer old = player;
            player = null;
            old.release();
        }
    }
}
