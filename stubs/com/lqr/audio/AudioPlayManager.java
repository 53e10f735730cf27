// Stand-in for LQRAudioRecord (com.lqr.audio, GitLqr/LQRAudioRecord, not published to the registry used here): plays one voice message at a time with
// android.media.MediaPlayer; starting another stops the current one (onStop), the end of playback reports
// onComplete.
package com.lqr.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayManager {

    private static AudioPlayManager instance;

    private MediaPlayer mediaPlayer;
    private IAudioPlayListener playListener;
    private Uri playingUri;

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public Uri getPlayingUri() {
        return playingUri;
    }

    @SuppressWarnings("deprecation")
    public void startPlay(Context context, final Uri audioUri, IAudioPlayListener listener) {
        if (playListener != null && playingUri != null) {
            playListener.onStop(playingUri);
        }
        resetMediaPlayer();
        playListener = listener;
        playingUri = audioUri;
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        try {
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(context, audioUri);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    if (m != mediaPlayer) {
                        return;
                    }
                    IAudioPlayListener l = playListener;
                    Uri uri = playingUri;
                    reset();
                    if (l != null) {
                        l.onComplete(uri);
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer m, int what, int extra) {
                    if (m == mediaPlayer) {
                        IAudioPlayListener l = playListener;
                        Uri uri = playingUri;
                        reset();
                        if (l != null) {
                            l.onStop(uri);
                        }
                    }
                    return true;
                }
            });
            mp.prepare();
            mp.start();
            if (playListener != null) {
                playListener.onStart(audioUri);
            }
        } catch (Exception e) {
            IAudioPlayListener l = playListener;
            reset();
            if (l != null) {
                l.onStop(audioUri);
            }
        }
    }

    public void stopPlay() {
        if (playListener != null && playingUri != null) {
            playListener.onStop(playingUri);
        }
        reset();
    }

    private void reset() {
        resetMediaPlayer();
        playListener = null;
        playingUri = null;
    }

    private void resetMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            mediaPlayer = null;
            try {
                mp.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            mp.release();
        }
    }
}
