// Stand-in for LQRAudioRecord (com.lqr.audio, GitLqr/LQRAudioRecord, not published to the registry used here): records voice messages with
// android.media.MediaRecorder (AMR-NB) into the save folder. startRecord shows the tip view and starts; the level
// is reported every 150 ms; in the last 10 seconds of the maximum duration the countdown is shown, and at the
// maximum the recording finishes by itself. stopRecord finishes: under one second it shows the "too short" tip and
// deletes the file, otherwise onFinish gets the file Uri and the length in seconds. willCancelRecord /
// continueRecord switch the tip; stopping while cancelling deletes the recording. destroyRecord drops it, but leaves
// a "too short" tip to its own close; no new recording starts until that tip has closed.
package com.lqr.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class AudioRecordManager {

    private static final int LEVEL_INTERVAL = 150;
    private static final int TIP_INTERVAL = 1000;
    private static final int COUNTDOWN_SECONDS = 10;

    private static AudioRecordManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int maxVoiceDuration = 60;
    private String audioSavePath;
    private IAudioRecordListener listener;
    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;
    private boolean cancelling;
    private boolean shortTipShown;

    private final Runnable levelTick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            if (listener != null && !cancelling) {
                int amplitude;
                try {
                    amplitude = recorder.getMaxAmplitude();
                } catch (RuntimeException e) {
                    amplitude = 0;
                }
                listener.onAudioDBChanged(amplitude / 600);
            }
            handler.postDelayed(this, LEVEL_INTERVAL);
        }
    };

    private final Runnable timeTick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            int elapsed = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            int left = maxVoiceDuration - elapsed;
            if (left <= 0) {
                finishRecord();
                return;
            }
            if (left <= COUNTDOWN_SECONDS && listener != null && !cancelling) {
                listener.setTimeoutTipView(left);
            }
            handler.postDelayed(this, TIP_INTERVAL);
        }
    };

    private AudioRecordManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager(context);
        }
        return instance;
    }

    public int getMaxVoiceDuration() {
        return maxVoiceDuration;
    }

    public void setMaxVoiceDuration(int seconds) {
        maxVoiceDuration = seconds;
    }

    public String getAudioSavePath() {
        return audioSavePath;
    }

    public void setAudioSavePath(String path) {
        audioSavePath = path;
    }

    public void setAudioRecordListener(IAudioRecordListener l) {
        listener = l;
    }

    public void startRecord() {
        if (recorder != null || shortTipShown) {
            return;
        }
        cancelling = false;
        if (listener != null) {
            listener.initTipView();
        }
        File dir = audioSavePath != null ? new File(audioSavePath) : context.getCacheDir();
        dir.mkdirs();
        audioFile = new File(dir, System.currentTimeMillis() + "temp.voice");
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mr.setAudioChannels(1);
            mr.setAudioSamplingRate(8000);
            mr.setOutputFile(audioFile.getAbsolutePath());
            mr.prepare();
            mr.start();
        } catch (Exception e) {
            mr.release();
            audioFile.delete();
            audioFile = null;
            if (listener != null) {
                listener.destroyTipView();
            }
            return;
        }
        recorder = mr;
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.setRecordingTipView();
            listener.onStartRecord();
        }
        handler.postDelayed(levelTick, LEVEL_INTERVAL);
        handler.postDelayed(timeTick, TIP_INTERVAL);
    }

    public void willCancelRecord() {
        if (recorder != null) {
            cancelling = true;
            if (listener != null) {
                listener.setCancelTipView();
            }
        }
    }

    public void continueRecord() {
        if (recorder != null) {
            cancelling = false;
            if (listener != null) {
                listener.setRecordingTipView();
            }
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        if (cancelling) {
            destroyRecord();
            return;
        }
        finishRecord();
    }

    public void destroyRecord() {
        File file = audioFile;
        stopRecorder();
        if (file != null) {
            file.delete();
        }
        if (listener != null && !shortTipShown) {
            listener.destroyTipView();
        }
    }

    private void finishRecord() {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        File file = audioFile;
        stopRecorder();
        if (elapsed < 1000) {
            if (file != null) {
                file.delete();
            }
            if (listener != null) {
                listener.setAudioShortTipView();
                shortTipShown = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shortTipShown = false;
                        if (listener != null) {
                            listener.destroyTipView();
                        }
                    }
                }, 500);
            }
            return;
        }
        if (listener != null) {
            listener.onFinish(Uri.fromFile(file), (int) Math.min(maxVoiceDuration, Math.round(elapsed / 1000.0)));
            listener.destroyTipView();
        }
    }

    private void stopRecorder() {
        handler.removeCallbacks(levelTick);
        handler.removeCallbacks(timeTick);
        cancelling = false;
        if (recorder != null) {
            MediaRecorder mr = recorder;
            recorder = null;
            try {
                mr.stop();
            } catch (RuntimeException ignored) {
                // stop() throws when nothing was recorded yet
            }
            mr.release();
        }
        audioFile = null;
    }
}
