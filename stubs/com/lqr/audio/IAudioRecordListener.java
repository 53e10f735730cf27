// Stand-in for LQRAudioRecord (com.lqr.audio, GitLqr/LQRAudioRecord, not published to the registry used here): the recording UI and result callbacks.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioRecordListener {

    void initTipView();

    void setTimeoutTipView(int counter);

    void setRecordingTipView();

    void setAudioShortTipView();

    void setCancelTipView();

    void destroyTipView();

    void onStartRecord();

    void onFinish(Uri audioPath, int duration);

    void onAudioDBChanged(int db);
}
