/*
 * Controls room music by forwarding each player operation to the RoomMusicManager singleton,
 * mostly to the playlist object its getPlaylist() returns. The adapter keeps no reference and
 * looks the singleton up on every call, so it always acts on the playlist the manager holds at
 * that moment. Queue-changing calls that take a callback go to the manager itself, while reads
 * return the playlist's or manager's values directly.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.social.RoomMusicManager;
import app.lantaren.contract.MusicPlayerContract;

import com.telvavan.renvalor.bussinessModel.bean.SongInfo;

import java.util.List;

/**
 * Adapts RoomMusicManager to MusicPlayerContract.MusicPlayerOps.
 */
public class MusicPlayerAdapter implements MusicPlayerContract.MusicPlayerOps {

    @Override
    public void seekTo(long id) {
        RoomMusicManager.getInstance().getPlaylist().seekToPosition(id);
    }

    @Override
    public int getState() {
        // The value returned as the state is the playlist's getVolume().
        return RoomMusicManager.getInstance().getPlaylist().getVolume();
    }

    @Override
    public void pause() {
        RoomMusicManager.getInstance().getPlaylist().pause();
    }

    @Override
    public void resume() {
        // resume is carried out by playlist.playPrevious().
        RoomMusicManager.getInstance().getPlaylist().playPrevious();
    }

    @Override
    public void mute() {
        // mute is carried out by playlist.switchPlayMode(), and unmute below by playlist.resume().
        RoomMusicManager.getInstance().getPlaylist().switchPlayMode();
    }

    @Override
    public void unmute() {
        RoomMusicManager.getInstance().getPlaylist().resume();
    }

    @Override
    public List<SongInfo> getQueue() {
        return RoomMusicManager.getInstance().getPlaylist().getSongs();
    }

    @Override
    public int getIndex() {
        // Read from the manager's getPlayState(), not from the playlist.
        return RoomMusicManager.getInstance().getPlayState();
    }

    @Override
    public int getTotal() {
        // Returns the playlist's getCurrentIndex().
        return RoomMusicManager.getInstance().getPlaylist().getCurrentIndex();
    }

    @Override
    public long getDuration() {
        return RoomMusicManager.getInstance().getPlaylist().getDuration();
    }

    @Override
    public int getMode() {
        return RoomMusicManager.getInstance().getPlaylist().getPlayMode();
    }

    @Override
    public void next() {
        RoomMusicManager.getInstance().getPlaylist().playNext();
    }

    @Override
    public void stop() {
        RoomMusicManager.getInstance().getPlaylist().stop();
    }

    @Override
    public void play(SongInfo songInfo) {
        RoomMusicManager.getInstance().getPlaylist().playSong(songInfo);
    }

    @Override
    public void loadQueue(ApiObserver callback) {
        // loadQueue hands its callback to clearUserSongs on the manager.
        RoomMusicManager.getInstance().clearUserSongs(callback);
    }

    @Override
    public void playWithCallback(SongInfo status, ApiObserver playlist) {
        RoomMusicManager.getInstance().deleteSong(status, playlist);
    }

    @Override
    public void setVolume(int volume) {
        // The volume number is passed to playlist.seekTo unchanged.
        RoomMusicManager.getInstance().getPlaylist().seekTo(volume);
    }

    @Override
    public long getProgress() {
        return RoomMusicManager.getInstance().getPlaylist().getPosition();
    }
}
