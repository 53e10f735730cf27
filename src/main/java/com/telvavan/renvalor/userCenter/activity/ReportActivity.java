/*
 * Runs the report screen as one vertical list: the first row is a header with a description box
 * and a photo grid, and after it comes one selectable row per fixed reason. Picking a photo adds
 * it to picList and starts its upload at once. Upload callbacks find the entry through the uploads
 * list and refresh its grid cell. The toolbar submit action is enabled only while a reason is
 * chosen and the description is non-empty. On click it also demands at least one finished upload
 * before handing everything to reportPresenter, and a successful submit posts a system chat
 * message and leaves the screen.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chat.ImManager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.userCenter.bean.PicListBean;

import mvp.contract.ExportFileContract;
import mvp.contract.PicUploadContract;

import app.dialog.ListDialog;
import app.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listener.OnViewClickListener;

import app.net.AppConfig;

import app.presenter3.PicPublishPresenter;
import app.presenter3.UploadImagePresenter;

import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.PermissionRequest;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

/**
 * The same object receives the submit result and the per-photo upload callbacks from both
 * presenters created in initialize.
 */
public class ReportActivity extends BaseActivity implements PicUploadContract.View2, ExportFileContract.View2 {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    public BaseToolBar toolbar;
    /**
     * These are route-data keys read in initialize: the target id, the submit mode (default 1) and
     * a room type used only by the mode-3 submit.
     */
    public static final String EXTRA_ID = "DATA_ID";
    public static final String EXTRA_TYPE = "DATA_TYPE";
    public final static String EXTRA_ROOM_TYPE = "DATA_ROOM_TYPE";
    /**
     * Read from route data once. dataId must parse as an integer at submit time, or
     * Integer.valueOf throws NumberFormatException.
     */
    public String dataId;
    public int dataType;
    public int roomType;
    /**
     * Holds the adapter position of the chosen reason row, so 1 for the first reason. The value -1
     * means none, which keeps submit disabled.
     */
    public int selectedIndex = -1;
    /**
     * Holds the latest description text, written by the header's TextWatcher and sent with the
     * submit.
     */
    public String content;
    public ReportAdapter reportAdapter;
    public PicUploadContract.Presenter reportPresenter;
    public ExportFileContract.Presenter uploadPresenter;
    /**
     * Holds the grid's photos in display order. It stays null until the first photo is picked, and
     * deletions remove entries from it.
     */
    public List<PicListBean> picList;
    // Every photo in the order its upload began: the callbacks' index points here, so a deletion in
    // picList does not shift it.
    private final List<PicListBean> uploads = new ArrayList<>();
    public HeaderHolder.PhotoListAdapter photoAdapter;
    /**
     * MAX_CONTENT_LENGTH only feeds the remaining-characters counter. MAX_PHOTOS caps the grid and
     * hides the add tile at three photos.
     */
    public static final int MAX_CONTENT_LENGTH = 500;
    public static final int MAX_PHOTOS = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void setupToolBar(BaseToolBar bar) {
        // The click checks photos again because the menu's enabled state depends only on the
        // reason and the text.
        toolbar.setMenuText(AppUtils.getString2(R.string.submit), new OnViewClickListener<View>() {
            @Override
            public void onClick(View view) throws Exception {
                // An empty or never-created list means no photo was picked yet.
                if (picList == null || picList.size() == 0) {
                    ToastHelper.showShortResource(R.string.please_upload_report_pic);
                    return;
                }
                // At least one entry must carry status 100, which onFileUploaded sets. Entries
                // still uploading (102) or failed (101) do not satisfy this on their own.
                boolean anyUploaded = false;
                for (int i = 0; i < picList.size(); i++) {
                    if (picList.get(i).uploadStatus == 100) {
                        anyUploaded = true;
                        break;
                    }
                }
                if (!anyUploaded) {
                    ToastHelper.showShortResource(R.string.please_upload_report_pic);
                    return;
                }
                // The loading dialog stays up until onUploadSuccess or showProgress dismisses it.
                LoadingDialog.getInstance(ReportActivity.this).show();
                // dataType picks the submit call: 1 sends the id, selected position, text and
                // photos, and 3 also sends roomType.
                switch (dataType) {
                    case 1:
                        reportPresenter.submitPics(Integer.valueOf(dataId), selectedIndex, content, picList);
                        break;
                    case 3:
                        reportPresenter.submitPicsTagged(Integer.valueOf(dataId), roomType, selectedIndex, content, picList);
                        break;
                }
            }
        });
        // Submit starts disabled; refreshSubmitState and the header's text watcher toggle it
        // afterwards.
        toolbar.setMenuEnabled(false);
        bar.setMenuTextColorRes(R.color.sel_enable_ffffff_666666);
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override
    public void initialize(@Nullable Bundle bundle) {
        // Without route data the screen shows a toast and closes, skipping presenter and list
        // setup.
        if (lifecycleHelper.getRouteData() == null) {
            ToastHelper.showShort("请传递UserId");
            onBackPressed();
            return;
        }
        reportPresenter = new PicPublishPresenter(this);
        uploadPresenter = new UploadImagePresenter(this);
        dataId = lifecycleHelper.getRouteData().getString(EXTRA_ID);
        dataType = lifecycleHelper.getRouteData().getInt(EXTRA_TYPE, 1);
        roomType = lifecycleHelper.getRouteData().getInt(EXTRA_ROOM_TYPE);
        // The outer list holds the header plus the reason rows; the photo grid lives inside the
        // header.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        reportAdapter = new ReportAdapter();
        recyclerView.setAdapter(reportAdapter);
    }



    @Override
    public void onUploadSuccess() {
        // Ends the submit wait, confirms, adds a system message to chat through ImManager and
        // closes the screen.
        LoadingDialog.getInstance(this).dismiss();
        ToastHelper.showShortResource(R.string.report_success);
        ImManager.getInstance().insertMessage(getString(R.string.system_report_message_tip),null);
        onBackPressed();
    }

    @Override
    public void showProgress(int errorCode) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(errorCode);
    }


    @Override
    public void onFileUploaded(int index, String url) {
        // The presenter's index refers to uploads, and indexOf maps it to the current grid
        // position. Example: if A, B and C got indices 0, 1 and 2 and A is then deleted, index 2
        // resolves to position 1.
        index = picList.indexOf(uploads.get(index));
        // Status 100 hides the progress text and error overlay and lets submit go ahead.
        picList.get(index).progress = 100;
        picList.get(index).url = url;
        picList.get(index).uploadStatus = 100;
        photoAdapter.notifyItemChanged(index);
    }

    @Override
    public void updateProgress(int index, int percent) {
        // Uses the same mapping as onFileUploaded. The percent appears as text while the entry's
        // status is 102.
        index = picList.indexOf(uploads.get(index));
        picList.get(index).progress = percent;
        photoAdapter.notifyItemChanged(index);
    }

    @Override
    public void showStatus(int index, int code) {
        // With no grid adapter yet, there is no cell to update.
        if (photoAdapter == null) {
            return;
        }
        index = picList.indexOf(uploads.get(index));
        picList.get(index).progress = 0;
        // Status 101 makes the cell show its error overlay, whose tap opens the retry/delete menu.
        picList.get(index).uploadStatus = 101;
        photoAdapter.notifyItemChanged(index);
        // upload_failed is a format string that receives the failure code.
        ToastHelper.showShort(String.format(AppUtils.getString2(R.string.upload_failed), code));
    }

    /**
     * In the outer list, position 0 is the header and positions 1 to 6 are the six reason labels,
     * so getItemCount gives 7.
     */
    public class ReportAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        public static final int TYPE_HEADER = 100;
        public static final int TYPE_REPORT_ITEM = 102;

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            switch (viewType) {
                case TYPE_HEADER:
                    return new HeaderHolder(R.layout.item_report_header, parent);
                case TYPE_REPORT_ITEM:
                    return new ReportItemHolder(R.layout.item_report, parent);
                default:
                    // Only the two types returned by getItemViewType reach this switch.
                    return null;
            }

        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Reason rows read REPORT_REASONS shifted by one, so position 3 shows the third label.
            // The header gets its position but uses bind only for one-time setup.
            if (holder instanceof ReportItemHolder) {
                // position 0 is taken by the header
                holder.bind(showNoticeView()[position - 1], position);
            } else if (holder instanceof HeaderHolder) {
                ((HeaderHolder) holder).bind(position, position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_REPORT_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            // The count is one header row plus one row per reason.
            return 1 + showNoticeView().length;
        }
    }

    /**
     * The header row holds the description box with its remaining-character counter, and the photo
     * grid whose adapter it creates on first bind.
     */
    public class HeaderHolder extends BaseViewHolder<Integer> {

        @BindView(R.id.et_content)
        public EditText etContent;
        @BindView(R.id.tv_content_num)
        public TextView tvContentNum;
        @BindView(R.id.recycler_view_item)
        public RecyclerView recyclerViewItem;

        @Override
        public void bind(Integer data, int position) {
            // An adapter already on the grid shows that setup ran. Returning keeps a rebind from
            // adding a second TextWatcher or replacing photoAdapter.
            if (recyclerViewItem.getAdapter() != null) {
                return;
            }
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null) {
                        toolbar.setMenuEnabled(false);
                        tvContentNum.setText(String.format(AppUtils.getString2(R.string.can_input_length_tip), MAX_CONTENT_LENGTH));
                        return;
                    }
                    // content is stored even when empty, so a later refreshSubmitState sees the
                    // cleared text.
                    content = s.toString();
                    if (TextUtils.isEmpty(content)) {
                        tvContentNum.setText(String.format(AppUtils.getString2(R.string.can_input_length_tip), MAX_CONTENT_LENGTH));
                        toolbar.setMenuEnabled(false);
                    } else {
                        // Non-empty text still needs a chosen reason before submit is enabled. For
                        // the counter, 120 characters leave 500 - 120 = 380.
                        refreshSubmitState();
                        tvContentNum.setText(String.format(AppUtils.getString2(R.string.can_input_length_tip), MAX_CONTENT_LENGTH - content.length()));
                    }

                }
            });
            // Three columns match MAX_PHOTOS, so three photos, or fewer photos plus the add tile,
            // fit one row.
            recyclerViewItem.setLayoutManager(new GridLayoutManager(ReportActivity.this, 3));
            photoAdapter = new PhotoListAdapter();
            recyclerViewItem.setAdapter(photoAdapter);
        }

        public HeaderHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
            // Shows the full 500 before any typing, since the watcher fires only on changes.
            tvContentNum.setText(String.format(AppUtils.getString2(R.string.can_input_length_tip), MAX_CONTENT_LENGTH));
        }

        /**
         * The grid shows one cell per photo, plus a trailing add tile while there are fewer than
         * three photos.
         */
        public class PhotoListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
            public static final int TYPE_PHOTO = 123;
            public static final int TYPE_ADD_PHOTO = 124;

            @Override
            public int getItemViewType(int position) {
                // The add tile sits at position picList.size(), right after the last photo. With
                // no list it is the only cell.
                if (picList == null || position == picList.size()) {
                    return TYPE_ADD_PHOTO;
                } else {
                    return TYPE_PHOTO;
                }
            }

            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                BaseViewHolder holder = null;
                switch (viewType) {
                    case TYPE_PHOTO:
                        holder = new PhotoItemHolder(R.layout.item_report_photo_list, parent);
                        break;
                    case TYPE_ADD_PHOTO:
                        holder = new AddPhotoHolder(R.layout.item_report_add_photo, parent);
                        break;
                }
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                if (holder instanceof PhotoItemHolder) {
                    // A photo cell binds the PicListBean at the same position in picList.
                    holder.bind(picList.get(position), position);
                } else if (holder instanceof AddPhotoHolder) {
                    holder.bind("", position);
                }
            }

            @Override
            public int getItemCount() {
                // Counts: a null list gives 1 (just the add tile), 2 photos give 3, and 3 photos
                // also give 3.
                if (picList == null) {
                    return 1;
                } else {
                    // no add button once the photo limit is reached
                    if (picList.size() == MAX_PHOTOS) {
                        return MAX_PHOTOS;
                    }
                    return picList.size() + 1;
                }
            }
        }

        /**
         * The photo cell's overlays and progress text follow uploadStatus, and the image comes
         * from the local file when there is one.
         */
        public class PhotoItemHolder extends BaseViewHolder<PicListBean> {
            @BindView(R.id.iv_pic)
            public ImageView ivPic;
            @BindView(R.id.tv_progress)
            public TextView tvProgress;
            @BindView(R.id.fl_error)
            public FrameLayout flError;

            public PhotoItemHolder(int layoutRes, ViewGroup parent) {
                super(layoutRes, parent);
            }

            @Override
            public void bind(PicListBean data, int position) {
                // 101 (failed) shows a clickable error overlay, 100 (done) hides both overlays,
                // and 102 (uploading) shows the percent.
                switch (data.uploadStatus) {
                    case 101:
                        flError.setVisibility(View.VISIBLE);
                        ivPic.setEnabled(true);
                        ViewClickUtils.setThrottledClick(flError, new OnViewClickListener<View>() {
                            @Override
                            public void onClick(View view) throws Exception {
                                // getAdapterPosition is read at click time, so the menu targets
                                // the cell's current position even after earlier cells were
                                // removed.
                                showPhotoMenu(PhotoItemHolder.this.getAdapterPosition());
                            }
                        });
                        tvProgress.setVisibility(View.GONE);
                        break;
                    case 100:
                        flError.setVisibility(View.GONE);
                        tvProgress.setVisibility(View.GONE);
                        ivPic.setEnabled(false);
                        break;
                    case 102:
                        flError.setVisibility(View.GONE);
                        tvProgress.setVisibility(View.VISIBLE);
                        tvProgress.setText(data.progress + "%");
                        break;
                }
                // Entries made by the add tile always have a filePath; the url branch serves
                // entries without one.
                if (TextUtils.isEmpty(data.filePath)) {
                    ImageLoader2.load(ivPic, AppConfig.resolveImageUrl(data.url), R.mipmap.ic_default_main);
                } else {
                    ImageLoader2.load(ivPic, data.filePath, R.mipmap.ic_default_main);
                }
            }
        }

        /**
         * The trailing add tile asks for camera and storage permissions on tap and gets a file
         * back through onFileReady.
         */
        public class AddPhotoHolder extends BaseViewHolder {
            @BindView(R.id.fl_add_photo)
            public FrameLayout flAddPhoto;

            public AddPhotoHolder(int layoutRes, ViewGroup parent) {
                super(layoutRes, parent);
            }

            @Override
            public void bind(Object data, int position) {
                ViewClickUtils.setThrottledClick(flAddPhoto, new OnViewClickListener<View>() {
                    @Override
                    public void onClick(View view) throws Exception {
                        PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(view.getContext());
                        builder.showRationale = false;
                        builder.permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        builder.build().requestPermissions(new PermissionRequest.ResultListener() {
                            @Override
                            public void onFileReady(File file) {
                                // The list is created on the first photo, which is why the grid
                                // and submit code test it for null.
                                if (picList == null) {
                                    picList = new ArrayList<>();
                                }
                                PicListBean picListBean = new PicListBean();
                                picListBean.filePath = file.getPath();
                                // The entry is marked 102 before its upload starts, so the cell
                                // shows progress from its first bind.
                                picListBean.uploadStatus = 102;
                                picList.add(picListBean);
                                uploads.add(picListBean);
                                // The new entry's index in uploads ties upload callbacks to this
                                // entry.
                                uploadPresenter.submitFile(uploads.size() - 1, 6, file);
                                // Example: the third photo lands at position 2, where the add tile
                                // was. The count stays 3, so that cell is changed rather than
                                // inserted; with fewer photos the new photo is inserted before the
                                // add tile.
                                if (picList.size() == MAX_PHOTOS) {
                                    photoAdapter.notifyItemChanged(picList.size() - 1);
                                } else {
                                    photoAdapter.notifyItemInserted(picList.size() - 1);
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                // Here only the error message is shown, and picList is left
                                // unchanged.
                                ToastHelper.showShort(error.getMessage());
                            }
                        });
                    }
                });
            }
        }

        /**
         * The menu for a failed cell offers retry (id 111) or delete (id 222); cancelling does
         * nothing.
         */
        private void showPhotoMenu(int position) {
            List<ListDialog.Item> list = new ArrayList<>();
            list.add(new ListDialog.Item(ReportActivity.this.getString(R.string.re_upload), 111L));
            list.add(new ListDialog.Item(ReportActivity.this.getString(R.string.delete), 222L, R.color.c_ff0186));
            ListDialog listDialog = new ListDialog(ReportActivity.this, AppUtils.getString2(R.string.cancel), list, new ListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(ListDialog.Item item, int index) {
                    // Items are told apart by the ids given above, not by their list index.
                    switch ((int) item.id) {

                        case 111:
                            // Retry re-uploads from the stored local filePath under the same
                            // upload index.
                            picList.get(position).uploadStatus = 102;
                            // The status returns to 102 before resubmitting, so the cell shows
                            // progress instead of the error overlay.
                            uploadPresenter.submitFile(uploads.indexOf(picList.get(position)), 6, new File(picList.get(position).filePath));
                            photoAdapter.notifyItemChanged(position);
                            break;
                        case 222:
                            // Deleted entries stay in uploads, so the other photos' upload indices
                            // still point at them.
                            picList.remove(position);
                            photoAdapter.notifyItemRemoved(position);
                            // Going from three photos to two brings the add tile back. Deleting
                            // position 1 of 3 removes cell 1 and then inserts the add tile at
                            // position 2.
                            if (picList.size() == MAX_PHOTOS - 1) {
                                photoAdapter.notifyItemInserted(picList.size());
                            }
                            break;
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            listDialog.show();
        }
    }


    /**
     * A reason row is marked selected when its position equals selectedIndex, and its container is
     * the tap target.
     */
    public class ReportItemHolder extends BaseViewHolder<String> {
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.iv_select_state)
        public ImageView ivSelectState;
        @BindView(R.id.rl_content)
        public RelativeLayout rlContent;

        @Override
        public void bind(String data, int position) {
            tvContent.setText(data);
            ivSelectState.setSelected(position == selectedIndex);
            ViewClickUtils.setThrottledClick(rlContent, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    // The tapped row's adapter position becomes the selection, and
                    // notifyDataSetChanged rebinds every row so only this one shows selected.
                    selectedIndex = position;
                    reportAdapter.notifyDataSetChanged();
                    refreshSubmitState();
                }
            });
        }

        public ReportItemHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
        }
    }

    /**
     * Submit is enabled only when a reason is chosen and the text is non-empty; photos are checked
     * at click time instead.
     */
    private void refreshSubmitState() {
        if (selectedIndex < 0||TextUtils.isEmpty(content)) {
            toolbar.setMenuEnabled(false);
        } else {
            toolbar.setMenuEnabled(true);
        }
    }

    /**
     * Returns the shared REPORT_REASONS array itself, so callers must not change its elements.
     */
    public static String[] showNoticeView() {
        return REPORT_REASONS;
    }

    /**
     * These six fixed reason labels are shown in this order after the header.
     */
    public static final String[] REPORT_REASONS = {
            "营销广告", "政治反动或敏感话题", "淫秽色情", "恶意诽谤攻击", "垃圾内容", "血腥暴力"
    };
}
