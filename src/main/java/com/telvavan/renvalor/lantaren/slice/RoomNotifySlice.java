/*
 * A page for choosing or writing the room's play description and submitting it. initData creates
 * the grid adapter and two presenters, asks RoomPlayPresenter for the play list, and starts in
 * list mode; the list arrives through showPlayList or showEmpty, which keep a custom entry at
 * position 0. Tapping an entry fills the editor and switches to edit mode, and save sends the
 * trimmed text through RoomSettingPresenter behind a loading dialog that showStatus or onReady
 * dismisses. The mode and selectedIndex fields are shared by the page and its row holders, and
 * updateViewState turns mode into visibility.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import app.dialog.LoadingDialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.resp.RoomPlayInfo;

import app.lantaren.contract.JsonCommandContract;
import app.lantaren.contract.RoomPlayContract;

import app.event.MicMenuRefreshEvent;
import app.event.PlayListChangeEvent;
import app.event.RoomRefreshEvent;

import app.lantaren.presenter.RoomSettingPresenter;
import app.lantaren.presenter.RoomPlayPresenter;

import app.social.RoomController;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoomNotifySlice extends BasePage<RoomActivity>
        implements OnViewClickListener<View>, JsonCommandContract.JsonCommandView, RoomPlayContract.RoomPlayView {

    @BindView(R.id.slice_back_iv)
    public ImageView sliceBackIv;

    @BindView(R.id.slice_play_rv)
    public RecyclerView slicePlayRv;

    @BindView(R.id.slice_title_tv)
    public TextView sliceTitleTv;

    @BindView(R.id.slice_save_tv)
    public TextView sliceSaveTv;

    @BindView(R.id.slice_play_et)
    public EditText slicePlayEt;

    public PlayAdapter playAdapter;
    public int mode = 1;                  // 模式 1为下拉选择  2为输入
    /**
     * Filled only by showPlayList and showEmpty, which rebuild it with the custom entry at index
     * 0; empty until the first presenter result.
     */
    public List<RoomPlayInfo> playList = new ArrayList<>();

    public JsonCommandContract.JsonCommandCallback playPresenter;
    /**
     * Text kept for the custom entry, starting from the current room's description; the editor's
     * watcher updates it only while entry 0 is selected, and tapping entry 0 puts it back in the
     * editor.
     */
    public String playDesc;
    public RoomPlayContract.RoomPlayCallback notifyPresenter;
    /**
     * Defaults to 0, so the custom entry starts highlighted.
     */
    public int selectedIndex;    // 当前选中

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_play;
    }

    @Override
    public void initData() {
        registerEventBus();
        playAdapter = new PlayAdapter();
        slicePlayRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        slicePlayRv.setAdapter(playAdapter);
        playPresenter = new RoomSettingPresenter(this);
        notifyPresenter = new RoomPlayPresenter(this);
        // Requests the play list for this room; the reply lands in showPlayList or showEmpty.
        notifyPresenter.onPlayItemClick(RoomController.getInstance().getRoomIdValue(), "" + RoomController.getInstance().getRoomType2());
        playDesc =
                RoomController.getInstance().getCurrentRoom().getRoomPlayDesc();

        slicePlayEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A row tap sets selectedIndex before calling setText, so for a preset row the
                // watcher sees a non-zero index and the preset text never overwrites the custom
                // text; for row 0 it writes the same text back.
                if (selectedIndex != 0) return;
                playDesc = s.toString();
            }
        });
        // mode is still 1 here, so the page opens on the grid with the back and save controls
        // hidden.
        updateViewState();
        ViewClickUtils.setThrottledClick(sliceBackIv, this);
        ViewClickUtils.setThrottledClick(sliceSaveTv, this);
    }

    /**
     * Only the room owner gets the slide animations.
     */
    @Override
    public boolean isAnimationEnabled() {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hide();
    }

    /**
     * A play list change reopens the page; no new list request is made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayListChangeEvent event) {
        show();
    }

    @Override
    public void onClick(View v) throws Exception {

        switch (v.getId()) {
            case R.id.slice_back_iv:
                // Returns to the grid but keeps selectedIndex and the editor text; tapping a row
                // later refills the editor from that row.
                mode = 1;
                updateViewState();
                break;
            case R.id.slice_save_tv:
                String content = slicePlayEt.getText().toString().trim();

                // Empty or whitespace-only text shows a prompt and returns before any request or
                // loading dialog.
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.showShortResource(R.string.please_input_room_notify);
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                // The trimmed text is sent under the key "55"; the reply comes back through
                // showStatus or onReady.
                jsonObject.put("55", content);
                playPresenter.onJsonEvent(null, jsonObject);

                // The dialog stays up until showStatus or onReady dismisses it.
                LoadingDialog.getInstance(getActivity()).show();
                break;
        }
    }

    @Override
    public void showPlayList(List<RoomPlayInfo> infos) {
        // Rebuilds rather than appends, so repeated results never duplicate rows. Example: 3
        // server entries give 4 rows with the custom row first; null or an empty list gives only
        // the custom row. Inserting at index 1 is the same as appending, since the list holds one
        // row at that point.
        playList.clear();
        RoomPlayInfo info = new RoomPlayInfo();
        info.setPlayName(getActivity().getResources().getString(R.string.text_custom_play));
        info.setPlayDesc("");
        playList.add(info);
        if (infos != null && infos.size() > 0) {
            playList.addAll(1, infos);
        }
        playAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Same reset as showPlayList with no server entries, so entry 0 is still the custom row.
        playList.clear();
        RoomPlayInfo info = new RoomPlayInfo();
        info.setPlayName(getActivity().getResources().getString(R.string.text_custom_play));
        info.setPlayDesc("");
        playList.add(info);
        playAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStatus(int state) {
        // Dismissed before either outcome so a failed save does not leave the dialog up.
        LoadingDialog.getInstance(getActivity()).dismiss();
        // 房间描述包含关键字
        if (40046 == state) {
            ToastHelper.showShortResource(R.string.room_desc_contain_key);
            return;
        }

        AppUtils.showRequestError(state);
    }

    @Override
    public void onReady() {
        LoadingDialog.getInstance(getActivity()).dismiss();
        // On success the mic menu is told to refresh, this page closes, and a confirmation toast
        // is shown.
        EventBus.getDefault().post(new MicMenuRefreshEvent());
        hide();
        ToastHelper.showShortResource(R.string.you_room_desc_already_upload_verify);
    }

    /**
     * Reads the outer playList directly, so each change to that list needs notifyDataSetChanged,
     * as showPlayList, showEmpty and row taps do.
     */
    public class PlayAdapter extends RecyclerView.Adapter<PlayHolder> {

        @NonNull
        @Override
        public PlayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PlayHolder(R.layout.item_play, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull PlayHolder holder, int position) {
            holder.bind(playList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return playList.size();
        }
    }

    public class PlayHolder extends BaseViewHolder<RoomPlayInfo> {

        @BindView(R.id.item_content_tv)
        public TextView itemContentTv;

        @BindView(R.id.item_checked)
        public ImageView itemChecked;

        public PlayHolder(int resId, ViewGroup parent) {
            super(resId, parent);
        }

        @Override
        public void bind(RoomPlayInfo item, int pos) {
            itemContentTv.setText(item.getPlayName());
            // Both the selected state and the check mark compare against selectedIndex, so only
            // one row is marked after a full refresh.
            itemContentTv.setSelected(selectedIndex == pos);
            itemChecked.setVisibility(selectedIndex == pos ? View.VISIBLE : View.GONE);
            // A new listener replaces the old one on each bind and captures pos; the full refresh
            // after any tap rebinds every row, keeping pos current.
            ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                @Override
                public void onClick(View v) throws Exception {
                    selectedIndex = pos;

                    if (pos == 0) {
                        slicePlayEt.setText(playDesc);   // 恢复自定义   不上传
                    } else {
                        slicePlayEt.setText(item.getPlayDesc());
                    }
                    // Moves the cursor to the end of the filled text before taking focus.
                    slicePlayEt.setSelection(slicePlayEt.getText().toString().length());
                    slicePlayEt.requestFocus();

                    playAdapter.notifyDataSetChanged();
                    mode = 2;    //  切换到输入模式

                    updateViewState();
                }
            });
        }
    }

    /**
     * Mode 2 shows the editor, back and save and hides the grid; any other value shows only the
     * grid. The title switches between text_custom_play and text_play_edit.
     */
    private void updateViewState() {
        // 模式切换
        slicePlayEt.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        slicePlayRv.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);

        sliceBackIv.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        sliceSaveTv.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        sliceTitleTv.setText(mode == 2 ? R.string.text_custom_play : R.string.text_play_edit);
    }
}
