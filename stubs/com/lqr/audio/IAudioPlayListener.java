// Stand-in for LQRAudioRecord (com.lqr.audio, GitLqr/LQRAudioRecord, not published to the registry used here): playback callbacks.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioPlayListener {

    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
