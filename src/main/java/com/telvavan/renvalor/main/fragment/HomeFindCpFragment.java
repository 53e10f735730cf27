/*
 * Shows a vertical, auto-selecting carousel of user cards and lets the user send a CP request to
 * the card in focus. The presenter created in initViews delivers batches through showUsers.
 * showUsers either merges a batch right away through updateUsers or parks it in pendingUsers until
 * the layout manager's selection callback runs. startRefresh sets refreshing so the next batch
 * replaces the list instead of merging, and marks the presenter busy until that selection callback
 * calls setBusy(false). index holds the focused card and is shared by the CP button, the selection
 * callback and updateUsers, which shifts it when rows are inserted before it.
 */
package com.telvavan.renvalor.main.fragment;

import app.dialog.LoadingDialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtils;
import app.util.ShapeBuilder;
import app.util.ActionTracker;
import app.util.ToastHelper;
import app.util.ClickType;
import app.util.ImageLoader2;
import app.util.Logger;
import app.util.UserProfileGate;
import app.util.RoomRouter;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;

import app.social.AnalyticsTracker;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.main.bean.UserApplyNumBean;
import com.telvavan.renvalor.main.dialog.FriendPrivacyTipsDialog;
import com.telvavan.renvalor.main.view.AlphaPathLayoutManager;
import com.telvavan.renvalor.lantaren.view.WaveView;
import com.umeng.analytics.MobclickAgent;
import com.wuyr.pathlayoutmanager.PathLayoutManager;

import app.gender.GenderDialog;

import app.presenter.userlist.FriendListPresenter;

import app.room.contract.UserApplyContract;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import app.net.AppConfig;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnViewClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找cp
 */

public class HomeFindCpFragment extends BaseFragment implements OnViewClickListener<View>, UserApplyContract.ApplyListView {

    @BindView(R.id.id_rv_user_list)
    public RecyclerView rvUserList;
    @BindView(R.id.id_iv_filter)
    public ImageView ivFilter;
    @BindView(R.id.id_iv_cp)
    public ImageView ivCP;
    @BindView(R.id.id_wave_view)
    public WaveView waveView;
    @BindView(R.id.id_anim_cp)
    public LottieAnimationView animCp;
    @BindView(R.id.id_rl_user_list)
    public RelativeLayout rlUserList;
    @BindView(R.id.failed_view)
    public FailedView failedView;
    @BindView(R.id.id_iv_light)
    public ImageView ivLight;

    @BindView(R.id.id_ll_Filter)
    public LinearLayout llFilter;
    @BindView(R.id.id_tv_female)
    public TextView tvFemale;
    @BindView(R.id.id_tv_male)
    public TextView tvMale;
    @BindView(R.id.tv_surplus)
    public TextView tvSurplus;

    /**
     * Built in createLayoutManager; initViews later gives it a path and a selection listener.
     */
    public AlphaPathLayoutManager layoutManager;
    public UserAdapter adapter;
    /**
     * Rows backing the adapter. It stays null until the first batch arrives, which is how
     * onHiddenChanged and showLoading detect an empty screen.
     */
    public List<UserInfo> userList;
    public List<UserInfo> pendingUsers;
    /**
     * Position of the focused card: set by the selection callback, advanced by the CP button and
     * shifted by updateUsers when rows are inserted at or before it.
     */
    public int index;

    /**
     * Last position bound by the adapter, or -1 right after a refresh; updateUsers inserts merged
     * batches next to it.
     */
    public int anchorPosition = -1;
    /**
     * True when the latest bind came after the previous bound position, meaning the list is moving
     * toward higher positions, so merged rows go after the anchor.
     */
    public boolean insertAfterAnchor = true;

    /**
     * Set by startRefresh; the next updateUsers drops the current list instead of merging and then
     * clears this flag.
     */
    public boolean refreshing = false;

    public UserApplyContract.Presenter presenter;

    public static HomeFindCpFragment newInstance() {
        HomeFindCpFragment fragment = new HomeFindCpFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_find;
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance(getContext()).dismiss();
        refreshing = false;
        if (userList == null) {
            rlUserList.setVisibility(View.GONE);
            failedView.showNoNet();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void setStatus(boolean isTop, boolean flag) {

    }

    /**
     * Routes a gender choice through the same path as tapping the tabs: sex 1 picks the female tab
     * and any other value the male tab. Any exception from that path is swallowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GenderDialog.SexHolder sexHolder) {
        try {
            if (sexHolder.sex == 1) {
                onViewClick(tvFemale);
            } else {
                onViewClick(tvMale);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Each time the fragment is shown again, it may show the privacy tips dialog, starts a refresh
     * if no rows are loaded yet, and rebinds tvSurplus.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Logger.debug("HomeFindCpFragment:隐藏");
        } else {
            FriendPrivacyTipsDialog.showIfNeeded(this);
            if (userList == null || userList.size() == 0) {
                LoadingDialog.getInstance(getContext()).show();
                startRefresh();
            }
            Logger.debug("HomeFindCpFragment:展示");
            UserProfileGate.getInstance().bindTextView(tvSurplus);
        }
    }

    /**
     * 页面UM统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFindCpFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeFindCpFragment");
    }

    @Override
    public void initViews() {
        // Needed for the gender event handled in onEvent.
        EventBus.getDefault().register(this);
        ShapeBuilder
                .create(getContext())
                .setSolidColor(R.color.c_00DBB4)
                .setRadius(11f)
                .build(tvSurplus);

        layoutManager = createLayoutManager();
        rvUserList.setLayoutManager(layoutManager);

        adapter = new UserAdapter();
        rvUserList.setAdapter(adapter);

        // Any drag or fling stops the wave, dims and disables the CP button and hides the light.
        // Only the selection callback below undoes this, so the button is off while a card is
        // still moving.
        rvUserList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    waveView.stop();
                    ivCP.setAlpha(0.5f);
                    ivCP.setEnabled(false);
                    ivLight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The path depends on the list height, which is 0 before the first layout. The listener
        // rebuilds the path on every pre-draw and removes itself only once the height is non-zero,
        // after scrolling to the first row. Returning false while the view field is null cancels
        // that draw.
        rvUserList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (rvUserList == null) {
                    return false;
                }
                int height = rvUserList.getHeight();
                Path path = new Path();
                // A vertical line at x = 180dp, running from half of 108dp above the top to half
                // of 108dp below the bottom. For a 600px list at 2px per dp, the ends are y = -108
                // and y = 708.
                path.moveTo(ScreenUtils.dpToPx(180.0F), ScreenUtils.dpToPx(-108.0F) / 2);
                path.lineTo(ScreenUtils.dpToPx(180.0F), ScreenUtils.dpToPx(108.0F) / 2 + height);
                layoutManager.updatePath(path);
                if (height != 0) {
                    layoutManager.scrollToPosition(0);
                    rvUserList.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
        // Runs when scrolling settles on a card: re-enables the CP button, applies any parked
        // batch, updates the light image and clears the busy flag set by startRefresh.
        layoutManager.setOnItemSelectedListener(new PathLayoutManager.OnItemSelectedListener() {
            @Override
            public void onSelected(int itemPosition) {
                waveView.start();
                ivCP.setAlpha(1f);
                ivCP.setEnabled(true);
                if (index != itemPosition) {
                    index = itemPosition;
                }
                if (pendingUsers != null) {
                    updateUsers(pendingUsers);
                    pendingUsers = null;
                }
                updateLightImage(itemPosition);

                presenter.setBusy(false);
            }
        });

        ivCP.setSoundEffectsEnabled(true);
        // Gate checks come first: access, then the full-match limit, which only shows a toast.
        // Otherwise, with a valid index, it records a new request through updateCount or reports
        // an earlier one, then plays animCp and moves to the next card.
        ivCP.setOnClickListener(v -> {
            if (!UserProfileGate.getInstance().checkAccess(getActivity(), true)) {
                return;
            }
            if (UserProfileGate.getInstance().refreshIfFullMatch()) {
                ToastHelper.showShortResource(R.string.text_apply_reach_limit);
            } else {
                ActionTracker.getInstance().track(ActionTracker.EVENT_CP_CLICK);
                if (userList == null) {
                    return;
                }
                if (index >= 0 && index < userList.size()) {
                    // A user already requested still gets the animation and the advance; only
                    // inspectors return before that.
                    if (presenter.isSelected(userList.get(index).getUserId())) {
                        ToastHelper.showShortResource(R.string.text_has_applied);
                    } else {
                        if (ClickType.INSPECTOR.isInspector()) {
                            ToastHelper.showShort("巡视人员无法处CP");
                            return;
                        }
                        UserProfileGate.getInstance().updateCount(userList.get(index).getUserId());
                    }
                    animCp.setVisibility(View.VISIBLE);
                    animCp.playAnimation();
                    // Wraps to the first card after the last one; with 10 rows, index 9 becomes 0.
                    if (++index >= userList.size()) {
                        index = 0;
                    }
                    layoutManager.smoothScrollToPosition(index);
                }
            }
            // Reached whenever no branch above returned, including the limit-toast case.
            AnalyticsTracker.getInstance().trackEvent("home_cp_like");
        });

        // Hidden until the CP button plays it, and hidden again when it ends.
        animCp.setVisibility(View.GONE);
        animCp.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animCp.setVisibility(View.GONE);
            }
        });
        failedView.setRetryListener(new FailedView.RetryListener() {
            @Override
            public void onRetry() {
                startRefresh();
            }
        });
        waveView.start();
        ViewClickUtils.setThrottledClick(ivFilter, this);
        ViewClickUtils.setThrottledClick(llFilter, this);
        ViewClickUtils.setThrottledClick(tvFemale, this);
        ViewClickUtils.setThrottledClick(tvMale, this);
        presenter = new FriendListPresenter(this);
        // An apply count of 2 maps to the female tab here and in onViewClick; any other value
        // selects the male tab.
        boolean showFemale = presenter.getApplyCount() == 2;
        setGenderSelected(showFemale);
        AnalyticsTracker.getInstance().trackEvent("home_cp");
        UserProfileGate.getInstance().bindTextView(tvSurplus);
    }

    @Override
    public void showUsers(List<UserInfo> list) {
        // The filter runs first, so parking, padding and merging all see only the filtered users.
        list = AppUtils.filterVisibleUsers(list);
        LoadingDialog.getInstance(getContext()).dismiss();
        if (rvUserList != null) {
            // While the list is computing a layout, the batch is parked in pendingUsers and the position
            // callback in initViews applies it later. Each call overwrites the field, so only the
            // newest parked batch survives.
            if (rvUserList.isComputingLayout()) {
                pendingUsers = list;
            } else {
                updateUsers(list);
            }
        }
    }

    @Override
    public void showApplyNum(UserApplyNumBean userApplyNumBean, int tabIndex, boolean nullUser, boolean refresh) {

    }

    /**
     * Reads userList directly, so every change to that list has to be followed by a notify call,
     * as updateUsers does.
     */
    public class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {

        @NonNull
        @Override
        public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView =
                    getActivity().getLayoutInflater().inflate(R.layout.item_home_find, parent, false);
            return new UserViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
            Logger.info("HomeFindCpFrgment", "onBindViewHolder:" + position);
            holder.bind(userList.get(position));
            // Records the scroll direction for updateUsers. Binding 5 after 4 sets
            // insertAfterAnchor true and anchorPosition 5; binding 3 after that sets it false and
            // the anchor to 3.
            insertAfterAnchor = position > anchorPosition;
            anchorPosition = position;
        }

        @Override
        public int getItemCount() {
            return userList == null ? 0 : userList.size();
        }
    }

    /**
     * Holds one card's views, looked up once per inflated item.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public SexImageView sexIcon;
        public TextView nameText;
        public TextView introText;
        public TextView infoText;
        public TextView activeText;
        public View contentView;
        public View onlineStateView;
        public LottieAnimationView onlineAnim;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.id_iv_head);
            sexIcon = itemView.findViewById(R.id.iv_sex);
            nameText = itemView.findViewById(R.id.id_tv_name);
            introText = itemView.findViewById(R.id.id_tv_desc);
            infoText = itemView.findViewById(R.id.tv_age_constellation_city);
            activeText = itemView.findViewById(R.id.id_tv_active);
            contentView = itemView.findViewById(R.id.id_rl_content);
            onlineStateView = itemView.findViewById(R.id.fl_online_state);
            onlineAnim = itemView.findViewById(R.id.iv_online_anim);
        }

        /**
         * Every view is set on each bind, including the avatar click listener, because a holder is
         * reused for other users.
         */
        public void bind(UserInfo user) {
            ImageLoader2.load(avatarView, AppConfig.resolveImageUrl(user.getHeadPic()), R.mipmap.ic_pic_default_oval);
            ViewClickUtils.setThrottledClick(avatarView, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View view) throws Exception {
                    RoomRouter.openUserDetail(navigator, user.getUserId(), 5);
                    AnalyticsTracker.getInstance().trackEvent("home_cp_head");
                }
            });
            // Both branches set the state explicitly, so a reused holder never keeps the previous
            // user's online animation.
            if (user.isInRoom()) {
                onlineStateView.setVisibility(View.VISIBLE);
                onlineAnim.playAnimation();
            } else {
                onlineStateView.setVisibility(View.GONE);
                onlineAnim.cancelAnimation();
            }
            nameText.setText(user.getNickName());
            if (TextUtils.isEmpty(user.getIntro())) {
                introText.setText("此人很懒，什么也没有写");
            } else {
                introText.setText(user.getIntro());
            }
            sexIcon.setSex(user.getSex());
            // Builds age and constellation joined by a dot, adding the city only when one is set.
            String age = String.format(AppUtils.getString2(R.string.age_d), DateUtils.getAge(user.getBirthday()));
            String constellation = DateUtils.getConstellation(user.getBirthday());
            if (TextUtils.isEmpty(user.getCity())) {
                infoText.setText(age + "·" + constellation);
            } else {
                infoText.setText(age + "·" + constellation + "·" + user.getCity());
            }
            // Hidden-online status wins over online; only when neither applies is the last active
            // time shown.
            if (user.isOnlineHidden()) {
                activeText.setText("隐身中");
            } else if (user.isOnline()) {
                activeText.setText("刚刚");
            } else {
                activeText.setText(DateUtils.getTimeAgo(user.getLastActiveTime()) + getResources().getString(R.string.text_active));
            }
        }
    }

    /**
     * The filter icon slides the panel in, and tapping the panel hides it. Each gender tab selects
     * itself. Only when the presenter's apply count differs from that tab's value (female 2, male
     * 1) does it call onReject with that value and start a refresh.
     */
    @Override
    public void onViewClick(View view) throws Exception {
        switch (view.getId()) {
            case R.id.id_iv_filter: {
                llFilter.setVisibility(View.VISIBLE);
                llFilter.startAnimation(createShowAnimation());
                AnalyticsTracker.getInstance().trackEvent("home_cp_filter");
            }
            break;
            case R.id.id_ll_Filter: {
                hideFilter();
            }
            break;
            case R.id.id_tv_female: {
                setGenderSelected(true);
                if (presenter.getApplyCount() != 2) {
                    presenter.onReject(2);
                    startRefresh();
                }
                hideFilter();
            }
            break;
            case R.id.id_tv_male: {
                setGenderSelected(false);
                if (presenter.getApplyCount() != 1) {
                    presenter.onReject(1);
                    startRefresh();
                }
                hideFilter();
            }
            break;
        }
    }

    /**
     * The panel stays visible during the 200ms slide-up and becomes GONE only in onAnimationEnd.
     */
    private void hideFilter() {
        Animation hideAnim = createHideAnimation();
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llFilter.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llFilter.startAnimation(hideAnim);
    }

    private void setGenderSelected(boolean isFemale) {
        if (isFemale) {
            tvFemale.setSelected(true);
            tvMale.setSelected(false);
        } else {
            tvFemale.setSelected(false);
            tvMale.setSelected(true);
        }
    }

    /**
     * On the first batch, or after startRefresh, the list is rebuilt from the batch; otherwise the
     * batch is inserted next to the last bound position.
     */
    private void updateUsers(List<UserInfo> list) {
        if (refreshing) {
            userList = null;
            anchorPosition = -1;
            refreshing = false;
        }

        if (userList == null) {
            userList = new ArrayList<>();
            userList.addAll(list);
            // Short batches are padded with blank UserInfo rows up to 10; a batch of 4 gets 6
            // blanks.
            if (list.size() < 10) {
                for (int i = list.size(); i < 10; ++i) {
                    userList.add(new UserInfo());//补位
                }
            }
            LoadingDialog.getInstance(getContext()).dismiss();
            rlUserList.setVisibility(View.VISIBLE);
            failedView.hideFailedView();
        } else {
            // Example with anchor 5 moving forward: 3 new users go to positions 6 to 8. An index
            // of 7 becomes 10, so the same card stays focused, while an index of 3 is unchanged.
            if (insertAfterAnchor) {
                userList.addAll(anchorPosition + 1, list);
                if (index >= (anchorPosition + 1)) {
                    index += list.size();
                }
            } else {
                // Moving backward, the batch goes before the anchor itself, and index shifts when
                // it is at or after the anchor.
                userList.addAll(anchorPosition, list);
                if (index >= anchorPosition) {
                    index += list.size();
                }
            }
        }

        // Full rebind, then a jump back to the focused card, whose position may have shifted.
        adapter.notifyDataSetChanged();
        rvUserList.scrollToPosition(index);
    }

    private void startRefresh() {
        // Makes the next updateUsers replace the list rather than merge; the selection callback
        // later calls setBusy(false).
        refreshing = true;
        presenter.setBusy(true);
        LoadingDialog.getInstance(getContext()).show();
    }

    private AlphaPathLayoutManager createLayoutManager() {
        AlphaPathLayoutManager alphaPathLayoutManager = new AlphaPathLayoutManager(getContext(), null, ScreenUtils.dpToPx(108), 1);
        alphaPathLayoutManager.setScrollMode(2);
        alphaPathLayoutManager.setAutoSelect(true);
        alphaPathLayoutManager.setAutoSelectFraction(0.5f);
        return alphaPathLayoutManager;
    }

    /**
     * Only an upper bound is checked. The light is shown either way and keeps its previous image
     * when the index is out of range.
     */
    private void updateLightImage(int index) {
        if (userList.size() > index) {
            if (userList.get(index).getSex() == 1) {
                ivLight.setImageResource(R.mipmap.ic_light_male);
            } else {
                ivLight.setImageResource(R.mipmap.ic_light_female);
            }
        }
        ivLight.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the filter panel down from 153dp above into place over 200ms; createHideAnimation
     * runs the reverse.
     */
    private Animation createShowAnimation() {
        Animation animation = new TranslateAnimation(0, 0,
                ScreenUtils.dpToPx(-153), 0);
        animation.setDuration(200);
        return animation;
    }

    private Animation createHideAnimation() {
        Animation animation = new TranslateAnimation(0, 0, 0,
                ScreenUtils.dpToPx(-153));
        animation.setDuration(200);
        return animation;
    }

}
