/*
 * Shows the room's music queue with transport controls, a volume bar and a seek bar, and forwards
 * user actions to a MusicPlayerPresenter created in initData. The presenter reports back through
 * showQueue, showVolume and showProgress, which update songs, playMode, playingIndex and the seek
 * bar. refreshControls sets the play icon and switch from RoomMusicManager's play state and source
 * type, and adapter refreshes are posted through handler. The page hides on RoomRefreshEvent and
 * shows on MusicStartEvent, syncing the volume from the presenter each time it appears, and it
 * animates only for the room owner.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.page.BasePage;
import app.social.RoomController;
import app.social.RoomMusicManager;
import app.text.VerticalCenterSpan;
import app.lantaren.contract.MusicPlayerContract;
import app.lantaren.presenter.MusicPlayerPresenter;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.bussinessModel.bean.SongInfo;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;
import com.telvavan.renvalor.lantaren.activity.LocalMusicActivity;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;

import app.event.MusicStartEvent;
import app.event.RoomRefreshEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPlayListSlice extends BasePage<RoomActivity> implements
        MusicPlayerContract.MusicPlayerView, Consumer<View> {

    @BindView(R.id.id_iv_mode)
    public ImageView ivMode;
    @BindView(R.id.id_iv_last)
    public ImageView ivLast;
    @BindView(R.id.id_iv_play)
    public ImageView ivPlay;
    @BindView(R.id.id_iv_next)
    public ImageView ivNext;
    @BindView(R.id.id_iv_add)
    public ImageView ivAdd;
    @BindView(R.id.id_tv_trash)
    public TextView tvTrash;
    @BindView(R.id.id_rv_play_list)
    public RecyclerView rvPlayList;
    @BindView(R.id.id_sb_volume)
    public SeekBar sbVolume;
    @BindView(R.id.id_sb_playback)
    public SeekBar sbPlayback;
    @BindView(R.id.id_tv_time)
    public TextView tvTime;
    @BindView(R.id.id_tv_time_end)
    public TextView tvTimeEnd;
    @BindView(R.id.id_switch_play)
    public RMSwitch switchPlay;

    public MusicPlayerContract.MusicPlayerCallback presenter;
    public SongAdapter songAdapter;
    public List<SongInfo> songs = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs the page; it is used only to post adapter
     * refreshes.
     */
    public Handler handler = new Handler();

    /**
     * -1 means no row is highlighted; showVolume sets it from its index argument.
     */
    public int playingIndex = -1;
    /**
     * 0 shows the circle icon, 1 the random icon and any other value the loop icon; the starting
     * value 2 shows loop.
     */
    public int playMode = 2;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_play_list;
    }

    @Override
    public void initData() {
        registerEventBus();
        songAdapter = new SongAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvPlayList.setLayoutManager(layoutManager);
        rvPlayList.setAdapter(songAdapter);
        presenter = new MusicPlayerPresenter(this);
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reports every change, including programmatic ones such as setProgress in show(),
                // using the bar's current progress.
                presenter.onVolumeChanged(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbPlayback.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar counts whole seconds (see showProgress), so progress is scaled to
                // milliseconds before formatting; 75 is shown as 01:15.
                tvTime.setText(DateUtils.format(progress * 1000, "mm:ss"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The bar switches to a different track and thumb while it is being dragged and
                // switches back when the drag ends.
                sbPlayback.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.progress_e02020_666666));
                sbPlayback.setThumb(getActivity().getResources().getDrawable(R.drawable.thumb_e02020_24));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sbPlayback.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.progress_ffcc45_666666));
                sbPlayback.setThumb(getActivity().getResources().getDrawable(R.drawable.thumb_fffff_10));
                // Converts the bar's seconds back to milliseconds, so 75 seeks to 75000.
                presenter.onSeekDone((long) (seekBar.getProgress() * 1000));
            }
        });
        ivMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode icon's click calls presenter.onMuted and, unlike the other controls, is
                // not throttled.
                presenter.onMuted();
            }
        });
        ViewClickUtils.setThrottledClick(tvTrash, this);
        ViewClickUtils.setThrottledClick(ivAdd, this);
        ViewClickUtils.setThrottledClick(ivLast, this);
        ViewClickUtils.setThrottledClick(ivPlay, this);
        ViewClickUtils.setThrottledClick(ivNext, this);
        // The throttled controls all go to accept, which dispatches on view id.
        ViewClickUtils.setThrottledClick(switchPlay,this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicStartEvent event) {
        show();
    }

    @Override
    public void showQueue(List<SongInfo> songs) {
        // Keeps the presenter's list reference itself; a null list gives zero rows.
        this.songs = songs;
        notifyAdapterChanged();
    }

    @Override
    public void showPlaying() {

    }

    @Override
    public void showPaused() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void showStopped() {

    }

    @Override
    public void showVolume(int mode, int index) {
        // Both values take effect only through refreshControls, which redraws the icons and the
        // list.
        playMode = mode;
        playingIndex = index;
        refreshControls();
    }

    @Override
    public void showNext() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void showProgress(long progress, long duration) {
        // The seek bar uses whole seconds: 75500 ms progress and 200000 ms duration give max 200
        // and position 75, while the time labels format the milliseconds directly.
        sbPlayback.setMax((int) (duration / 1000));
        sbPlayback.setProgress((int) (progress / 1000));
        // Progress of zero or less shows the fixed start-time string instead of a formatted time.
        if(progress <= 0){
            tvTime.setText(AppUtils.getString(R.string.text_time_start));
        }else{
            tvTime.setText(DateUtils.format(progress, "mm:ss"));
        }
        tvTimeEnd.setText(DateUtils.format(duration, "mm:ss"));
    }


    private void refreshControls() {
        // Only play state 2 together with source type 1002 shows the pause icon and turns the
        // switch on; every other combination shows play and turns it off.
        if (RoomMusicManager.getInstance().getPlayState() == 2
                && RoomMusicManager.getInstance().getSourceType() == 1002) {
            ivPlay.setImageResource(R.mipmap.ic_pause);
            switchPlay.setChecked(true);
        } else {
            switchPlay.setChecked(false);
            ivPlay.setImageResource(R.mipmap.ic_play);
        }
        if (playMode == 0) {
            ivMode.setImageResource(R.mipmap.ic_circle);
        } else if (playMode == 1) {
            ivMode.setImageResource(R.mipmap.ic_random);
        } else {
            ivMode.setImageResource(R.mipmap.ic_loop);
        }
        notifyAdapterChanged();
    }

    private void notifyAdapterChanged() {
        // Deferred through handler so the refresh runs as a later message, not inside the
        // presenter callback that triggered it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                songAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void accept(View v) throws Exception {
        // Ids that are not listed below fall through to default and are ignored.
        switch (v.getId()) {
            case R.id.id_iv_last:
                presenter.onResumed();
                break;
            case R.id.id_iv_play:
            // Play state 2 calls onPaused; any other state calls onUnmuted.
            if (RoomMusicManager.getInstance().getPlayState() == 2) {
                presenter.onPaused();
            } else {
                presenter.onUnmuted();
            }
            break;
            case R.id.id_switch_play:
                // The switch calls onUnmuted from play state 0 and stop from every other state.
                if (RoomMusicManager.getInstance().getPlayState() == 0) {
                    presenter.onUnmuted();
                } else {
                    presenter.stop();
                }
                break;
            case R.id.id_iv_next:
                presenter.next();
            break;
            case R.id.id_iv_add:
                getPresenter().navigate(LocalMusicActivity.class);
                break;
            case R.id.id_tv_trash:
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setConfirmText(R.string.text_clear_play_list)
                        .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                // Confirming with a null or empty queue does nothing; otherwise
                                // presenter.unbind is called.
                                if (songs != null && songs.size() > 0) {
                                    presenter.unbind();
                                }
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Syncs the volume bar each time the page appears; if the value changes, the volume
        // listener fires and reports it back to the presenter.
        sbVolume.setProgress(presenter.onStateQuery());
    }

    @Override
    public void releaseView() {
        super.releaseView();
        // presenter is null when initData has not run.
        if (presenter != null) {
            ((MusicPlayerPresenter) presenter).unregisterEvents();
        }
    }

    @Override
    public boolean isAnimationEnabled() {
        // The slide-in and slide-out animations apply only when the current user owns the room.
        return RoomController.getInstance().isRoomOwner();
    }

    @Override
    public Animation getShowAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    public class SongAdapter extends RecyclerView.Adapter<SongViewHolder> {
        @NonNull
        @Override
        public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SongViewHolder(getActivity().getLayoutInflater()
                    .inflate(R.layout.item_play_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
            // The highlighted row is the one at playingIndex, whatever the current play state is.
            holder.bind(position, songs.get(position), playingIndex == position,
                    RoomMusicManager.getInstance().getPlayState() == 2);
        }

        @Override
        public int getItemCount() {
            return songs == null ? 0 : songs.size();
        }
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNumber;
        public TextView tvName;
        public ImageView ivDelete;
        public LottieAnimationView animPlay;

        public SongViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.id_tv_number);
            tvName = itemView.findViewById(R.id.id_tv_name);
            animPlay = itemView.findViewById(R.id.id_anim_play);
            ivDelete = itemView.findViewById(R.id.id_iv_delete);
        }

        public void bind(int index, SongInfo songInfo, boolean isPlaying, boolean playing) {
            // The highlighted row replaces its number with the Lottie animation; other rows show a
            // 1-based position, so index 0 shows 1.
            if (isPlaying) {
                tvNumber.setVisibility(View.GONE);
                animPlay.setVisibility(View.VISIBLE);
            } else {
                tvNumber.setVisibility(View.VISIBLE);
                animPlay.setVisibility(View.GONE);
                tvNumber.setText((index + 1) + "");
            }
            tvName.setSelected(isPlaying);
            // Builds "name - singer" with the name in bold and the rest vertically centred at
            // 12dp; the second span covers the 3-character " - " plus the singer, so a 4-letter
            // name and a 5-letter singer give bold over 0–4 and centring over 4–12.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(songInfo.getName());
            stringBuilder.append(" - " + songInfo.getSinger());
            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, songInfo.getName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new VerticalCenterSpan(ScreenUtils.dpToPx(12.0F)), songInfo.getName().length(),
                    songInfo.getName().length() + songInfo.getSinger().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(stringBuilder);

            // Listeners are set again on each bind so they capture this row's song; the delete
            // icon calls presenter.enqueue and a tap on the row calls onSongPlayed.
            ViewClickUtils.setThrottledClick(ivDelete, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    presenter.enqueue(songInfo);
                }
            });
            ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    presenter.onSongPlayed(songInfo);
                }
            });
        }
    }
}
