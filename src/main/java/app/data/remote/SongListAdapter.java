/*
 * Serves song operations from the RoomMusicManager singleton. Loading and adding go through the
 * manager's callback methods, while loadPlaylist answers at once from the current playlist.
 */
package app.data.remote;

import android.content.Context;

import app.callback.ApiObserver;
import app.social.RoomMusicManager;
import app.lantaren.contract.SongContract;

import com.telvavan.renvalor.bussinessModel.bean.SongInfo;

import java.util.List;

/**
 * Adapts RoomMusicManager to SongContract.SongOps.
 * Delegates to the singleton RoomMusicManager for playlist operations.
 */
public class SongListAdapter implements SongContract.SongOps {

    @Override
    public void loadSongs(Context action, ApiObserver<List<SongInfo>> callback) {
        // The Context is passed straight to loadLocalSongs, which reports the songs through the
        // callback.
        RoomMusicManager.getInstance().loadLocalSongs(action, callback);
    }

    @Override
    public void checkSong(SongInfo songInfo, ApiObserver<Integer> callback) {
        RoomMusicManager.getInstance().addSong(songInfo, callback);
    }

    @Override
    public void loadPlaylist(ApiObserver<List<SongInfo>> callback) {
        // Calls onSuccess synchronously on the caller's thread with the playlist's getSongs()
        // result, and never calls onError.
        callback.onSuccess(RoomMusicManager.getInstance().getPlaylist().getSongs());
    }

    @Override
    public void addSongs(List<SongInfo> userInfoList, ApiObserver callback) {
        RoomMusicManager.getInstance().addSongs(userInfoList, callback);
    }

    @Override
    public void addSong(SongInfo songInfoList, ApiObserver songInfo) {
        // addSong forwards to the manager's deleteSong, with the song first and the callback
        // second.
        RoomMusicManager.getInstance().deleteSong(songInfoList, songInfo);
    }
}
