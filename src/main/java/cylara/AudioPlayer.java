/*
 * Plays one local audio file at a time through a Zego media player and tracks it with two flags:
 * active runs from start until end, error or stop, and playing is also toggled by pause and
 * resume. play checks that the file exists, and a null or missing path is reported 500 ms later
 * through the same error callback the engine uses, which ends in listener.onFinished. The engine
 * callbacks make the state changes, and onPlayStop starts the stored path again unless stop() has
 * cleared it first. release stops active playback, cancels any pending missing-file report and
 * frees the player.
 */
package cylara;

import android.graphics.Bitmap;
import android.os.Handler;

import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import java.io.File;

public class AudioPlayer {

    @SuppressWarnings("FieldCanBeLocal")
    public ZegoMediaPlayer mediaPlayer;
    public String sourcePath;
    public boolean playing;
    public boolean active;
    public PlayerListener listener;
    /**
     * Built during construction, so an AudioPlayer must be created on a thread that has a Looper;
     * it runs the delayed missing-file report.
     */
    public Handler handler = new Handler();
    /**
     * Applied to the player in the constructor; setVolume keeps updating it even after release has
     * nulled the player.
     */
    public int volume = 50;

    public AudioPlayer(PlayerListener listener){
        this.listener = listener;
        mediaPlayer = new ZegoMediaPlayer();
        mediaPlayer.init(1);
        mediaPlayer.setCallback(null);
        mediaPlayer.setCallback(playerCallback);
        mediaPlayer.setVolume(volume);
    }

    /**
     * Reports a missing file as error 99 through onPlayError, so callers get the same reset flags
     * and onFinished as for an engine failure.
     */
    public Runnable fileMissingTask = new Runnable() {
        @Override
        public void run() {
            playerCallback.onPlayError(99);
        }
    };

    public IZegoMediaPlayerCallback playerCallback = new IZegoMediaPlayerCallback() {
        @Override
        public void onAudioBegin() {

        }

        @Override
        public void onBufferBegin() {

        }

        @Override
        public void onBufferEnd() {

        }

        @Override
        public void onProcessInterval(long l) {

        }

        @Override
        public void onLoadComplete() {

        }

        @Override
        public void onSeekComplete(int i, long l) {

        }

        @Override
        public void onVideoBegin() {

        }

        @Override
        public void onSnapshot(Bitmap bitmap) {

        }

        @Override
        public void onPlayError(int i) {
            active = false;
            playing = false;
            if (listener != null){
                listener.onFinished();
            }
        }

        @Override
        public void onPlayStart() {
            active = true;
            playing = true;
        }

        @Override
        public void onPlayEnd() {
            active = false;
            playing = false;
            if (listener != null){
                listener.onFinished();
            }

        }

        @Override
        public void onPlayStop() {
            // 未经 stop() 清空路径时重新开始播放
            active = false;
            playing = false;
            if (sourcePath != "" && mediaPlayer != null) {
                mediaPlayer.start(sourcePath, false);
            }
        }

        @Override
        public void onPlayResume() {
            playing = true;
        }

        @Override
        public void onPlayPause() {
            playing = false;
        }
    } ;

    public String getSourcePath() {
        return sourcePath;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause(){
        // Forwarded only while playing; the flag itself changes when the engine calls onPlayPause,
        // not here.
        if (playing) {
            mediaPlayer.pause();
        }
    }

    /**
     * Starts the stored path again without play's existence check or its active guard.
     */
    public void restart(){
        if (mediaPlayer != null) {
            mediaPlayer.start(sourcePath, false);
        }
    }

    public void resume(){
        if (!playing) {
            mediaPlayer.resume();
        }
    }

    public long getCurrentPosition(){
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentDuration();
        }
        return 0;
    }

    public long getDuration(){
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public void seekTo(long timestamp){
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(timestamp);
        }
    }

    /**
     * Stops only when active, then cancels any queued missing-file report before freeing the
     * player; afterwards position and duration return 0 and seekTo does nothing.
     */
    public void release() {
        if (active){
            stop();
        }
        handler.removeCallbacks(fileMissingTask);
        if (mediaPlayer != null) {
            mediaPlayer.uninit();
        }
        mediaPlayer = null;
    }

    public void setVolume(int volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume);
        }
        this.volume = volume;
    }

    /**
     * The path is stored before the checks, so restart and onPlayStop use it even when the file
     * was missing. While active the call only replaces the stored path and leaves the current
     * playback running.
     */
    public void play(String sourcePath){
        this.sourcePath = sourcePath;
        handler.removeCallbacks(fileMissingTask);

        // The failure is reported 500 ms later rather than at once; a new play or a stop within
        // that time cancels the report.
        if(sourcePath == null || !new File(sourcePath).exists()){
            handler.postDelayed(fileMissingTask, 500);
            return;
        }

        if (!active) {
            mediaPlayer.start(sourcePath, false);
        }
    }

    /**
     * Clearing sourcePath before stopping is what keeps onPlayStop from starting the file again.
     */
    public void stop(){
        this.sourcePath = "";
        handler.removeCallbacks(fileMissingTask);
        mediaPlayer.stop();
    }

    /**
     * onFinished is reached on natural end, on an engine error and on a missing file.
     */
    public interface PlayerListener {
        void onFinished();
        void onProgress(long currentTime);
    }
}
