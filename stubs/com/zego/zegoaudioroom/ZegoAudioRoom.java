// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served).
// There is no voice server here: logging in to a room succeeds through its callback, publishing reports a
// successful state for the stream "s-<userId>-a", playing a stream reports it started, and no other user's
// stream ever arrives. All callbacks come on the main thread, as the SDK delivers them.
package com.zego.zegoaudioroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Every setting is kept in a field and applied to nothing, since no audio engine sits behind this
 * stub; the SDK applies volume, microphone, speaker, noise suppression, echo cancellation and
 * loopback settings to real audio.
 */
public class ZegoAudioRoom {

    private static String userId;
    private static String userName;
    private static boolean useTestEnv;
    private static boolean verbose;
    private static int audioDeviceMode;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ZegoAudioRoomDelegate roomDelegate;
    private ZegoAudioLivePublisherDelegate publisherDelegate;
    private ZegoAudioLivePlayerDelegate playerDelegate;
    private ZegoAudioLiveEventDelegate liveEventDelegate;
    private ZegoAudioLiveRecordDelegate recordDelegate;
    private ZegoAudioDeviceEventDelegate deviceEventDelegate;
    private ZegoAudioPrepDelegate2 prepDelegate;
    private ZegoAudioAVEngineDelegate engineDelegate;

    private boolean initialized;
    private boolean manualPublish;
    private boolean manualPlay;
    private int latencyMode;
    private String customToken;
    private String roomId;
    private boolean publishing;
    private boolean userStateUpdate;
    private int playVolume = 100;
    private int captureVolume = 100;
    private int loopbackVolume;
    private boolean micEnabled = true;
    private boolean speakerEnabled = true;
    private boolean builtinSpeakerOn;
    private boolean noiseSuppress;
    private boolean aec;
    private boolean loopback;

    public static void setUser(String id, String name) {
        userId = id;
        userName = name;
    }

    public static void setUseTestEnv(boolean testEnv) {
        useTestEnv = testEnv;
    }

    public static void setVerbose(boolean enabled) {
        verbose = enabled;
    }

    public static void setAudioDeviceMode(int mode) {
        audioDeviceMode = mode;
    }

    public boolean initWithAppId(long appId, byte[] appSign, Context context) {
        initialized = true;
        return true;
    }

    public void setManualPublish(boolean manual) {
        manualPublish = manual;
    }

    public void setLatencyMode(int mode) {
        latencyMode = mode;
    }

    public void setCylaRaDelegate(ZegoAudioRoomDelegate delegate) {
        roomDelegate = delegate;
    }

    public void setAudioPublisherDelegate(ZegoAudioLivePublisherDelegate delegate) {
        publisherDelegate = delegate;
    }

    public void setAudioPlayerDelegate(ZegoAudioLivePlayerDelegate delegate) {
        playerDelegate = delegate;
    }

    public void setAudioLiveEventDelegate(ZegoAudioLiveEventDelegate delegate) {
        liveEventDelegate = delegate;
    }

    public void setAudioRecordDelegate(ZegoAudioLiveRecordDelegate delegate) {
        recordDelegate = delegate;
    }

    public void setAudioDeviceEventDelegate(ZegoAudioDeviceEventDelegate delegate) {
        deviceEventDelegate = delegate;
    }

    public void setAudioPrepDelegate2(ZegoAudioPrepDelegate2 delegate) {
        prepDelegate = delegate;
    }

    public void setAudioAVEngineDelegate(ZegoAudioAVEngineDelegate delegate) {
        engineDelegate = delegate;
    }

    public void setCustomToken(String token) {
        customToken = token;
    }

    /**
     * Login needs only a prior initWithAppId and always completes with error code 0 on the main
     * thread, with no network step, whereas the SDK logs in over the network and can report a
     * failure code.
     */
    public boolean loginRoom(String id, final ZegoLoginAudioRoomCallback callback) {
        if (!initialized) {
            return false;
        }
        roomId = id;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (engineDelegate != null) {
                    engineDelegate.onAVEngineStart();
                }
                if (callback != null) {
                    callback.onLoginCompletion(0);
                }
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        if (roomId == null) {
            return false;
        }
        roomId = null;
        publishing = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (engineDelegate != null) {
                    engineDelegate.onAVEngineStop();
                }
            }
        });
        return true;
    }

    public void setUserStateUpdate(boolean update) {
        userStateUpdate = update;
    }

    public void setManualPlay(boolean manual) {
        manualPlay = manual;
    }

    public boolean startPlay(final String streamId) {
        if (roomId == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playerDelegate != null) {
                    playerDelegate.onPlayStateUpdate(0, new ZegoAudioStream(streamId, null, null));
                }
            }
        });
        return true;
    }

    public void setPlayVolume(int volume) {
        playVolume = volume;
    }

    public void enableSpeaker(boolean enable) {
        speakerEnabled = enable;
    }

    public void setBuiltinSpeakerOn(boolean on) {
        builtinSpeakerOn = on;
    }

    public boolean startPublish() {
        if (roomId == null) {
            return false;
        }
        publishing = true;
        // The stream id is built from the static userId, so without an earlier setUser it comes
        // out as "s-null-a"; no audio is captured or sent.
        final String streamId = "s-" + userId + "-a";
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (publisherDelegate != null) {
                    HashMap<String, Object> info = new HashMap<>();
                    info.put("streamID", streamId);
                    publisherDelegate.onPublishStateUpdate(0, streamId, info);
                }
            }
        });
        return true;
    }

    public void stopPublish() {
        publishing = false;
    }

    public void enableMic(boolean enable) {
        micEnabled = enable;
    }

    public void setCaptureVolume(int volume) {
        captureVolume = volume;
    }

    public void enableNoiseSuppress(boolean enable) {
        noiseSuppress = enable;
    }

    public void enableAEC(boolean enable) {
        aec = enable;
    }

    public void setLoopbackVolume(int volume) {
        loopbackVolume = volume;
    }

    public void enableLoopback(boolean enable) {
        loopback = enable;
    }
}
