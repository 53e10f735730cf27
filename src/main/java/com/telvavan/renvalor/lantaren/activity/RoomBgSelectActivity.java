/*
 * Lets the user pick a room background from a two-column grid, or upload a new image. initialize
 * creates the presenter and adapter, shows a loading dialog and asks the presenter for data.
 * showBackgrounds stores the list and preselects the room's current background. Tapping a tile
 * moves the selection and enables the confirm button. Confirm sends the chosen background with the
 * room id and type. Every presenter callback dismisses the loading dialog; the upload and save
 * outcomes also close the screen.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import app.dialog.LoadingDialog;
import app.net.AppConfig;
import app.social.RoomController;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.PermissionRequest;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;
import app.lantaren.contract.RoomBackgroundContract;
import app.lantaren.presenter.RoomBackgroundPresenter;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.bean.resp.RoomBgListBean;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import app.listener.OnViewClickListener;

import java.io.File;
import java.util.List;

public class RoomBgSelectActivity extends BaseActivity implements OnViewClickListener<View>, RoomBackgroundContract.RoomBackgroundView {
    /**
     * Shared state: bgList feeds the adapter; selectedBg is what confirm sends; selectedIndex is
     * the highlighted position, compared on taps and redrawn when the highlight moves.
     */
    public RoomBgAdapter adapter;
    public List<RoomBgListBean> bgList;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public RoomBgListBean selectedBg;
    public int selectedIndex;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    public RoomBackgroundContract.RoomBackgroundCallback presenter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_bg_select;
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.hideLine();
        // The toolbar's upload item requests camera and storage permissions. The chosen file goes
        // to the presenter under a loading dialog, and a failure is ignored.
        toolBar.setMenuText(AppUtils.getString(R.string.upload), new OnViewClickListener<View>() {
            @Override
            public void onClick(View v) throws Exception {
                PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(v.getContext());
                builder.showRationale = true;
                builder.rationaleTitleId = ScreenUtils.getRealScreenWidth();
                builder.rationaleMessageId = ScreenUtils.getRealScreenHeight();
                builder.permissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                builder.build().requestPermissions(new PermissionRequest.ResultListener() {
                            @Override
                            public void onFileReady(File file) {
                                LoadingDialog.getInstance(RoomBgSelectActivity.this).show();
                                RoomBgSelectActivity.this.presenter.onFileReady(file);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                            }
                        });
            }
        });
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // The presenter is created before anything that calls it, and the adapter is attached
        // while bgList is null, so the grid starts with zero items.
        this.presenter = new RoomBackgroundPresenter(this);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.adapter = new RoomBgAdapter();
        this.recyclerView.setAdapter(this.adapter);
        // Confirm stays disabled until the user taps a tile other than the preselected one.
        this.tvConfirm.setEnabled(false);
        ViewClickUtils.setThrottledClick(this.tvConfirm, this);
        LoadingDialog.getInstance(this).show();
        // The loading dialog shown before this call is dismissed by whichever view callback the
        // presenter later calls.
        this.presenter.onBackgroundProgress(0, 0);
    }

    @Override
    public void showProgress(int req) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(req);
    }

    @Override
    public void showBackgrounds(List<RoomBgListBean> bgList) {
        LoadingDialog.getInstance(this).dismiss();
        // A null or empty list leaves the previous state and the grid unchanged.
        if (bgList != null && bgList.size() != 0) {
            this.bgList = bgList;
            RoomInfo currentRoom = RoomController.getInstance().getCurrentRoom();
            if (currentRoom != null) {
                String roomBackground = currentRoom.getRoomBackground();
                // Picks the first entry whose roomBackPic equals the room's background. For a list
                // of three where entry 2 matches, selectedBg becomes entry 2 and selectedIndex 2.
                // With no match, selectedBg is left unchanged.
                if (!TextUtils.isEmpty(roomBackground)) {
                    int i = 0;
                    while (true) {
                        if (i >= bgList.size()) {
                            break;
                        } else if (roomBackground.equals(bgList.get(i).roomBackPic)) {
                            this.selectedBg = bgList.get(i);
                            this.selectedIndex = i;
                            break;
                        } else {
                            i++;
                        }
                    }
                } else {
                    // With no background set on the room, the first entry is selected, and
                    // selectedIndex keeps its current value, 0 on the first load.
                    this.selectedBg = this.bgList.get(0);
                }
            }
            // If there is no current room, no preselection is made, but the grid still redraws
            // with the new list.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        LoadingDialog.getInstance(this).dismiss();
        ToastHelper.showShort("上传成功，请耐心等待审核");
        onBackPressed();
    }

    @Override
    public void showBackgroundIndex(int req) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(req);
    }

    @Override
    public void showBackgroundError(int req) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(req);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance(this).dismiss();
        onBackPressed();
    }

    @Override
    public void onClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Only a non-null selectedBg is sent, together with the room id and room type from
                // RoomController. Otherwise a hint toast is shown.
                if (this.selectedBg != null) {
                    LoadingDialog.getInstance(this).show();
                    this.presenter.onBackgroundSelected(RoomController.getInstance().getRoomIdValue(), this.selectedBg, RoomController.getInstance().getRoomType2());
                    return;
                }
                ToastHelper.showShortResource(R.string.select_bg);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    /**
     * One grid tile: preview image, title, an active badge and a selection overlay, with a tap
     * handler that moves the selection here.
     */
    public class RoomBgItemHolder extends BaseViewHolder<RoomBgListBean> {
        @BindView(R.id.iv_pic)
        public ImageView ivPic;
        @BindView(R.id.iv_select)
        public ImageView ivSelect;
        @BindView(R.id.tv_active)
        public TextView tvActive;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.view_select_state)
        public View viewSelectState;

        public RoomBgItemHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bind(final RoomBgListBean bean, final int position) {
            // An empty roomBackPic stands for the default background: the local default image is
            // shown with the title (visibility 0, visible). Otherwise the title is removed (8,
            // gone) and the image is loaded from the resolved URL.
            if (TextUtils.isEmpty(bean.roomBackPic)) {
                this.tvTitle.setVisibility(0);
                this.ivPic.setImageResource(R.mipmap.bg_default);
            } else {
                this.tvTitle.setVisibility(8);
                ImageLoader.load(RoomBgSelectActivity.this, this.ivPic, AppConfig.resolveImageUrl(bean.roomBackPic), 0);
            }
            // The badge shows only for paths containing "room_bg_". Empty or other paths hide it
            // with 4 (invisible), which keeps its space.
            if (TextUtils.isEmpty(bean.roomBackPic)) {
                this.tvActive.setVisibility(4);
            } else if (bean.roomBackPic.contains("room_bg_")) {
                this.tvActive.setVisibility(0);
            } else {
                this.tvActive.setVisibility(4);
            }
            // The highlight is decided by roomBackId, not by position, so it survives list changes
            // as long as ids match.
            if (RoomBgSelectActivity.this.selectedBg == null) {
                setSelectState(false);
            } else {
                setSelectState(bean.roomBackId == RoomBgSelectActivity.this.selectedBg.roomBackId);
            }
            ViewClickUtils.setThrottledClick(this.ivPic, new OnViewClickListener<View>() {
                @Override
                public void onClick(View v) throws Exception {
                    // Tapping the tile that is already highlighted does nothing.
                    if (RoomBgSelectActivity.this.selectedIndex == position) {
                        return;
                    }
                    RoomBgSelectActivity.this.tvConfirm.setEnabled(true);
                    RoomBgSelectActivity.this.selectedBg = bean;
                    // Both the new and the old position are redrawn before selectedIndex is
                    // overwritten. Moving from 2 to 0 redraws 0 and 2, then sets selectedIndex to
                    // 0.
                    RoomBgSelectActivity.this.adapter.notifyItemChanged(position);
                    RoomBgSelectActivity.this.adapter.notifyItemChanged(RoomBgSelectActivity.this.selectedIndex);
                    RoomBgSelectActivity.this.selectedIndex = position;
                }
            });
        }

        /**
         * Shows or hides the overlay and check icon together; hiding uses invisible so the tile
         * keeps its size.
         */
        public void setSelectState(boolean isSelected) {
            if (isSelected) {
                this.viewSelectState.setVisibility(0);
                this.ivSelect.setVisibility(0);
                return;
            }
            this.viewSelectState.setVisibility(4);
            this.ivSelect.setVisibility(4);
        }
    }

    /**
     * Every item uses item_room_bg_content and is bound from bgList by position.
     */
    public class RoomBgAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        @Override
        @NonNull
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RoomBgItemHolder(R.layout.item_room_bg_content, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(RoomBgSelectActivity.this.bgList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null bgList counts as zero items, so onBindViewHolder is never asked for a
            // position before data arrives.
            return RoomBgSelectActivity.this.bgList == null ? 0 : RoomBgSelectActivity.this.bgList.size();
        }
    }
}
