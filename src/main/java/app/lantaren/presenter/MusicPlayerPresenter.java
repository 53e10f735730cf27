/*
 * Connects player controls on MusicPlayerViews to a MusicPlayerOps model and keeps the views in
 * step with player state. The constructor pushes the current queue, the mode/total pair and the
 * progress/duration pair, then registers on the event bus. Three main-thread subscribers re-read
 * the model when a list, progress or state event arrives. Most control methods only forward to the
 * model, so views are refreshed by those events. unregisterEvents must be called when the
 * presenter is discarded, to balance the constructor's registration.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.util.EventBusHelper;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.bean.SongInfo;

import app.lantaren.contract.MusicPlayerContract;

import app.event.MusicProgressEvent;
import app.event.MusicListChangeEvent;
import app.event.MusicStateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.ApiObserver;
import app.data.remote.MusicPlayerAdapter;

public class MusicPlayerPresenter extends WeakViewList<MusicPlayerContract.MusicPlayerView> implements MusicPlayerContract.MusicPlayerCallback
{

    /**
     * Field initializers run after super(view) but before the rest of the constructor body, so the
     * model already exists for the first show calls.
     */
    public MusicPlayerContract.MusicPlayerOps model = new MusicPlayerAdapter();
    public MusicPlayerPresenter(MusicPlayerContract.MusicPlayerView view)
    {
        super(view);
        // Seeds the views with the model's current state. Without this they would stay blank until
        // the first event.
        forEachView(view1 -> view1.showQueue(model.getQueue()));
        forEachView(v -> v.showVolume(model.getMode(),model.getTotal()));
        forEachView(v ->
                v.showProgress(model.getProgress(), model.getDuration()));
        // Registration comes last, so no event handler runs before the initial state is shown. The
        // bus keeps this subscriber until unregisterEvents runs.
        EventBusHelper.register(this);
    }

    @Override
    public void onPaused()
    {
        model.pause();
    }

    @Override
    public void onResumed()
    {
        model.resume();
    }
    @Override
    public void onMuted() {
        model.mute();
        // Refreshes volume at once, unlike onUnmuted, which only calls the model.
        forEachView(v -> v.showVolume(model.getMode(), model.getTotal()));
    }
    @Override
    public void onUnmuted() {
        model.unmute();
    }

    @Override
    public void next()
    {
        model.next();
    }

    @Override
    public void stop()
    {
        model.stop();

    }

    @Override
    public void unbind()
    {
        // Success is ignored; only a failure reaches the views, through showNext.
        model.loadQueue(new ApiObserver()
        {
            @Override
            public void onSuccess(Object o)
            {

            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.showNext());
            }
        });

    }

    public void unregisterEvents()
    {
        EventBusHelper.unregister(this);
    }

    /**
     * Event payloads are not read. Each handler re-queries the model, so the views show model
     * state at delivery time, on the main thread because of ThreadMode.MAIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicListChangeEvent event)
    {
        forEachView(view -> view.showQueue(model.getQueue()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicProgressEvent event) {
        forEachView(v ->
                v.showProgress(model.getProgress(), model.getDuration()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicStateEvent event) {
        forEachView(v -> v.showVolume(model.getMode(),model.getTotal()));
    }

    @Override
    public void enqueue(SongInfo song)
    {
        // The result is ignored on success; a failure shows the paused state.
        model.playWithCallback(song,new ApiObserver()
        {
            @Override
            public void onSuccess(Object o)
            {
            }

            @Override
            public void onError(ApiException e)
            {
                forEachView(view -> view.showPaused());
            }
        });
    }

    @Override
    public int onStateQuery()
    {
        // Returns the model's state directly, with no request or observer.
        return model.getState();
    }

    @Override
    public void onSongPlayed(SongInfo song)
    {
        model.play(song);
    }

    @Override
    public void onVolumeChanged(int volume)
    {
        model.setVolume(volume);
    }

    @Override
    public void onSeekDone(long position) {
        model.seekTo(position);
    }


}
