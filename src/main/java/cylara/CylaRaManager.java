/*
 * Wraps one Zego audio-room engine: initialize builds the engine and aux capture, wires its
 * delegates, starts a 500 ms sound-level monitor and registers a headset receiver that toggles the
 * built-in speaker. loginRoom resets playback and capture state and logs in with a token;
 * publishing is manual, started by publishWithState and ended by stopPublishing or reset. Remote
 * streams that fail to play are retried every 3 seconds by StreamPlayTask entries in
 * pendingPlayTasks, which each login and each leave clears. Disconnects go to RoomEventHandler,
 * which logs in again and uses the static accessors here to read and reset this manager's state.
 */
package cylara;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.zego.zegoaudioroom.ZegoAudioAVEngineDelegate;
import com.zego.zegoaudioroom.ZegoAudioDeviceEventDelegate;
import com.zego.zegoaudioroom.ZegoAudioLiveEvent;
import com.zego.zegoaudioroom.ZegoAudioLiveEventDelegate;
import com.zego.zegoaudioroom.ZegoAudioLivePlayerDelegate;
import com.zego.zegoaudioroom.ZegoAudioLivePublisherDelegate;
import com.zego.zegoaudioroom.ZegoAudioLiveRecordDelegate;
import com.zego.zegoaudioroom.ZegoAudioPrepDelegate2;
import com.zego.zegoaudioroom.ZegoAudioRoom;
import com.zego.zegoaudioroom.ZegoAudioRoomDelegate;
import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAuxData;
import com.zego.zegoaudioroom.ZegoLoginAudioRoomCallback;
import com.zego.zegoavkit2.audioaux.ZegoAudioAux;
import com.zego.zegoavkit2.audioprocessing.ZegoAudioProcessing;
import com.zego.zegoavkit2.audioprocessing.ZegoAudioReverbMode;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoAudioFrame;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 管理 Zego 语音房间
public class CylaRaManager {
    /**
     * Null until initialize runs initEngine; the microphone, playback, publish and login methods
     * dereference it without a check, so they must follow initialize.
     */
    public ZegoAudioRoom cylaRa = null;
    /**
     * Sent to the engine as a decimal string at login; reset and a final failed re-login set it
     * back to 0.
     */
    public int roomId = 0;
    public RoomListener listener;
    /**
     * Set true by a successful loginRoom completion and cleared by leaveRoom and a final failed
     * re-login; LoginRetryTask skips its attempt while it is false.
     */
    public boolean loggedIn = false;
    public String userId;
    public String userName;
    /**
     * Holds whether the last startPublish call was accepted. A nonzero publish state update,
     * endPublish and leaveRoom clear it, but a disconnect does not, which is how a successful
     * re-login knows to publish again.
     */
    public boolean publishing = false;
    /**
     * Caller-chosen value from publishWithState; -1 marks no active publish and is restored
     * whenever publishing ends or fails.
     */
    public int publishState = -1;
    public HeadsetReceiver headsetReceiver;

    /**
     * Last routing decision from HeadsetReceiver, applied again at each publish start; false until
     * the first headset broadcast arrives.
     */
    public boolean speakerOn = false;

    // Handler 用于延迟重试
    public Handler handler;
    public List<StreamPlayTask> pendingPlayTasks = new ArrayList<>();
    /**
     * Context that holds the headset receiver registration; initialize unregisters from the
     * previous context before replacing it.
     */
    public Context context;
    public ZegoAudioAux audioAux;

    /**
     * These static accessors let RoomEventHandler, LoginCompletionCallback and LoginRetryTask read
     * and reset this manager's state.
     */
    public static ZegoAudioRoom getCylaRa(CylaRaManager manager) {
        return manager.cylaRa;
    }

    public static boolean isPublishing(CylaRaManager manager) {
        return manager.publishing;
    }

    /**
     * Runs the full publish setup with the current publishState; LoginCompletionCallback uses it
     * to publish again after a reconnect.
     */
    public static void startPublishing(CylaRaManager manager) {
        manager.applyPublishConfig();
    }

    public static void setRoomId(CylaRaManager manager, int roomId) {
        manager.roomId = roomId;
    }

    public static void setLoggedIn(CylaRaManager manager, boolean loggedIn) {
        manager.loggedIn = loggedIn;
    }

    public static void setPublishing(CylaRaManager manager, boolean publishing) {
        manager.publishing = publishing;
    }

    public static void setPublishState(CylaRaManager manager, int publishState) {
        manager.publishState = publishState;
    }

    public static RoomListener getListener(CylaRaManager manager) {
        return manager.listener;
    }

    public static void cancelPlay(CylaRaManager manager, String streamId) {
        manager.cancelPlay(streamId);
    }

    /**
     * Recomputes speakerOn on each Bluetooth headset or wired headset broadcast and pushes it to
     * the engine; a plug broadcast without a state extra just applies the current value again.
     */
    public class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // The speaker turns on only when the headset profile reports disconnected and no
                // wired headset is plugged in.
                // Connecting, connected and disconnecting all keep audio off the speaker.
                if (BluetoothProfile.STATE_DISCONNECTED==adapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                        && !((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn()) {
                    speakerOn = true;
                } else {
                    speakerOn = false;
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra("state")) {
                // Wired state 0 means unplugged, so the speaker is used only if no Bluetooth
                // headset is connected, and a missing adapter counts as none. State 1 means
                // plugged in, and any other value leaves speakerOn unchanged.
                if (0 == intent.getIntExtra("state", 0)) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    speakerOn = adapter == null || BluetoothProfile.STATE_DISCONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                }else if (1 == intent.getIntExtra("state", 0)) {
                    speakerOn = false;
                }
            }

            // cylaRa is already set here because registerHeadsetReceiver runs after initEngine;
            // the value is applied even while not publishing.
            cylaRa.setBuiltinSpeakerOn(speakerOn);
        }
    }

    /**
     * Retries playback of one remote stream. Each run turns manual play on only around startPlay,
     * removes itself from pendingPlayTasks on success and otherwise reposts itself 3 seconds
     * later, so it repeats until it succeeds or is cancelled.
     */
    public class StreamPlayTask implements Runnable{
        public String streamId;
        public StreamPlayTask(String streamId) {
            this.streamId = streamId;
        }

        @Override
        public void run() {
            cylaRa.setManualPlay(true);
            boolean result = cylaRa.startPlay(streamId);
            cylaRa.setManualPlay(false);
            if (result) {
                pendingPlayTasks.remove(this);
            }else {
                handler.postDelayed(this, 3000);
            }
        }
    }

    /**
     * Removes every queued retry from the handler and empties the list, so no retry for a previous
     * room runs after a login or a leave.
     */
    private void cancelPendingPlays() {
        for (StreamPlayTask task : pendingPlayTasks) {
            handler.removeCallbacks(task);
        }
        pendingPlayTasks.clear();
    }

    /**
     * Queues the first retry 3 seconds out; repeated failures of the same stream ID keep a single
     * task.
     */
    private void schedulePlay(String streamId) {
        for (StreamPlayTask task : pendingPlayTasks) {
            // 已经在等待列表中时，不重复添加
            if (task.streamId.equals(streamId)) {
                return;
            }
        }

        StreamPlayTask task = new StreamPlayTask(streamId);
        pendingPlayTasks.add(task);
        handler.postDelayed(task, 3000);
    }

    /**
     * Drops the retry for a stream that was deleted from the room; the break matters, because
     * continuing the for-each loop after a remove can throw ConcurrentModificationException.
     */
    private void cancelPlay(String streamId) {
        for (StreamPlayTask task : pendingPlayTasks) {
            if (task.streamId.equals(streamId)) {
                handler.removeCallbacks(task);
                pendingPlayTasks.remove(task);
                break;
            }
        }
    }

    // 登录房间回调通知
    public interface LoginListener {
        void onLoginSuccess();
        void onLoginError(int errorCode);
    }

    // RoomListener.onError 的错误码
    public static final int LOGIN_ERROR_CODE = 1;
    /**
     * LoginCompletionCallback reports 1, the LOGIN_ERROR_CODE value, after its last re-login
     * fails; a failed publish state update reports PUBLISH_ERROR_CODE.
     */
    public static final int PUBLISH_ERROR_CODE = 2;

    /**
     * onAuxData must fill the given buffer in place, and onAuxCallback ignores its return value.
     * onSpeakingChanged is called by the sound-level monitor without a null check, so a listener
     * has to be set before level updates arrive.
     */
    public interface RoomListener {
        void onError(int errorCode);
        void onSpeakingChanged(String streamId, boolean speaking);
        int onAuxData(byte[] data);
    }

    public int getPublishState() {
        return publishState;
    }

    public static final int REVERB_OFF = 0;
    public static final int REVERB_SOFT_ROOM = 1;
    public static final int REVERB_CONCERT_HALL = 2;
    public static final int REVERB_WARM_CLUB = 3;
    /**
     * Maps the REVERB_ constants to engine reverb settings; any other value leaves the current
     * setting untouched.
     */
    public void setReverbMode(int reverbMode) {
        switch (reverbMode) {
            case REVERB_OFF:
                ZegoAudioProcessing.enableReverb(false, ZegoAudioReverbMode.SOFT_ROOM);
                break;
            case REVERB_SOFT_ROOM:
                ZegoAudioProcessing.enableReverb(true, ZegoAudioReverbMode.SOFT_ROOM);
                break;
            case REVERB_CONCERT_HALL:
                ZegoAudioProcessing.enableReverb(true, ZegoAudioReverbMode.CONCERT_HALL);
                break;
            case REVERB_WARM_CLUB:
                ZegoAudioProcessing.enableReverb(true, ZegoAudioReverbMode.WARM_CLUB);
                break;
            default:break;
        }
    }

    public static final int VOICE_CHANGER_OFF = 0;
    public static final int VOICE_CHANGER_PRESET_1 = 1;
    public static final int VOICE_CHANGER_PRESET_2 = 2;
    public static final int VOICE_CHANGER_PRESET_3 = 3;
    /**
     * Maps the VOICE_CHANGER_ constants to fixed engine parameters, with 0 for off; any other
     * value changes nothing.
     */
    public void setVoiceChanger(int voiceChangerType) {
        switch (voiceChangerType) {
            case VOICE_CHANGER_OFF:
                ZegoAudioProcessing.setVoiceChangerParam(0);
                break;
            case VOICE_CHANGER_PRESET_1:
                ZegoAudioProcessing.setVoiceChangerParam(6);
                break;
            case VOICE_CHANGER_PRESET_2:
                ZegoAudioProcessing.setVoiceChangerParam(-3);
                break;
            case VOICE_CHANGER_PRESET_3:
                ZegoAudioProcessing.setVoiceChangerParam(4);
                break;
            default:break;
        }
    }

    public boolean isPublishing() {
        return publishing;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public int getRoomId() {
        return roomId;
    }

    public void enableMicrophone() {
        cylaRa.enableMic(true);
    }

    public void disableMicrophone() {
        cylaRa.enableMic(false);
    }

    public void setLoopbackVolume(int volume) {
        cylaRa.setLoopbackVolume(volume);

    }

    public void enableLoopback(boolean enable) {
        cylaRa.enableLoopback(enable);
    }

    public void enableAux(boolean enable) {
        audioAux.enableAux(enable);
    }

    public void setAuxVolume(int volume) {
        audioAux.setAuxVolume(volume);
    }

    /**
     * Credentials passed to initWithAppId during initialize.
     */
    public long appId;
    public byte[] appSignKey;
    /**
     * Format declared for every aux buffer handed to the engine: 44100 Hz with two channels.
     */
    public static final int AUX_SAMPLE_RATE = 44100;
    public static final int CHANNEL_COUNT_STEREO = 2;

    /**
     * Order matters here. The handler and context must exist before callbacks can post or
     * register, and initEngine creates cylaRa and audioAux, which bindCallbacks and later calls
     * need. The caller's thread needs a Looper for new Handler().
     */
    public void initialize(Context context, long appId, byte[] appSignKey, String userId, String userName) {
        this.appId = appId;
        this.appSignKey = appSignKey;
        this.userId = userId;
        this.userName = userName;
        // Calling initialize again unregisters the old receiver from the old context first, so the
        // manager never keeps two registrations.
        if (headsetReceiver != null) {
            this.context.unregisterReceiver(headsetReceiver);
        }
        this.context = context;
        handler = new Handler();

        initEngine();
        bindCallbacks();
        registerHeadsetReceiver();
    }

    /**
     * Updates both the stored fields, which a later initialize reuses, and the engine's static
     * user at once.
     */
    public void setUser(String userId, String userName){
        this.userId = userId;
        this.userName = userName;
        ZegoAudioRoom.setUser(userId, userName);
    }

    public void setListener(RoomListener listener) {
        this.listener = listener;
    }


    /**
     * roomId is stored before the attempt and stays set if login fails. A false return from
     * doLogin reports -1 at once; otherwise the engine's completion code arrives later, and only 0
     * counts as success.
     */
    public void loginRoom(int roomId, String token, @NonNull final LoginListener loginListener) {
        this.roomId = roomId;

        if (!doLogin(token, new ZegoLoginAudioRoomCallback() {
            @Override
            public void onLoginCompletion(int errorCode) {
                if (errorCode == 0) {
                    loggedIn = true;
                    loginListener.onLoginSuccess();
                }else {
                    loginListener.onLoginError(errorCode);
                }
            }
        })){
            loginListener.onLoginError(-1);
        }
    }

    /**
     * Resets per-session state before each login: queued play retries are dropped, play volume
     * goes back to 100, aux input is turned off and mic and speaker are turned on. Room 42 is sent
     * as "42".
     */
    private boolean doLogin(String token, ZegoLoginAudioRoomCallback callback) {
        cancelPendingPlays();

        cylaRa.setPlayVolume(100);
        cylaRa.setUserStateUpdate(true);

        audioAux.enableAux(false);
        cylaRa.enableMic(true);
        cylaRa.enableSpeaker(true);

        cylaRa.setCustomToken(token);
        return cylaRa.loginRoom("" + roomId, callback);
    }

    /**
     * Leaves the room and forgets its number; the engine and the headset receiver stay set up for
     * another loginRoom.
     */
    public void reset() {
        leaveRoom();
        roomId = 0;
    }

    /**
     * Silences remote streams through play volume 0; unmutePlayback and each login restore 100.
     */
    public void mutePlayback() {
        cylaRa.setPlayVolume(0);
    }

    public void unmutePlayback() {
        cylaRa.setPlayVolume(100);
    }

    /**
     * The state is stored first, then publishing starts with the current speaker routing.
     */
    public void publishWithState(int newState) {
        publishState = newState;
        applyPublishConfig();
    }

    public void stopPublishing() {
        endPublish();
    }

    /**
     * Puts login and publish flags back to their logged-out values and drops the retries queued
     * for this room.
     */
    private void leaveRoom() {
        // 先关闭辅助采集
        audioAux.enableAux(false);

        // 登出房间
        cylaRa.logoutRoom();
        loggedIn = false;
        publishing = false;
        publishState = -1;

        cancelPendingPlays();
    }


    /**
     * Empty delegates: bindCallbacks registers them, but they change no state.
     */
    public ZegoAudioAVEngineDelegate avEngineDelegate = new ZegoAudioAVEngineDelegate() {
        @Override
        public void onAVEngineStart() {

        }

        @Override
        public void onAVEngineStop() {

        }
    };

    /**
     * Returns each captured frame unchanged.
     */
    public ZegoAudioPrepDelegate2 audioPrepDelegate = new ZegoAudioPrepDelegate2() {
        @Override
        public ZegoAudioFrame onAudioPrep(ZegoAudioFrame audioFrame) {
            return audioFrame;
        }
    };

    public ZegoAudioDeviceEventDelegate audioDeviceDelegate = new ZegoAudioDeviceEventDelegate() {
        @Override
        public void onAudioDevice(String deviceName, int deviceEvent) {
        }
    };

    public ZegoAudioLiveRecordDelegate audioRecordDelegate = new ZegoAudioLiveRecordDelegate() {
        @Override
        public void onAudioRecord(byte[] bytes, int sampleRate, int numberOfChannels, int bitDepth, int dataLength) {
        }
    };

    public ZegoAudioLiveEventDelegate audioLiveEventDelegate = new ZegoAudioLiveEventDelegate() {
        @Override
        public void onAudioLiveEvent(ZegoAudioLiveEvent zegoAudioLiveEvent, HashMap<String, String> hashMap) {
        }
    };

    /**
     * Any nonzero play state queues a 3-second retry for that stream; 0 needs no action.
     */
    public ZegoAudioLivePlayerDelegate audioPlayerDelegate = new ZegoAudioLivePlayerDelegate() {
        @Override
        public void onPlayStateUpdate(int stateCode, ZegoAudioStream zegoAudioStream) {
            if(stateCode != 0) {
                schedulePlay(zegoAudioStream.getStreamId());
            }
        }

        @Override
        public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {
        }
    };

    public ZegoAudioLivePublisherDelegate audioPublisherDelegate = new ZegoAudioLivePublisherDelegate() {
        @Override
        public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo) {
            // A nonzero state means the publish failed, so the manager goes back to not publishing
            // and the listener gets PUBLISH_ERROR_CODE.
            if (stateCode != 0) {
                publishState = -1;
                publishing = false;
                if (listener != null) {
                    listener.onError(PUBLISH_ERROR_CODE);
                }
            }
        }

        @Override
        public void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality) {
        }

        // Supplies aux audio on demand: a zeroed buffer of dataLen bytes declared as 44100 Hz
        // stereo, which the listener fills in place; with no listener the engine receives silence.
        // A length of zero or less returns null.
        @Override
        public ZegoAuxData onAuxCallback(int dataLen) {
            if (dataLen <= 0){
                return null;
            }

            ZegoAuxData auxData = new ZegoAuxData();
            auxData.dataBuf = new byte[dataLen];
            auxData.sampleRate = AUX_SAMPLE_RATE;
            auxData.channelCount = CHANNEL_COUNT_STEREO;

            if (listener != null){
                listener.onAuxData(auxData.dataBuf);
            }

            return auxData;
        }
    };

    /**
     * Created with this manager as owner; it holds the disconnect retry state.
     */
    public ZegoAudioRoomDelegate roomDelegate = new RoomEventHandler(this);

    private void initEngine() {
        // 需要先设置 user 信息
        ZegoAudioRoom.setUser(userId, userName);

        // 设置是否使用测试环境
        ZegoAudioRoom.setUseTestEnv(AppConfig.IS_TEST_ENV);
        //设置输出详细Log
        ZegoAudioRoom.setVerbose(false);
        // 设置音频设备模式
        ZegoAudioRoom.setAudioDeviceMode(1);
        // With manual publish on, nothing is sent until applyPublishConfig calls startPublish.
        cylaRa = new ZegoAudioRoom();

        //设置是否手动推拉流
        cylaRa.setManualPublish(true);

        ZegoLiveRoom.setConfig("audio_device_detect_headset=true");

        // Needs the context, which initialize assigns before calling initEngine.
        cylaRa.initWithAppId(appId, appSignKey, context);

        cylaRa.setLatencyMode(4);

        audioAux = new ZegoAudioAux();
    }

    private void bindCallbacks() {

        cylaRa.setCylaRaDelegate(roomDelegate);
        cylaRa.setAudioPublisherDelegate(audioPublisherDelegate);
        cylaRa.setAudioPlayerDelegate(audioPlayerDelegate);
        cylaRa.setAudioLiveEventDelegate(audioLiveEventDelegate);
        cylaRa.setAudioRecordDelegate(audioRecordDelegate);
        cylaRa.setAudioDeviceEventDelegate(audioDeviceDelegate);
        cylaRa.setAudioPrepDelegate2(audioPrepDelegate);
        cylaRa.setAudioAVEngineDelegate(avEngineDelegate);

        // Sound levels are reported every 500 ms, which sets how often speaking flags can change.
        ZegoSoundLevelMonitor.getInstance().setCycle(500);
        ZegoSoundLevelMonitor.getInstance().setCallback(soundLevelCallback);
        ZegoSoundLevelMonitor.getInstance().start();
    }

    /**
     * Listens for wired plug and Bluetooth headset changes; speakerOn stays false until one of
     * these arrives.
     */
    private void registerHeadsetReceiver() {
        headsetReceiver = new HeadsetReceiver();
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        headsetFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        context.registerReceiver(headsetReceiver, headsetFilter);
    }

    private void applyPublishConfig() {
        // 设置麦克风采集音量
        cylaRa.setCaptureVolume(100);

        // 启用噪音消除
        cylaRa.enableNoiseSuppress(true);

        // 启用回声消除
        cylaRa.enableAEC(true);
        cylaRa.setBuiltinSpeakerOn(speakerOn);
        // Each publish starts with the same capture, noise and echo settings and the latest
        // speaker routing.
        publishing = cylaRa.startPublish();
    }

    /**
     * Unlike a disconnect, this clears publishing, so a later re-login does not publish again.
     */
    private void endPublish() {
        cylaRa.stopPublish();
        publishing = false;
        publishState = -1;
    }

    public IZegoSoundLevelCallback soundLevelCallback = new IZegoSoundLevelCallback() {
        @Override
        public void onSoundLevelUpdate(ZegoSoundLevelInfo[] zegoSoundLevelInfos) {
            // Maps each stream ID to the text between its first and second '-' and reports
            // speaking when the level is above 3; "room-7-a" at level 5 gives ("7", true). IDs
            // must have text after a '-'.
            for (ZegoSoundLevelInfo soundLevelInfo : zegoSoundLevelInfos) {
                if (soundLevelInfo != null && soundLevelInfo.streamID != null && !soundLevelInfo.streamID.isEmpty()){
                    listener.onSpeakingChanged(soundLevelInfo.streamID.split("-")[1], soundLevelInfo.soundLevel > 3);
                }
            }
        }

        @Override
        public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo) {
            // The local capture level goes through the same mapping and threshold.
            if (zegoSoundLevelInfo!= null && zegoSoundLevelInfo.streamID != null && !zegoSoundLevelInfo.streamID.isEmpty()){
                listener.onSpeakingChanged(zegoSoundLevelInfo.streamID.split("-")[1], zegoSoundLevelInfo.soundLevel >3);
            }
        }
    };
}
