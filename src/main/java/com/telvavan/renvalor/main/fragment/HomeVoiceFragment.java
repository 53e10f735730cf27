/*
 * Shows the home voice screen: a pager with the room list page, plus a random page under custom
 * tabs when the global setting allows, and a create-room panel that slides down from above. The
 * panel keeps its choice in shared fields, selectedRoomType and selectedTagId, which the type
 * grid, the tag grid and updateCreateButton all read. A tap on a type or tag writes these fields,
 * redraws the grids and recomputes the button. Confirming sends name, type and tag to a
 * RoomEnterPresenter, which answers through showRoomInfo or showEditError. Clicks on the
 * fragment's own views pass through throttled listeners into accept, which routes them by view id.
 */
package com.telvavan.renvalor.main.fragment;

import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;
import app.util.ClickType;
import app.util.Logger;
import app.util.RoomRouter;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import app.social.AnalyticsTracker;

import com.google.android.material.tabs.TabLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.bean.GlobalItemBean;
import com.telvavan.renvalor.common.bean.RoomTypeTagBean;
import com.telvavan.renvalor.common.bean.RoomTypeTagItemBean;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.main.activity.WealthRankingListActivity;
import com.telvavan.renvalor.main.bean.HealthyManager;
import com.telvavan.renvalor.search.activity.SearchActivity;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.umeng.analytics.MobclickAgent;

import app.lantaren.contract.RoomEditContract;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import app.lantaren.presenter.RoomEnterPresenter;

import java.util.List;

import app.session.UserSession;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialog.LoadingDialog;
import app.config2.StaticResourceManager;
import app.font.FontType;

import androidx.fragment.app.FragmentStatePagerAdapter;

public class HomeVoiceFragment extends BaseFragment implements Consumer<View>, RoomEditContract.RoomEditView {
    @BindView(R.id.tabLayout)
    public CustomTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.rl_search)
    public View rlSearch;
    @BindView(R.id.iv_home_king)
    public ImageView ivHomeKing;
    @BindView(R.id.iv_my_room)
    public ImageView ivMyRoom;
    @BindView(R.id.recycler_view_room_type)
    public RecyclerView recyclerViewRoomType;
    @BindView(R.id.ll_room_tag)
    public LinearLayout llRoomTag;
    @BindView(R.id.recycler_view_room_tag)
    public RecyclerView recyclerViewRoomTag;
    @BindView(R.id.tv_create_room)
    public TextView tvCreateRoom;
    @BindView(R.id.et_room_Name)
    public EditText etRoomName;
    @BindView(R.id.fl_create_room)
    public FrameLayout flCreateRoom;
    @BindView(R.id.ll_create_room_container)
    public LinearLayout llCreateRoomContainer;

    /**
     * Tab labels for the two-page layout; stays null when only the room list page is shown.
     */
    public String[] tabTitles;
    /**
     * Pages in display order; HomePagerAdapter reads both count and items from it, so it must be
     * set before the adapter is attached.
     */
    public BaseFragment[] fragments;
    public HomePagerAdapter pagerAdapter;
    public RoomTagAdapter roomTagAdapter;
    public RoomTypeAdapter roomTypeAdapter;
    /**
     * Created in initView; accept calls onRoomEdited on it when the create button is tapped.
     */
    public RoomEditContract.RoomEditCallback createRoomPresenter;
    /**
     * Read once when the fragment object is built, so it may be null or empty if static data is
     * not loaded yet; initRecyclerViews fetches it again in that case.
     */
    public List<RoomTypeTagItemBean> roomTypes = StaticResourceManager.getInstance().getRoomTypeTagItems();
    /**
     * The type chosen in the panel, read by both item holders, RoomTagAdapter, updateCreateButton
     * and the create and enter-room steps; setting it alone does not redraw anything.
     */
    public RoomTypeTagItemBean selectedRoomType;
    /**
     * Kept when the type changes, so a tag id from the previous type leaves the button disabled
     * until a tag of the new type is tapped, because updateCreateButton checks that the id belongs
     * to the selected type.
     */
    public String selectedTagId = "";
    /**
     * True between onStart and onStop.
     */
    public boolean isStarted = false;

    public static HomeVoiceFragment newInstance() {
        return new HomeVoiceFragment();
    }

    /**
     * Runs on every resume and whenever the fragment is shown again after being hidden.
     */
    private void checkHealthyModel() {
        HealthyManager.instance().checkHealthyModel(this.getActivity());
    }

    /**
     * Scrolls the room list only when the pager exists and page 0 is showing. Both page layouts
     * built in initView put the LantaRenFragment at index 0, and the cast relies on that.
     */
    public void refreshLantaRen() {
        if (viewPager == null) return;
        if (viewPager.getCurrentItem() != 0) return;
        LantaRenFragment lantaRenFragment = (LantaRenFragment) fragments[0];
        lantaRenFragment.scrollToTop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_voice;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers a destroy that happens before initView has built the pages. Pages the
        // child fragment manager has not already destroyed get onDestroy called directly here.
        if (fragments != null && fragments.length > 0) {
            for (BaseFragment fragment : fragments) {
                if (fragment.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    fragment.onDestroy();
                }
            }
        }
        // Releases what initView built; after this fragments is null, so the pager must not be
        // used until initView runs again.
        pagerAdapter = null;
        roomTagAdapter = null;
        roomTypeAdapter = null;
        tabTitles = null;
        fragments = null;
    }

    @Override
    public void initView() {
        // Registers for the RoomTypeTagBean event handled by onEvent, which rebuilds the grids
        // once room types arrive.
        registerEventBus();
        // A null global item falls through to the two-page layout.
        GlobalItemBean item = StaticResourceManager.getInstance().getGlobalItem();
        // any value other than 0 or 1 shows only the room list page
        if (item != null && item.random_door_hide != 1 && item.random_door_hide != 0) {
            // With one page there is no tab strip, so no tab views or tab listener are set up in
            // this branch.
            tabLayout.setVisibility(View.GONE);
            fragments = new BaseFragment[]{LantaRenFragment.newInstance()};
            pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
        } else {
            // tab 标题
            tabTitles = new String[]{AppUtils.getString2(R.string.explore),
                    AppUtils.getString2(R.string.random_door)
            };
            tabTitles = new String[]{AppUtils.getString2(R.string.find),
                    AppUtils.getString2(R.string.random_door)
            };

            // Page order is relied on elsewhere: index 0 is the room list used by
            // refreshLantaRen, and index 1 is the random page.
            fragments = new BaseFragment[]{
                    LantaRenFragment.newInstance(),
                    VoiceRandomFragment.newInstance()
            };
            pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager makes one tab per adapter page, so getTabAt below is non-null
            // only while tabTitles has no more entries than fragments.
            tabLayout.setupWithViewPager(viewPager);
            // 设置 标题
            for (int i = 0; i < tabTitles.length; i++) {
                FontTextView tabTextView = new FontTextView(getContext());
                tabTextView.setText(tabTitles[i]);
                tabTextView.setGravity(Gravity.CENTER);
                // Page 0 is shown first, so its tab starts in the selected colour and the others
                // in the dimmed one.
                if (i == 0) {
                    tabTextView.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                } else {
                    tabTextView.setTextColor(AppUtils.getColor2(R.color.c_80ffffff));
                }
                tabTextView.setFont(FontType.GameFont);
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                // The custom view supplies the tab text; HomePagerAdapter defines no page titles.
                tabLayout.getTabAt(i).setCustomView(tabTextView);
            }
            // Keeps tab colours in step with the selection by recolouring the custom views set
            // above; the casts rely on every tab having one of those views.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    ((TextView) tab.getCustomView()).setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    ((TextView) tab.getCustomView()).setTextColor(AppUtils.getColor2(R.color.c_80ffffff));
                }
            });
        }

        // The presenter reports back to this fragment through showRoomInfo and showEditError.
        createRoomPresenter = new RoomEnterPresenter(this);

        // Every change to the name recomputes the create button, including the setText in
        // initSelectedRoom.
        etRoomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCreateButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // Builds the grids with whatever room types exist now; onEvent builds them again when the
        // types arrive.
        initRecyclerViews();
        // My-room uses the longer throttle interval; the other views use the default one, and all
        // of them route to accept.
        ViewClickUtils.setThrottledClickWithPolicy(ivMyRoom, this, ClickType.LONG_INTERVAL);
        ViewClickUtils.setThrottledClick(rlSearch, this);
        ViewClickUtils.setThrottledClick(flCreateRoom, this);
        ViewClickUtils.setThrottledClick(llCreateRoomContainer, this);
        ViewClickUtils.setThrottledClick(tvCreateRoom, this);
        ViewClickUtils.setThrottledClick(etRoomName, this);
        ViewClickUtils.setThrottledClick(ivHomeKing, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomTypeTagBean bean) {//获取房间类型后
        initRecyclerViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only logs; showing again repeats the check that onResume also runs.
        if (hidden) {
            Logger.d("HomeVoiceFragment:隐藏");
        } else {
            checkHealthyModel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the analytics page time covers only the resumed
        // period.
        MobclickAgent.onPageEnd("HomeVoiceFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeVoiceFragment");
        checkHealthyModel();
    }

    /**
     * Serves pages straight from the fragments array, so that array must not change while attached
     * unless the adapter is notified.
     */
    public class HomePagerAdapter extends FragmentStatePagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // Returning null means the pager saves no page state for this adapter, so nothing from
            // it is restored after recreation.
            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * The translation does not keep its end position, so the panel is set GONE when the animation
     * ends; doing it earlier would hide the panel before the slide is seen.
     */
    private void hideCreateRoomPanel() {
        Animation animation = createHideAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flCreateRoom.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        flCreateRoom.startAnimation(animation);
    }

    private Animation createHideAnimation() {
        // A negative offset moves the panel up; the show animation starts from the same offset, so
        // both cover the same distance in 200 ms.
        int offset = ScreenUtils.dpToPx(-353);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, offset);
        animation.setDuration(200);
        return animation;
    }

    private Animation createShowAnimation() {
        int offset = ScreenUtils.dpToPx(-353);
        // Runs from 353 dp above the resting place down to it; the caller makes the panel VISIBLE
        // first so the slide can be seen.
        TranslateAnimation animation = new TranslateAnimation(0, 0, offset, 0);
        animation.setDuration(200);
        return animation;
    }

    /**
     * Chooses defaults each time the panel opens. With an existing room it uses that room's type,
     * the type's first tag and the room name; otherwise it uses the first listed type and its
     * first tag. An unknown room type sets selectedRoomType to null and leaves selectedTagId
     * unchanged.
     */
    private void initSelectedRoom() {
        RoomInfo roomInfo = UserSession.getInstance().getRoomInfo();
        if (roomInfo != null) {
            selectedRoomType = StaticResourceManager.getInstance().getRoomTypeTagItem(roomInfo.getRoomType());
            if (selectedRoomType != null
                    && selectedRoomType.getTagInfoBeans() != null
                    && selectedRoomType.getTagInfoBeans().size() > 0)
                selectedTagId = selectedRoomType.getTagInfoBeans().get(0).getRoomTagId();
            // setText passes through the name watcher, which calls updateCreateButton with the
            // choice just made.
            etRoomName.setText(roomInfo.getRoomName());
        } else {
            List<RoomTypeTagItemBean> roomTypes = StaticResourceManager.getInstance().getRoomTypeTagItems();
            if (roomTypes != null && roomTypes.size() > 0) {
                selectedRoomType = roomTypes.get(0);
                List<RoomTypeTagItemBean.TagInfoBeansBean> tags = selectedRoomType.getTagInfoBeans();
                if (tags != null && tags.size() > 0) {
                    selectedTagId = tags.get(0).getRoomTagId();
                }
            }
        }
    }

    /**
     * Refills roomTypes only when missing or empty, then attaches new four-column grids; both
     * adapters read the fragment's shared fields instead of keeping their own copy.
     */
    private void initRecyclerViews() {
        if (roomTypes == null || roomTypes.size() == 0)
            roomTypes = StaticResourceManager.getInstance().getRoomTypeTagItems();
        recyclerViewRoomType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        roomTypeAdapter = new RoomTypeAdapter();
        recyclerViewRoomType.setAdapter(roomTypeAdapter);

        recyclerViewRoomTag.setLayoutManager(new GridLayoutManager(getContext(), 4));
        roomTagAdapter = new RoomTagAdapter();
        recyclerViewRoomTag.setAdapter(roomTagAdapter);
    }

    public class RoomTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bindData(roomTypes.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return roomTypes == null ? 0 : roomTypes.size();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RoomTypeItemHolder(R.layout.item_room_create_room_type, parent);
        }
    }

    public class RoomTypeItemHolder extends BaseViewHolder<RoomTypeTagItemBean> {
        @BindView(R.id.item_label_tv)
        public TextView itemLabelTv;

        public RoomTypeItemHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bindData(RoomTypeTagItemBean roomType, int position) {
            itemLabelTv.setText(roomType.getName());
            // Each bind also sets the tag block for the selected type, so the block follows the
            // selection whenever the type grid is redrawn.
            if (selectedRoomType == null)
                itemLabelTv.setSelected(false);
            else {
                // The highlighted row depends on how RoomTypeTagItemBean defines equals.
                itemLabelTv.setSelected(selectedRoomType.equals(roomType));
                // Same no-tag rule as updateCreateButton. Example: a type named "1V1 Room"
                // lower-cases to "1v1 room", matches, hides the tag block and lets the button
                // enable with only a name.
                if (selectedRoomType.getTagInfoBeans() == null
                    || selectedRoomType.getTagInfoBeans().size() == 0
                    || selectedRoomType.getName().toLowerCase().contains("1v1")) {
                    llRoomTag.setVisibility(View.GONE);
                } else {
                    llRoomTag.setVisibility(View.VISIBLE);
                    // The tag grid reads its rows from selectedRoomType, so this reload shows the
                    // tags of the type just chosen.
                    roomTagAdapter.notifyDataSetChanged();
                }
            }

            // Stores this row's type, redraws every type row (which also updates the tag block)
            // and rechecks the button; the tag id is left unchanged.
            ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    AnalyticsTracker.getInstance().trackEvent(String.format("create_room_type_%s", roomType.getRoomType()));
                    selectedRoomType = roomType;
                    roomTypeAdapter.notifyDataSetChanged();
                    updateCreateButton();
                }
            });
        }
    }

    public class RoomTagAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // getItemCount returns 0 while no type or tag list exists, so this only runs when both
            // are non-null.
            holder.bindData(selectedRoomType.getTagInfoBeans().get(position), position);
        }

        @Override
        public int getItemCount() {
            if (selectedRoomType == null)
                return 0;
            return selectedRoomType.getTagInfoBeans() == null ? 0 : selectedRoomType.getTagInfoBeans().size();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RoomTagItemHolder(R.layout.item_room_create_room_tag, parent);
        }
    }

    public class RoomTagItemHolder extends BaseViewHolder<RoomTypeTagItemBean.TagInfoBeansBean> {
        @BindView(R.id.item_label_tv)
        public TextView itemLabelTv;

        public RoomTagItemHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bindData(RoomTypeTagItemBean.TagInfoBeansBean tagInfo, int position) {
            itemLabelTv.setText(tagInfo.getName());
            // The highlight comes from comparing this tag's id with the shared selectedTagId.
            itemLabelTv.setSelected(selectedTagId.equals(tagInfo.getRoomTagId()));

            // Stores this tag's id, redraws the tag rows so the highlight moves, and rechecks the
            // button.
            ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    selectedTagId = tagInfo.getRoomTagId();
                    roomTagAdapter.notifyDataSetChanged();
                    updateCreateButton();
                }
            });
        }
    }

    /**
     * The button is enabled only with a non-empty name and a selected type. Types with no tags, or
     * with "1V1" in the name in any letter case, need no tag. Every other type needs a chosen tag id found in that
     * type's own tags.
     */
    private void updateCreateButton() {
        if (TextUtils.isEmpty(etRoomName.getText().toString())) {
            tvCreateRoom.setEnabled(false);
        } else if (selectedRoomType == null) {
            tvCreateRoom.setEnabled(false);
        } else if (selectedRoomType.getTagInfoBeans() == null
                || selectedRoomType.getTagInfoBeans().size() == 0
                || selectedRoomType.getName().toLowerCase().contains("1v1")) {//针对1V1做特殊处理
            tvCreateRoom.setEnabled(true);
        } else if (TextUtils.isEmpty(selectedTagId)) {
            tvCreateRoom.setEnabled(false);
        } else {
            // Example: the type has tags A and B, and selectedTagId still holds a tag from another
            // type; no match is found, so the button stays disabled.
            boolean contains = false;
            for (RoomTypeTagItemBean.TagInfoBeansBean tagInfo : selectedRoomType.getTagInfoBeans()) {
                if (tagInfo.getRoomTagId().equals(selectedTagId)) {
                    contains = true;
                    break;
                }
            }

            if (!contains) {
                tvCreateRoom.setEnabled(false);
            } else {
                tvCreateRoom.setEnabled(true);
            }
        }
    }

    @Override
    public void accept(View view) throws Exception {
        // Routes the throttled clicks registered in initView.
        switch (view.getId()) {
            case R.id.et_room_Name:
                AnalyticsTracker.getInstance().trackEvent("create_room_name");
                break;
            case R.id.iv_home_king:
                AnalyticsTracker.getInstance().trackEvent("home_week_rank_enter");
                navigator.startActivity(WealthRankingListActivity.class);
                break;
            case R.id.rl_search:
                navigator.startActivity(SearchActivity.class);
                AnalyticsTracker.getInstance().trackEvent("home_search");
                break;
            case R.id.fl_create_room:
                // Tapping the panel's outer frame closes it.
                hideCreateRoomPanel();
                break;
            case R.id.ll_create_room_container:
                // Clicks on the container are received but start nothing.
                break;
            case R.id.iv_my_room:
                // Defaults are chosen first, then the panel is made visible and slides down into
                // place.
                initSelectedRoom();
                flCreateRoom.setVisibility(View.VISIBLE);
                flCreateRoom.startAnimation(createShowAnimation());
                AnalyticsTracker.getInstance().trackEvent("home_create_room");
                break;
            case R.id.tv_create_room:
                String roomName = etRoomName.getText().toString().trim();
                // showRoomInfo and showEditError dismiss this dialog.
                LoadingDialog.getInstance(getContext()).show();
                // The button is enabled only while a type is selected, so selectedRoomType is
                // non-null here.
                createRoomPresenter.onRoomEdited(roomName, selectedRoomType.getRoomType(), selectedTagId);
                AnalyticsTracker.getInstance().trackEvent("create_room_confirm");
                break;
        }
    }

    @Override
    public void showRoomInfo(RoomInfo info, String editName) {
        LoadingDialog.getInstance(getContext()).dismiss();
        // The notice is shown when the user had no room or had one with a different name; an
        // identical name shows nothing.
        RoomInfo myInfo = UserSession.getInstance().getRoomInfo(); // 过滤填写同样名字
        if (myInfo == null) {
            ToastHelper.showShortResource(R.string.you_room_name_already_upload_verify);
        } else {
            if (!myInfo.getRoomName().equals(editName))
                ToastHelper.showShortResource(R.string.you_room_name_already_upload_verify);
        }

        // Stored before entering, so the next panel opening starts from this room.
        UserSession.getInstance().setRoomInfo(info);
        // Enters with the type chosen in the panel, not one read from info.
        RoomRouter.enterRoomBasic(getContext(), info.getRoomId(), selectedRoomType.getRoomType(), "");
        hideCreateRoomPanel();
    }

    @Override
    public void showEditError(int code) {
        LoadingDialog.getInstance(getContext()).dismiss();
        switch (code) {
            // the room name contains a blocked keyword
            case 40045:
                ToastHelper.showShortResource(R.string.contain_key_desc);
                break;
            // Every other code goes to the shared request-error display.
            default:
                AppUtils.showRequestError(code);
        }
    }
}
