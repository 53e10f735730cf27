// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): media player events.
package com.zego.zegoavkit2;

import android.graphics.Bitmap;

public interface IZegoMediaPlayerCallback {

    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onPlayResume();

    void onPlayError(int errorCode);

    void onVideoBegin();

    void onAudioBegin();

    void onPlayEnd();

    void onBufferBegin();

    void onBufferEnd();

    void onSeekComplete(int errorCode, long millisecond);

    void onSnapshot(Bitmap bitmap);

    void onLoadComplete();

    void onProcessInterval(long timestamp);
}
