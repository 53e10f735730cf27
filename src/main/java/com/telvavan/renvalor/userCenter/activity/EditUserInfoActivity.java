/*
 * Fills a profile form from the session user, then lets each row start its own edit. Name and
 * signature open other screens, city comes back through onActivityResult, birthday and gender are
 * saved through presenters, and pictures are picked and uploaded. Before a file is picked,
 * picSource decides whether onFileReady treats it as the avatar or appends it to picList, the
 * album behind the four-column grid. Upload callbacks then update the avatar row or the matching
 * picList entry and redraw it. Saved changes reach the caller as RESULT_OK, and @Subscribe
 * handlers refresh the name, signature and avatar.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.Logger;
import app.util.PermissionRequest;
import app.util.PreferenceUtil;
import app.util.ToastHelper;
import app.util.UserProfileGate;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.userCenter.bean.PicListBean;
import com.telvavan.renvalor.userCenter.view.TryGridLayoutManager;

import app.dialog.ListDialog;
import app.dialog.LoadingDialog;
import app.net.AppConfig;
import app.presenter3.ActionPresenter2;
import app.presenter3.ReportPresenter;
import app.presenter3.UploadPresenter;
import app.session.UserSession;
import app.gender.GenderDialog;

import app.event.UserNameChangeEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import mvp.contract.ImageUploadContract;
import mvp.contract.RoomAdminContract;
import mvp.contract.SettingsContract;

import app.event.UserHeadChangeEvent;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

/**
 * Profile editing screen for avatar, album, nickname, gender, birthday, city and signature. It is
 * the view for three presenters, and upload callbacks are routed by their order (0 is the avatar).
 */
public class EditUserInfoActivity extends BaseActivity
        implements OnViewClickListener<View>, SettingsContract.View2, ImageUploadContract.View2, RoomAdminContract.View2, PermissionRequest.ResultListener {
    @BindView(R.id.iv_pic)
    public NiceImageView ivPic;
    @BindView(R.id.rl_user_pic)
    public RelativeLayout rlUserPic;
    @BindView(R.id.rl_nick_name)
    public RelativeLayout rlNickName;
    @BindView(R.id.rl_gender)
    public RelativeLayout rlGender;
    @BindView(R.id.rl_birthday)
    public RelativeLayout rlBirthday;
    @BindView(R.id.rl_city)
    public RelativeLayout rlCity;
    @BindView(R.id.rl_desc)
    public RelativeLayout rlDesc;
    @BindView(R.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R.id.tv_gender)
    public TextView tvGender;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.fl_pic_error)
    public FrameLayout flPicError;
    @BindView(R.id.tv_pic_progress)
    public TextView tvPicProgress;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_text_complete_ing)
    public TextView tvTextCompleteIng;
    @BindView(R.id.tv_perfection_copywriting)
    public TextView tvPerfectionCopywriting;

    /**
     * Holds album entries only, in grid order, while the avatar is kept apart in avatarPic, so
     * picList index i is always uploaded as order i + 1.
     */
    public List<PicListBean> picList = new ArrayList<>();
    public PhotoAdapter photoAdapter;
    /**
     * Built on first use in showBirthdayPicker and reused afterwards, and only its shown date is
     * reset on each opening.
     */
    public TimePickerView birthdayPicker;
    /**
     * picSource is 1 for the avatar; the album uses the literal 2. It must be set before a file is
     * picked or re-uploaded, because onFileReady and the re-upload menu branch on it.
     */
    public static final int PIC_SOURCE_AVATAR = 1;//头像
    public int picSource;
    /**
     * Stays null until the user has a head picture or picks a new avatar; the order-0 branches of
     * the upload callbacks and the avatar retry menu read it.
     */
    public PicListBean avatarPic;//头像
    public static final int REQUEST_CODE_CITY = 101;

    public static final int DEFAULT_BIRTH_YEAR = 2000;
    public static final int DEFAULT_BIRTH_DAY = 25;
    /**
     * birthMonth is 1-based, unlike Calendar.MONTH, so it is shifted by one wherever it meets a
     * Calendar; without a saved birthday the picker opens at these defaults.
     */
    public int birthYear = DEFAULT_BIRTH_YEAR, birthMonth = 1, birthDay = DEFAULT_BIRTH_DAY;
    /**
     * Text of the last picked birthday as sent to picPresenter.applyCache; onSettingsSaved parses
     * it back into millis.
     */
    public String birthdayText;
    /**
     * picPresenter saves the birthday, albumPresenter uploads both the avatar and album pictures,
     * and avatarPresenter is called only from the delete menu.
     */
    public SettingsContract.Presenter picPresenter;
    public ImageUploadContract.Presenter albumPresenter;
    public RoomAdminContract.Presenter avatarPresenter;

    /**
     * Caps the album: with 8 pictures the grid drops its add tile, and reaching or leaving 8
     * switches that tile out or back in.
     */
    public static final int MAX_PIC_COUNT = 8;



    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        picPresenter = new ReportPresenter(this);
        albumPresenter = new UploadPresenter(this);
        avatarPresenter = new ActionPresenter2(this);

        recyclerView.setLayoutManager(new TryGridLayoutManager(this, 4));
        // The adapter must exist before loadPics below, which calls notifyDataSetChanged on it.
        photoAdapter = new PhotoAdapter();
        recyclerView.setAdapter(photoAdapter);
        // Without a session user there is nothing to show, so the screen closes before any row is
        // filled or made clickable.
        User user = UserSession.getInstance().getUser();
        if (user == null) {
            ToastHelper.showShortResource(R.string.data_error);
            finish();
            return;
        }
        //赋初值
        tvNickName.setText(user.nickName);
        if (user.getBirthday() > 0) {
            birthdayText = DateUtils.formatMillis(
                    user.getBirthday(), DateUtils.getDefaultPattern());
            // Relies on the default pattern giving year, month and day separated by dashes:
            // split[0] is the year, split[1] the 1-based month and split[2] the day.
            String[] split = birthdayText.split("-");
            birthYear = Integer.valueOf(split[0].trim());
            birthMonth = Integer.valueOf(split[1].trim());
            birthDay = Integer.valueOf(split[2].trim());

            tvBirthday.setText(birthdayText);
        }
        //城市
        if (TextUtils.isEmpty(user.city)) {
            // An empty city shows the hint in grey and a set city uses the main text colour; the
            // signature row below uses the same pair of styles.
            tvCity.setTextColor(AppUtils.getColor2(R.color.c_666666));
            tvCity.setText(getString(R.string.input_city_tip));
        } else {
            tvCity.setText(user.city);
            tvCity.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
        }
        //签名
        if (TextUtils.isEmpty(user.userDesc)) {
            tvDesc.setTextColor(AppUtils.getColor2(R.color.c_666666));
            tvDesc.setText(getString(R.string.input_desc_tip));
        } else {
            tvDesc.setText(user.userDesc);
            tvDesc.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
        }
        //性别
        if (user.sex == 2) {
            // Sex code 2 shows 女 and 1 shows 男; any other value leaves the label as laid out, and
            // the gender row treats such a value as not yet set.
            tvGender.setText("女");
        } else if (user.sex == 1) {
            tvGender.setText("男");
        }
        //加载图片
        loadPics(user.getPicList(), user.headPic);

        // Each click is throttled and sent to onViewClick, which switches on the view id;
        // flPicError is included so a failed avatar upload can be retried.
        ViewClickUtils.setThrottledClick(rlUserPic, this);
        ViewClickUtils.setThrottledClick(flPicError, this);
        ViewClickUtils.setThrottledClick(rlNickName, this);
        ViewClickUtils.setThrottledClick(rlBirthday, this);
        ViewClickUtils.setThrottledClick(rlCity, this);
        ViewClickUtils.setThrottledClick(rlDesc, this);
        ViewClickUtils.setThrottledClick(rlGender, this);
        showNoticeView();

        UserProfileGate.getInstance()
                .showCompletionHint(tvPerfectionCopywriting);
    }

    /**
     * Shows one album entry whose click target depends on uploadStatus: 100 uploaded, 101 failed,
     * 102 uploading, as set by onFileReady and the upload callbacks.
     */
    public class PhotoItemHolder extends BaseViewHolder<PicListBean> {
        @BindView(R.id.iv_pic)
        public ImageView ivPic;
        @BindView(R.id.tv_progress)
        public TextView tvProgress;
        @BindView(R.id.fl_error)
        public FrameLayout flError;

        public PhotoItemHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bind(PicListBean data, int index) {
            switch (data.uploadStatus) {
                //上传成功
                case 100:
                    flError.setVisibility(View.GONE);
                    tvProgress.setVisibility(View.GONE);
                    // The position is read when the click happens rather than taken from index, so
                    // it still points at this entry after items are inserted or removed before it.
                    ViewClickUtils.setThrottledClick(ivPic, new OnViewClickListener<View>() {
                        @Override
                        public void onViewClick(View view) throws Exception {
                            Logger.d(BaseActivity.localClassName, "条目下标：" + PhotoItemHolder.this.getAdapterPosition());
                            showDeleteMenuAt(getOuter(), PhotoItemHolder.this.getAdapterPosition());
                        }
                    });
                    break;
                //上传失败
                case 101:
                    flError.setVisibility(View.VISIBLE);
                    ViewClickUtils.setThrottledClick(flError, new OnViewClickListener<View>() {
                        @Override
                        public void onViewClick(View view) throws Exception {
                            // Switch to the album source first, so the menu re-uploads this picture
                            // and not the avatar.
                            setPicSource(EditUserInfoActivity.this, 2);
                            showPhotoActionMenuAt(getOuter(), PhotoItemHolder.this.getAdapterPosition());
                        }
                    });
                    tvProgress.setVisibility(View.GONE);
                    break;
                //上传中
                case 102:
                    flError.setVisibility(View.GONE);
                    tvProgress.setVisibility(View.VISIBLE);
                    // Shows the whole percent last stored by updateProgress; for example 42 shows
                    // 42%.
                    tvProgress.setText(data.progress + "%");
                    break;
            }

            // A local filePath takes precedence over the server url, so a freshly picked picture
            // shows at once while it uploads; entries loaded from the user carry only a url.
            if (TextUtils.isEmpty(data.filePath)) {
                ImageLoader2.loadImageWithActivity(getOuter(), ivPic,
                        AppConfig.resolveImageUrl(data.url), com.telvavan.renvalor.R.mipmap.ic_default_main);
            } else {
                ImageLoader2.loadImageWithActivity(getOuter(), ivPic, data.filePath, com.telvavan.renvalor.R.mipmap.ic_default_main);
            }
        }

        final EditUserInfoActivity getOuter() {
            return EditUserInfoActivity.this;
        }
    }

    /**
     * The last grid tile, which starts picking a new album picture.
     */
    public class AddPhotoHolder extends BaseViewHolder {
        @BindView(com.telvavan.renvalor.R.id.fl_add_photo)
        public FrameLayout flAddPhoto;

        public AddPhotoHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bind(Object data, int index) {
            ViewClickUtils.setThrottledClick(flAddPhoto, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View view) throws Exception {
                    // picSource 2 makes onFileReady append the picked file to picList; unlike the
                    // avatar row's request, this one leaves finishOnDeny unset.
                    setPicSource(EditUserInfoActivity.this, 2);
                    PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(view.getContext());
                    builder.permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    builder.build().requestPermissions(EditUserInfoActivity.this);
                }
            });
        }
    }

    /**
     * Shows picList followed by one add tile, except when picList is full.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        public static final int TYPE_PHOTO = 123;
        public static final int TYPE_ADD_PHOTO = 124;

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
            if (baseViewHolder instanceof PhotoItemHolder) {
                baseViewHolder.bind(picList.get(i), i);
            } else if (baseViewHolder instanceof AddPhotoHolder) {
                baseViewHolder.bind("", i);
            }
        }

        @Override
        @NonNull
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            switch (i) {
                case TYPE_PHOTO:
                    return new PhotoItemHolder(R.layout.item_photo_list, viewGroup);
                case TYPE_ADD_PHOTO:
                    return new AddPhotoHolder(R.layout.item_add_photo, viewGroup);
                default:
                    return null;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (picList == null) {
                return TYPE_ADD_PHOTO;
            }
            // The position equal to picList.size() is the add tile; with 3 pictures, positions 0
            // to 2 are photos and position 3 is the add tile, and with 8 no such position exists.
            int addPos = picList.size();
            if (position == addPos) {
                return TYPE_ADD_PHOTO;
            } else {
                return TYPE_PHOTO;
            }
        }

        @Override
        public int getItemCount() {
            if (picList == null) {
                return 1;
            }
            // With 3 pictures the count is 4, but with 8 it stays 8, so the add tile is dropped; a
            // null list still shows the add tile alone.
            if (picList.size() == MAX_PIC_COUNT) {
                return MAX_PIC_COUNT;
            }
            return picList.size() + 1;
        }
    }

    /**
     * Rebuilds picList from the user's picture data only when that data is non-empty, marking
     * every entry uploaded; otherwise picList keeps what it had. Entries whose index is 1 are left
     * out of the album.
     */
    private void loadPics(List<User.PicListData> picInfoList, String picUrl) {
        if (picInfoList != null && picInfoList.size() > 0) {
            picList.clear();
            for (User.PicListData dataBean : picInfoList) {
                PicListBean bean = new PicListBean();
                bean.uploadStatus = 100;
                if (dataBean.index != 1) {
                    bean.url = dataBean.picUrl;
                    picList.add(bean);
                }
            }
            photoAdapter.notifyDataSetChanged();
        }

        // With no head picture, avatarPic is not set here and only the oval placeholder is drawn.
        if (TextUtils.isEmpty(picUrl)) {
            ImageLoader2.loadPlaceholder(ivPic, R.mipmap.ic_pic_default_oval);
        } else {
            PicListBean bean = new PicListBean();
            bean.uploadStatus = 100;
            bean.url = picUrl;
            // The avatar is kept as a PicListBean like album entries, so the upload callbacks can
            // track its progress and status the same way.
            avatarPic=bean;
            ImageLoader2.loadImage(ivPic, AppConfig.resolveImageUrl(avatarPic.url), R.mipmap.ic_pic_default_oval);
        }
    }

    /**
     * Order 0 updates only the avatar progress text; order n updates picList entry n - 1. For
     * example, the third album picture, index 2, was submitted as order 3, so updateProgress(3,
     * 40) sets picList.get(2).progress to 40 and redraws item 2.
     */
    @Override
    public void updateProgress(int order, int progress) {
        Logger.d(BaseActivity.localClassName, "下标：" + order + "---上传进度：" + progress);
        if (order == 0) {
            avatarPic.progress=progress;
            tvPicProgress.setText(progress+"%");
        } else {
            picList.get(order - 1).progress = progress;
            photoAdapter.notifyItemChanged(order - 1);
        }
    }

    /**
     * Marks the upload for this order as failed. The avatar shows its error overlay, which
     * onViewClick turns into the retry menu, and an album entry gets status 101, so its holder
     * shows its own retry overlay. The status code is put into the upload_failed message.
     */
    @Override
    public void showStatus(int order, int status) {
        if (order == 0) {
            avatarPic.progress=0;
            tvPicProgress.setVisibility(View.GONE);
            flPicError.setVisibility(View.VISIBLE);
        } else {
            picList.get(order - 1).progress = 0;
            picList.get(order - 1).uploadStatus = 101;
            photoAdapter.notifyItemChanged(order - 1);
        }
        ToastHelper.showShort(String.format(
                AppUtils.getString2(R.string.upload_failed), status));
    }

    /**
     * For the avatar, the returned cloud path is stored in preferences under avatar_url. For an
     * album entry it becomes the entry's url, and a PicListData with verifyState 1 is added to the
     * session user. Only the album branch sets RESULT_OK.
     */
    @Override
    public void onImageUploaded(int order, String cloudPath) {
        if (order == 0) {
            avatarPic.progress=100;
            avatarPic.uploadStatus=100;
            flPicError.setVisibility(View.GONE);
            tvPicProgress.setVisibility(View.GONE);
            PreferenceUtil.getInstance().putString(
                    "avatar_url", cloudPath);
            ToastHelper.showShortResource(R.string.you_pic_already_upload_verify);
        } else {
            User.PicListData picInfo = new User.PicListData();
            picInfo.verifyState = 1;
            picInfo.picUrl = cloudPath;

            picList.get(order - 1).progress = 100;
            picList.get(order - 1).uploadStatus = 100;
            picList.get(order - 1).url = cloudPath;


            photoAdapter.notifyItemChanged(order - 1);
            UserSession.getInstance().getUser().addPicToPicList(picInfo);

            setResult(RESULT_OK);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastHelper.showShort(throwable.getMessage());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }


    /**
     * Choosing delete (item id 222) shows the loading dialog and passes picPos to
     * avatarPresenter.requestAdmins; picList is not touched here, since showAdminError later
     * removes the entry at its uid argument and dismisses the dialog.
     */
    private void showDeleteMenu(int picPos) {
        List<ListDialog.Item> items = new ArrayList<>();
        items.add(new ListDialog.Item(getString(R.string.delete),222, R.color.c_ff0186));
        new ListDialog(this, AppUtils.getString2(R.string.cancel), items,
                new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(ListDialog.Item item, int index) {
                        int i = (int) item.id;
                        if (i == 222){
                            LoadingDialog.getInstance(EditUserInfoActivity.this).show();
                           getAvatarPresenter(EditUserInfoActivity.this).requestAdmins(picPos);
                        }



                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }


    /**
     * Draws the completion bar and its label from AppUtils.getProfileCompletion and is called
     * again after each saved change so the percentage follows the profile; a value of 60 sets the
     * bar to 60 and appends % to the formatted label.
     */
    private void showNoticeView() {
        int infoComplete = AppUtils.getProfileCompletion();
        progressBar.setProgress(infoComplete);
        tvTextCompleteIng.setText(String.format(AppUtils.getString2(R.string.text_info_complete_ing), infoComplete) + "%");
    }

    /**
     * Retry menu for failed uploads, where position is the picList index or 0 for the avatar.
     * Delete is offered only when picSource is not the avatar, so callers set picSource before
     * opening it.
     */
    private void showPhotoActionMenu(int position) {
        List<ListDialog.Item> items = new ArrayList<>();
        items.add(new ListDialog.Item(getString(R.string.re_upload),111));
        if (picSource != PIC_SOURCE_AVATAR){
            //如果是相册类型就显示删除选项
            items.add(new ListDialog.Item(getString(R.string.delete),222, R.color.c_ff0186));
        }
        new ListDialog(this, AppUtils.getString2(R.string.cancel), items,
                new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(ListDialog.Item item, int index) {
                        int i = (int) item.id;
                        switch (i){
                            //重新上传
                            case 111:
                                // An avatar retry needs the local file from the last pick; if
                                // there is none, for example when the avatar came from the server,
                                // it shows data_error and stops.
                                if (getPicSource(EditUserInfoActivity.this)==PIC_SOURCE_AVATAR){
                                    flPicError.setVisibility(View.GONE);
                                    tvPicProgress.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(getAvatarPic(EditUserInfoActivity.this).filePath)) {
                                        tvPicProgress.setVisibility(View.GONE);
                                        ToastHelper.showShortResource(R.string.data_error);
                                        return;
                                    }
                                    tvPicProgress.setText("0%");
                                    getAvatarPic(EditUserInfoActivity.this).uploadStatus = 102;
                                    getAvatarPic(EditUserInfoActivity.this).progress = 0;
                                    // The avatar always resubmits as order 0, so callbacks update
                                    // avatarPic and the avatar row.
                                    getAlbumPresenter(EditUserInfoActivity.this).submitImage(
                                            0, new File(getAvatarPic(EditUserInfoActivity.this).filePath));
                                }else {
                                    //重新上传
                                    picList.get(position).uploadStatus = 102;
                                    // Resubmits as order position + 1, the same mapping
                                    // onFileReady used, so the callbacks reach this entry again.
                                    photoAdapter.notifyItemChanged(position);
                                    getAlbumPresenter(EditUserInfoActivity.this).submitImage(
                                            position + 1, new File(picList.get(position).filePath));
                                }
                                break;
                            //删除
                            case 222:
                                // This delete changes only the local list and grid, with no
                                // presenter call, unlike showDeleteMenu.
                                picList.remove(position);
                                photoAdapter.notifyItemRemoved(position);
                                // Going from 8 to 7 pictures brings the add tile back: the count
                                // becomes 7 + 1 = 8, so after the removal one item is inserted at
                                // position 7.
                                if (picList.size() == MAX_PIC_COUNT - 1) {
                                    photoAdapter.notifyItemInserted(picList.size());
                                }
                                break;
                        }


                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }


    /**
     * Builds the picker once, limited to dates between 50 and 18 years before today, and opens it
     * each time at the current birth fields.
     */
    private void showBirthdayPicker() {
        if (birthdayPicker == null) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            final int year = startDate.get(Calendar.YEAR);
            final int month = startDate.get(Calendar.MONTH);
            final int day = startDate.get(Calendar.DAY_OF_MONTH);
            //可选最早小于50年
            startDate.set(year - 50, month, day);
            //可选最晚小于18年
            endDate.set(year - 18, month, day);
            int c_242323 = AppUtils.getColor2(R.color.c_242323);
            int c_sub_title = AppUtils.getColor2(R.color.c_sub_title);
            int c_eeeeee = AppUtils.getColor2(R.color.c_eeeeee);
            int c_text_main_color = AppUtils.getColor2(R.color.c_text_main_color);
            // On confirm the birth fields take the chosen date and birthdayText becomes
            // day/month/year with no zero padding, which is sent to picPresenter; the label
            // changes only in onSettingsSaved.
            birthdayPicker = new TimePickerBuilder(this, (date, v) -> {
                Calendar ca = Calendar.getInstance();
                ca.setTime(date);
                birthYear = ca.get(Calendar.YEAR);
                birthMonth = ca.get(Calendar.MONTH) + 1;
                birthDay = ca.get(Calendar.DAY_OF_MONTH);
                birthdayText = birthDay + "/" + birthMonth + "/" + birthYear;
                LoadingDialog.getInstance(EditUserInfoActivity.this).show();
                picPresenter.applyCache(birthdayText);
            }).setLabel("年", "月", "日", "时", "分", "秒")
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.save))
                    .setContentTextSize(18)
                    .setTitleSize(18)
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTitleBgColor(c_242323)
                    .setBgColor(c_242323)
                    .setTextColorOut(c_sub_title)
                    .setBgColor(c_242323)
                    .setDividerColor(c_eeeeee)
                    .setTextColorCenter(c_text_main_color)
                    .setSubmitColor(c_text_main_color)
                    .setRangDate(startDate, endDate)
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
        }
        Calendar ca = Calendar.getInstance();
        // Calendar months are 0-based, hence birthMonth - 1.
        ca.set(birthYear, birthMonth - 1, birthDay);
        birthdayPicker.setDate(ca);
        birthdayPicker.show();
    }

    @Override
    public void onViewClick(View view) throws Exception {
        switch (view.getId()) {
            case R.id.rl_user_pic: {
                //修改头像 PIC_SOURCE_AVATAR修改头像
                picSource = PIC_SOURCE_AVATAR;
                // picSource is set first so the picked file goes to the avatar; this request sets
                // finishOnDeny, unlike the album tile's.
                PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(this);
                builder.permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                builder.finishOnDeny = true;
                builder.build().requestPermissions(this);
            }
            break;
            case R.id.fl_pic_error://点击重新上传头像
                // picSource must be the avatar before the menu opens, so it offers re-upload only
                // and submits order 0.
                picSource = PIC_SOURCE_AVATAR;
                showPhotoActionMenu(0);
                break;
            case R.id.rl_nick_name: {
                Bundle bundle = new Bundle();
                // Passes the shown name to the editor under DATA_USER_NAME.
                bundle.putString("DATA_USER_NAME", tvNickName.getText().toString());
                lifecycleHelper.navigateWithData(EditNameActivity.class, bundle);
            }
            break;
            case R.id.rl_birthday:
                showBirthdayPicker();
                break;
            case R.id.rl_desc: {
                Bundle bundle = new Bundle();
                // When no signature is set, tvDesc holds the placeholder hint, and that text is
                // what gets passed on.
                bundle.putString("DATA_USER_DESC", tvDesc.getText().toString());
                lifecycleHelper.navigateWithData(EditDescActivity.class, bundle);
            }
            break;
            case R.id.rl_city:
                // The result comes back in onActivityResult under REQUEST_CODE_CITY.
                lifecycleHelper.navigateForResult(CitySelectActivity.class, REQUEST_CODE_CITY);
                break;
            case R.id.rl_gender: {
                // Gender can be set only once: a saved 1 or 2 blocks the dialog.
                int sex = UserSession.getInstance().getUser().sex;
                if (sex == 1 || sex == 2) {
                    ToastHelper.showShort("性别已设置，无法再次修改");
                    return;
                }
                List<ListDialog.Item> items = new ArrayList<>();
                // Item ids carry the sex codes, 2 for 女 and 1 for 男, and are later sent as the new
                // value.
                items.add(new ListDialog.Item("女", 2L));
                items.add(new ListDialog.Item("男", 1L));
                new ListDialog(this, AppUtils.getString2(R.string.cancel), items,
                        new ListDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelected(ListDialog.Item item, int index) {
                                // Picking the value already held closes without asking.
                                int sex = UserSession.getInstance().getUser().sex;
                                int id = (int) item.id;
                                if (id == 2) {
                                    if (sex == 2) return;
                                } else if (id == 1) {
                                    if (sex == 1) return;
                                }

                                ConfirmDialog dialog = new ConfirmDialog(EditUserInfoActivity.this);
                                dialog.setConfirmText("确定要修改性别么");
                                dialog.setConfirmButtonText(AppUtils.getString2(R.string.ok));
                                dialog.setCancelText(AppUtils.getString2(R.string.cancel));
                                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(ConfirmDialog dialog) {
                                        long gender = item.id;
                                        LoadingDialog.getInstance(EditUserInfoActivity.this).show();
                                        // A separate ReportPresenter with its own view keeps this
                                        // result away from the activity's onSettingsSaved, which
                                        // would write the birthday instead.
                                        ReportPresenter presenter = new ReportPresenter(new SettingsContract.View2() {
                                            @Override
                                            public void showSettingResult(int code) {
                                                AppUtils.showRequestError(code);
                                                LoadingDialog.getInstance(EditUserInfoActivity.this).dismiss();
                                            }

                                            @Override
                                            public void onSettingsSaved() {
                                                LoadingDialog.getInstance(EditUserInfoActivity.this).dismiss();
                                                UserSession.getInstance().getUser().sex = (int) gender;
                                                if (gender == 2) {
                                                    tvGender.setText("女");
                                                } else if (gender == 1) {
                                                    tvGender.setText("男");
                                                }
                                                ToastHelper.showShort("修改性别成功");
                                                refreshCompleteness(EditUserInfoActivity.this);
                                                EventBus.getDefault().post(new GenderDialog.SexHolder((int) gender));
                                            }
                                        });
                                        // The code goes out as a string; for example 1 is sent as
                                        // "1".
                                        presenter.applyTheme(String.valueOf(gender));
                                    }
                                }).show();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
            }
            break;
        }
    }

    /**
     * Static hook that lets anonymous listeners redraw the completion bar.
     */
    public static void refreshCompleteness(EditUserInfoActivity activity) {
        activity.showNoticeView();
    }

    @Override
    public void onSettingsSaved() {
        LoadingDialog.getInstance(this).dismiss();
        setResult(RESULT_OK);
        long millis = DateUtils.parseToMillis(birthdayText, DateUtils.now());
        UserSession.getInstance().getUser().setBirthday(millis);
        tvBirthday.setText(DateUtils.formatMillis(millis, DateUtils.getDefaultPattern()));

        showNoticeView();
    }

    @Override
    public void showSettingResult(int code) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(code);
    }

    @Override
    public void showAdminChange(int state, int uid) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(uid);
    }

    @Override
    public void showAdminError(int uid) {
        LoadingDialog.getInstance(this).dismiss();
        UserSession.getInstance().getUser().removePic(picList.get(uid).url);
        picList.remove(uid);
        photoAdapter.notifyItemRemoved(uid);
        if (picList.size() == MAX_PIC_COUNT - 1) {
            photoAdapter.notifyItemInserted(picList.size());
        }
        setResult(RESULT_OK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            if (requestCode == REQUEST_CODE_CITY) {
                showNoticeView();
                if (tvCity != null) {
                    tvCity.setText(UserSession.getInstance().getUser().city);
                    tvCity.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                }
            }
        }
    }


    /**
     * 刷新名字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserNameChangeEvent event) {
        // An empty signature leaves the current label and its grey hint as they are.
        showNoticeView();
        User user = UserSession.getInstance().getUser();
        if (user != null) {
            tvNickName.setText(user.nickName);
            if (!TextUtils.isEmpty(user.userDesc)) {
                tvDesc.setText(user.userDesc);
                tvDesc.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
            }
        }
    }

    /**
     * 刷新头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserHeadChangeEvent event) {
        // Reloads the avatar from the session user's head picture, not from avatarPic.
        showNoticeView();
        ImageLoader2.loadImage(ivPic,
                AppConfig.resolveImageUrl(UserSession.getInstance().getUser().getHeadPic()),
                R.mipmap.ic_pic_default_oval);
    }


    @Override
    public void onFileReady(File file) {
        //选中本地图片回调
        PicListBean bean = new PicListBean();
        bean.filePath = file.getPath();
        bean.uploadStatus = 102;
        switch (picSource) {
            case PIC_SOURCE_AVATAR://头像
                tvPicProgress.setVisibility(View.VISIBLE);
                tvPicProgress.setText("0%");
                if (avatarPic == null) {
                    avatarPic = new PicListBean();
                }
                avatarPic.filePath=file.getPath();
                avatarPic.progress=0;
                albumPresenter.submitImage(0, file);
                break;
            case 2://相册
                // The entry is added before submitImage so that callbacks for its order find it in
                // picList.
                picList.add(bean);
                albumPresenter.submitImage(picList.size(), file);
                if (picList.size() == MAX_PIC_COUNT) {
                    photoAdapter.notifyItemChanged(picList.size() - 1);
                } else {
                    photoAdapter.notifyItemInserted(picList.size() - 1);
                }
                break;
        }
    }

/**
 * Opens the private delete menu for the picture at picPos.
 */
public static void showDeleteMenuAt(EditUserInfoActivity activity, int picPos) {
    activity.showDeleteMenu(picPos);
}



/**
 * Opens the retry menu for the given position.
 */
public static void showPhotoActionMenuAt(EditUserInfoActivity activity, int position) {
    activity.showPhotoActionMenu(position);
}
/**
 * Stores the source on the given activity and returns it unchanged.
 */
public static int setPicSource(EditUserInfoActivity activity, int source) {
    activity.picSource = source;
    return source;
}
public static int getPicSource(EditUserInfoActivity activity) {
    return activity.picSource;
}
public static List getPicList(EditUserInfoActivity activity) {
    return activity.picList;
}
public static PhotoAdapter getPhotoAdapter(EditUserInfoActivity activity) {
    return activity.photoAdapter;
}
public static ImageUploadContract.Presenter getAlbumPresenter(EditUserInfoActivity activity) {
    return activity.albumPresenter;
}
public static RoomAdminContract.Presenter getAvatarPresenter(EditUserInfoActivity activity) {
    return activity.avatarPresenter;
}
/**
 * May return null, since avatarPic is unset until there is a head picture or an avatar pick.
 */
public static PicListBean getAvatarPic(EditUserInfoActivity activity) {
    return activity.avatarPic;
}
}
