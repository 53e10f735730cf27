/*
 * Lists the songs the presenter reports and marks, by file path, which of them are already in the
 * added list, with one control that adds every unmarked song at once. Startup asks for permission
 * to read external storage: once it is granted the presenter is cleared and told to open the song
 * picker, and a refusal closes the screen. Presenter callbacks fill allSongs, which gives the
 * rows, and addedSongs, which gives the marks, then redraw the whole list. SongAdapter and
 * SongViewHolder read both lists, the presenter and selectedPosition straight from the enclosing
 * activity.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.VerticalCenterSpan;
import app.util.PermissionRequest;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.bussinessModel.bean.SongInfo;
import com.telvavan.renvalor.common.views.FailedView;

import app.lantaren.contract.SongContract;

import app.event.SongRemovedEvent;

import app.lantaren.presenter.MusicListPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class LocalMusicActivity extends BaseActivity implements SongContract.SongView, Consumer<View> {

    @BindView(R.id.recycler_view)
    public RecyclerView rvMusicList;
    @BindView(R.id.failed_view)
    public FailedView failedView;
    @BindView(R.id.id_tv_add_all)
    public TextView tvAddAll;

    /**
     * Created in initialize before the presenter, so callbacks that redraw the list find it set.
     */
    public SongAdapter adapter;
    /**
     * Sets the row count and order of the list; every presenter callback that fills it appends.
     */
    public List<SongInfo> allSongs = new ArrayList<>();
    /**
     * Only decides whether a row is marked as added, matched to allSongs by file path.
     */
    public List<SongInfo> addedSongs = new ArrayList<>();
    public SongContract.SongCallback presenter;
    /**
     * Adapter position of the row whose name is highlighted; -1 means no row is highlighted.
     */
    public int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_song_list;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvMusicList.setLayoutManager(layoutManager);
        adapter = new SongAdapter();
        rvMusicList.setAdapter(adapter);
        presenter = new MusicListPresenter(this);
        // The presenter is only used once storage access is granted, so the picker never opens
        // without permission.
        PermissionRequest.PermissionBuilder.from(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .build()
                .requestPermissions(new PermissionRequest.SimpleCallback() {
                    @Override
                    public void onSuccess() {
                        // Clears the presenter's state before the picker opens, so the new pick
                        // does not mix with an earlier one.
                        presenter.onSongClear();
                        presenter.openSongPicker(LocalMusicActivity.this);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        finish();
                    }
                });
        // Clicks arrive, throttled, at accept below, which checks the view id.
        ViewClickUtils.setThrottledClick(tvAddAll, this);
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override
    public void showLoading() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {
        ToastHelper.showShortResource(R.string.text_room_op_error);
    }

    @Override
    public void showSongs(List<SongInfo> list) {
        // Appends without clearing first, so a second call adds its songs after those already
        // shown.
        allSongs.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSong(SongInfo songInfo) {
        addedSongs.add(songInfo);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPlaylist(List<SongInfo> list) {
        addedSongs.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResults(List<SongInfo> list) {
        addedSongs.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSongRemoved(SongInfo songInfo) {
        // Removes by equals on the object, whereas the row marks match by path through
        // indexOfSong.
        addedSongs.remove(songInfo);
        adapter.notifyDataSetChanged();
        //歌曲删除
        EventBus.getDefault().post(new SongRemovedEvent(songInfo));
    }

    /**
     * Linear scan returning the index of the first added song with an equal path, or -1; the
     * argument's path must not be null, since equals is called on it.
     */
    private int indexOfSong(SongInfo songInfo) {
        for (int i = 0; i < addedSongs.size(); i++) {
            if (songInfo.getPath().equals(addedSongs.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void hidePlaylist() {
        failedView.setVisibility(View.VISIBLE);
        rvMusicList.setVisibility(View.GONE);
    }

    @Override
    public void accept(View v) throws Exception {
        // Only the add-all control is acted on; clicks from any other view fall through.
        if (v.getId() == R.id.id_tv_add_all) {
            List<SongInfo> list = new ArrayList<>();
            for (SongInfo songInfo : allSongs) {
                // Keeps only songs whose path is not yet added: with allSongs A, B, C and B's path
                // in addedSongs, the list passed on is A, C.
                if (indexOfSong(songInfo) < 0) {
                    list.add(songInfo);
                }
            }
            //添加到点歌列表
            presenter.onSongsChanged(list);
        }
    }

    public class SongAdapter extends RecyclerView.Adapter<SongViewHolder> {

        @Override
        public int getItemCount() {
            return allSongs.size();
        }

        @Override
        @NonNull
        public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_local_song_list, parent, false);
            return new SongViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
            SongInfo songInfo = allSongs.get(position);
            // A negative index means the row's song is not among the added ones.
            int addedIndex = indexOfSong(songInfo);
            // For an added song the instance from addedSongs is bound, not the one from allSongs,
            // so its fields are the ones shown.
            holder.bind(position, addedIndex >= 0 ? addedSongs.get(addedIndex) : songInfo, addedIndex >= 0);
        }
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvExtra;
        public TextView tvAdd;


        public SongViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.id_tv_name);
            tvAdd = itemView.findViewById(R.id.id_tv_add);
        }

        public void bind(int position, SongInfo songInfo, boolean isAdded) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(songInfo.getName());
            builder.append(" - " + songInfo.getSinger());
            //取原始定义的字符长度
            int start = songInfo.getName().length();
            // The 3 counts the " - " separator: for name "Abc" and singer "Xy" the text is "Abc -
            // Xy", so start is 3 and end is 3 + 2 + 3 = 8, the full length.
            int end = songInfo.getName().length() + songInfo.getSinger().length() + 3;
            //" - 歌手" 部分使用小号灰色字体
            VerticalCenterSpan span = new VerticalCenterSpan(ScreenUtils.dpToPx(12.0F), getResources().getColor(R.color.c_666666));
            // Exclusive-exclusive keeps text inserted at either edge of the singer part from
            // taking on the small grey style.
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(builder);
            // Label and colour show whether the song is already added; each bind sets a new click
            // handler, so a recycled view keeps none from its earlier row.
            if (isAdded) {
                tvAdd.setText(R.string.text_added);
                tvAdd.setTextColor(getResources().getColor(R.color.c_sub_title));
                ViewClickUtils.setThrottledClick(tvAdd, new Consumer<View>() {
                    @Override
                    public void accept(View v) throws Exception {
                        presenter.onSongSelect(songInfo);
                    }
                });
            } else {
                tvAdd.setText(R.string.text_add);
                tvAdd.setTextColor(getResources().getColor(R.color.c_bt_main_color));
                ViewClickUtils.setThrottledClick(tvAdd, new Consumer<View>() {
                    @Override
                    public void accept(View v) throws Exception {
                        presenter.onSongRemove(songInfo);
                    }
                });
            }
            // Only the row whose position matches selectedPosition shows its name as selected.
            tvName.setSelected(selectedPosition == position);
            ViewClickUtils.setThrottledClick(tvName, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    selectedPosition = position;
                    // Redrawing every row is what clears the highlight from the row that was
                    // selected before.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }


}
