/*
 * Routes song-list actions to a SongOps model and shows the results on the attached SongViews.
 * Each handler issues one model call with an anonymous ApiObserver. On success it forwards either
 * the returned list or the song or songs it was given; on failure it calls a single view method.
 */
package app.lantaren.presenter;

import android.content.Context;

import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.bean.SongInfo;

import app.lantaren.contract.SongContract;

import java.util.List;

import app.callback.ApiObserver;
import app.data.remote.SongListAdapter;

public class MusicListPresenter extends WeakViewList<SongContract.SongView> implements SongContract.SongCallback
{

    /**
     * Created as a SongListAdapter. It is public and non-final, so it can be swapped before
     * handlers run.
     */
    public SongContract.SongOps model = new SongListAdapter();
    public static final String MUSIC_ID_KEY = "music_id";
    public static final String SONG_NAME_KEY = "song_name";
    public static final String SINGER_KEY = "singer";
    public MusicListPresenter(SongContract.SongView view)
    {
        super(view);
    }

    @Override
    public void onSongClear()
    {
        // Despite the handler name, this loads the playlist and passes the returned list straight
        // to showPlaylist. A failure only hides the loading indicator.
        model.loadPlaylist(new ApiObserver<List<SongInfo>>()
        {
            @Override
            public void onSuccess(List<SongInfo> list)
            {
                forEachView(view -> view.showPlaylist(list));
            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.hideLoading());
            }
        });
    }

    @Override
    public void openSongPicker(Context context)
    {
        // The Context is only forwarded to loadSongs. On failure the views hide the playlist
        // rather than show an error.
        model.loadSongs(context,new ApiObserver<List<SongInfo>>()
        {
            @Override
            public void onSuccess(List<SongInfo> list)
            {
                forEachView(view -> view.showSongs(list));
            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.hidePlaylist());
            }
        });

    }

    @Override
    public void onSongSelect(SongInfo song)
    {
        // Success hands showSongRemoved the same song object that was passed in, not any server
        // reply, because the raw observer ignores the payload.
        model.addSong(song,new ApiObserver()
        {
            @Override
            public void onSuccess(Object o)
            {
                forEachView(view -> view.showSongRemoved(song));
            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.showEmpty());
            }
        });
    }

    @Override
    public void onSongsChanged(List<SongInfo> songs)
    {
        // showSearchResults receives the caller's list as it stands when the callback runs, so
        // later changes to that list are visible there.
        model.addSongs(songs,new ApiObserver()
        {
            @Override
            public void onSuccess(Object o)
            {
                forEachView(view -> view.showSearchResults(songs));
            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.showError());
            }
        });

    }

    @Override
    public void onSongRemove(SongInfo song)
    {
        // Issues checkSong. On success the views show the song; on failure they get showLoading.
        model.checkSong(song,new ApiObserver()
        {
            @Override
            public void onSuccess(Object o)
            {
                forEachView(view -> view.showSong(song));
            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.showLoading());
            }
        });
    }

}
