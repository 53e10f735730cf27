/*
 * A view for song lists, single songs, removals, the playlist, search results and loading, empty
 * and error states. Operations load songs and the playlist, add one or many songs and check a
 * song. Callbacks cover selection, clearing, removal, list changes and opening a picker.
 */
package app.lantaren.contract;

import android.content.Context;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.bussinessModel.bean.SongInfo;

import java.util.List;

/** 点歌接口 */
public interface SongContract {

    interface SongView extends BaseView {
        void showSongs(List<SongInfo> songs);
        void showSong(SongInfo song);
        void showSongRemoved(SongInfo song);
        void showPlaylist(List<SongInfo> songs);
        void hidePlaylist();
        void showSearchResults(List<SongInfo> results);
        void showLoading();
        void hideLoading();
        void showEmpty();
        void showError();
    }

    interface SongOps {
        /**
         * Only this load needs a Context; checkSong reports an Integer through its observer.
         */
        void loadSongs(Context context, ApiObserver<List<SongInfo>> callback);
        void loadPlaylist(ApiObserver<List<SongInfo>> callback);
        void addSong(SongInfo songs, ApiObserver callback);
        void addSongs(List<SongInfo> songs, ApiObserver callback);
        void checkSong(SongInfo songId, ApiObserver<Integer> callback);
    }

    /** 点歌接口 */
    interface SongCallback {
        void onSongSelect(SongInfo song);

        void onSongClear();

        void onSongRemove(SongInfo type);

        void onSongsChanged(List<SongInfo> list);

        void openSongPicker(Context key);
    }
}
