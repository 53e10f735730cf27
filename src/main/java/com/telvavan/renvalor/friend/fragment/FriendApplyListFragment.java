/*
 * Shows incoming friend applications with pull-to-refresh, a swipe-to-delete row menu, a clear-all
 * toolbar action and a per-row action button. User actions go to two presenters: applyPresenter
 * for reloads, and friendPresenter for per-row and clear-all requests. The presenters answer
 * through the show* callbacks, which change applyList and then notify FriendApplyAdapter, which
 * reads applyList directly. FriendApplyManager holds the shared application list and the
 * collection of applied user IDs, which reloadApplyList rebuilds and stores per logged-in user.
 * Callbacks check refreshLayout for null because unbinding the views clears it, so late responses
 * skip UI work.
 */
package com.telvavan.renvalor.friend.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import chat.ImManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.contract.ApplyContract;
import app.contract.RoomContract;

import app.event.ConversationRefreshEvent;

import app.dialog.ListDialog;
import app.dialog.LoadingDialog;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnViewClickListener;

import app.net.AppConfig;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import app.notify.ApplyListPresenter;
import app.notify.BlackListPresenter;

import org.greenrobot.eventbus.EventBus;

import app.event.FriendChangedEvent;

import app.session.UserSession;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.social.FriendApplyManager;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.PreferenceUtil;
import app.util.RoomRouter;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

public class FriendApplyListFragment extends BaseFragment implements ApplyContract.ApplyView, RoomContract.RoomView, OnViewClickListener<View> {

    @BindView(R.id.recycler_view)
    public SwipeRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.failed_view)
    public FailedView failedView;
    @BindView(R.id.toolbar)
    public BaseToolBar toolBar;
    @BindView(R.id.fl_top_tip)
    public FrameLayout flTopTip;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    public ApplyContract.ApplyEventListener applyPresenter;
    public RoomContract.RoomListener friendPresenter;

    public FriendApplyAdapter adapter;
    /**
     * Backing list for the adapter. Every change to it is followed by a notify call and, where
     * rows can disappear, by updateEmptyState.
     */
    public List<FriendInfoBean> applyList = new ArrayList<>();

    public static FriendApplyListFragment newInstance() {
        return new FriendApplyListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_apply;
    }

    /**
     * Shows the empty placeholder when applyList has no entries and hides the failure view
     * otherwise. It is called after each change that can alter the list size.
     */
    private void updateEmptyState() {
        if (applyList.size() == 0) {
            failedView.showEmpty();
        } else {
            failedView.hideFailedView();
        }
    }

    @Override
    public void initView() {
        // The presenters are created first because the menu, refresh and toolbar handlers below
        // call them, and autoRefresh at the end starts the first load.
        applyPresenter = new ApplyListPresenter(this);
        friendPresenter = new BlackListPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem acceptItem = new SwipeMenuItem(getContext());
                // The single right-side item is 80 dp wide and fills the row height. As the only
                // item it is index 0 in the click handler below.
                acceptItem.setWidth(ScreenUtils.dpToPx(80.0F));
                acceptItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                acceptItem.setBackground(R.color.c_e03520);
                acceptItem.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                acceptItem.setText(getString(R.string.delete));
                swipeRightMenu.addMenuItem(acceptItem);
            }
        };
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The row menu is closed at once, whatever the user then chooses in the dialog.
                menuBridge.closeMenu();
                if (menuBridge.getPosition() == 0) {
                    // 删除
                    AppUtils.showChoiceDialog(getContext(), getString(R.string.refuse_apply_confirm), getString(R.string.text_confirm), new ListDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(ListDialog.Item item, int position) {
                            // adapterPosition was captured at swipe time. If the list shrank
                            // before confirmation, get throws, and the catch dismisses the loading
                            // dialog and shows a data error instead of sending a request. Example:
                            // swiping row 3 and confirming after a reload left two rows fails on
                            // index 3.
                            if (applyList != null && applyList.size() > 0) {
                                try {
                                    LoadingDialog.getInstance(getContext()).show();
                                    FriendInfoBean info = applyList.get(adapterPosition);
                                    int userId = info.getUserId();
                                    friendPresenter.onRoomJoined(String.valueOf(userId), adapterPosition);
                                } catch (IndexOutOfBoundsException e) {
                                    LoadingDialog.getInstance(getContext()).dismiss();
                                    ToastHelper.showShortResource(R.string.data_error);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

            }
        });
        adapter = new FriendApplyAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Every pull, including the one autoRefresh starts, asks applyPresenter for data.
                // Each apply callback below ends the spinner through finishRefresh.
                applyPresenter.onApplyEmpty();
            }
        });

        // Only pull-to-refresh is enabled. reloadApplyList replaces the whole list at once.
        refreshLayout.setEnableLoadMore(false);
        ViewClickUtils.setThrottledClick(ivClose, this);
        // The tip banner shows unless FRIEND_APPLY_TIP_SHOW was stored as false, which onClick
        // does when the close icon is tapped. A missing key defaults to showing it.
        if (PreferenceUtil.getInstance().getBoolean("FRIEND_APPLY_TIP_SHOW", true)) {
            flTopTip.setVisibility(View.VISIBLE);
        } else {
            flTopTip.setVisibility(View.GONE);
        }
        toolBar.setMenuText(getString(R.string.text_clear), new OnViewClickListener<View>() {
            @Override
            public void onClick(View v) throws Exception {
                AppUtils.showChoiceDialog(getContext(), getString(R.string.clear_all_confirm), getString(R.string.text_confirm), new ListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(ListDialog.Item item, int position) {
                        // Each room callback below dismisses this loading dialog. All of them
                        // except showRoomStatus do so only after the refreshLayout check.
                        LoadingDialog.getInstance(getContext()).show();
                        friendPresenter.onRoomEmpty();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        // Runs last, so the listener, adapter and presenters all exist when the first load starts.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showApplyRefresh() {
        // refreshLayout is null once the view binding has been unbound, and responses that arrive
        // after that are ignored.
        if (refreshLayout == null) return;
        reloadApplyList();
    }

    @Override
    public void showApplyError() {
        if (refreshLayout == null) return;
        // After a failed load the spinner stops and the current list is redrawn unchanged. The
        // empty view appears if the list was already empty.
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void showRoomStatus(int position) {
        // The steps before the null check run even after the views are gone. The user ID is
        // removed from the applied collection, which is stored only if the ID was there. An IM
        // message is then sent: the applicant's own message if there is one, otherwise a friend
        // tip.
        LoadingDialog.getInstance(getContext()).dismiss();
        FriendInfoBean info = applyList.get(position);
        // Boxing with Integer.valueOf calls the value-based remove(Object). Its boolean result
        // skips the preference write when nothing changed.
        if (FriendApplyManager.getInstance().getAppliedUserIds().remove(Integer.valueOf(info.getUserId()))) {
            PreferenceUtil.getInstance().put("ALREADY_APPLY_USER_ID_LIST" + UserSession.getInstance().getUser().userId, FriendApplyManager.getInstance().getAppliedUserIds());
        }
        if (TextUtils.isEmpty(info.getApplyMessage())) {
            ImManager.getInstance().sendFriendTips(info.getUserId(), System.currentTimeMillis());
        } else {
            ImManager.getInstance().sendTextMessage(String.valueOf(info.getUserId()), info.getApplyMessage(), false, System.currentTimeMillis());
        }
        if (refreshLayout == null) return;
        // State 2 makes bind show this row as the disabled already_accept label, and only this row
        // is redrawn.
        applyList.get(position).setFriendState(2);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showRoomError(int position) {
        if (refreshLayout == null) return;
        LoadingDialog.getInstance(getContext()).dismiss();
        // Removes the entry at position from both FriendApplyManager and applyList, then animates
        // that single removal. The manager call reads the list before the local removal, so it
        // uses the right user ID.
        FriendApplyManager.getInstance().removeFriend(applyList.get(position).getUserId());
        applyList.remove(position);
        adapter.notifyItemRemoved(position);
        updateEmptyState();
    }

    @Override
    public void showRoomRefresh() {
        if (refreshLayout == null) return;
        LoadingDialog.getInstance(getContext()).dismiss();
        // Empties both the shared manager and the local list, then redraws everything and shows
        // the empty view.
        FriendApplyManager.getInstance().reset();
        applyList.clear();
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void showRoomCount(int code) {
        if (refreshLayout == null) return;
        // Only dismisses the loading dialog and reports the code. applyList is left untouched.
        LoadingDialog.getInstance(getContext()).dismiss();
        AppUtils.showRequestError(code);
    }

    @Override
    public void showRoomTotal(int code) {
        if (refreshLayout == null) return;
        // Same handling as showRoomCount: dismiss the dialog and report the code, with no list
        // change.
        LoadingDialog.getInstance(getContext()).dismiss();
        AppUtils.showRequestError(code);
    }

    @Override
    public void showApplyCount(int code) {
        if (refreshLayout == null) return;
        // Reports the error code, then finishes the refresh like showApplyError, leaving applyList
        // as it was.
        AppUtils.showRequestError(code);
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void showRoomMembers(int code) {
        if (refreshLayout == null) return;
        LoadingDialog.getInstance(getContext()).dismiss();
        // Known codes get their own toasts: 30004 and 30006 share the expired text, and 30013 and
        // 30014 each get a limit text. Any other code goes to the generic request-error handler.
        switch (code) {
            case 30004:
            case 30006:
                ToastHelper.showShortResource(R.string.apply_already_expired);
                break;
            case 30013: // 超过限制
                ToastHelper.showShortResource(R.string.friend_max_desc);
                break;
            case 30014:// 同意后好友数量大于上限
                ToastHelper.showShortResource(R.string.other_friend_max_desc);
                break;
            default:
                AppUtils.showRequestError(code);
        }
    }

    /**
     * Replaces applyList with FriendApplyManager's current list and rebuilds the applied-user ID
     * collection from exactly those entries, so IDs no longer listed are dropped. The collection
     * is stored under ALREADY_APPLY_USER_ID_LIST plus the logged-in user's ID, one record per
     * account. Example: user 42 gets the key ALREADY_APPLY_USER_ID_LIST42.
     */
    private void reloadApplyList() {
        applyList.clear();
        applyList.addAll(FriendApplyManager.getInstance().getFriendList());
        FriendApplyManager.getInstance().getAppliedUserIds().clear();
        if (applyList.size() > 0) {
            for (FriendInfoBean friendInfoBean : applyList) {
                FriendApplyManager.getInstance().getAppliedUserIds().add(friendInfoBean.getUserId());
            }
        }
        PreferenceUtil.getInstance().put("ALREADY_APPLY_USER_ID_LIST" + UserSession.getInstance().getUser().userId, FriendApplyManager.getInstance().getAppliedUserIds());
        // Both events go to the default EventBus after the stored IDs are updated, so subscribers
        // see the new state.
        EventBus.getDefault().post(new FriendChangedEvent());
        EventBus.getDefault().post(new ConversationRefreshEvent());
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same name so the analytics library can pair them for
        // this screen.
        MobclickAgent.onPageStart("FriendApplyListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FriendApplyListFragment");
    }

    /**
     * Has a single row type and reads applyList directly, so changes to applyList show up only
     * through the notify calls made after them.
     */
    public class FriendApplyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(applyList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return applyList.size();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContentHolder(R.layout.item_friend_apply_content, parent);
        }

    }

    /**
     * Row view for one application. Its view fields are filled by the companion binding class from
     * item_friend_apply_content.
     */
    public class ContentHolder extends BaseViewHolder<FriendInfoBean> {

        @BindView(R.id.iv_pic)
        public UserPicView ivPic;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.iv_sex)
        public ImageView ivSex;
        @BindView(R.id.ll_top_header)
        public LinearLayout llTopHeader;
        @BindView(R.id.tv_city)
        public TextView tvCity;
        @BindView(R.id.ll_city)
        public LinearLayout llCity;
        @BindView(R.id.tv_complex_content)
        public TextView tvComplexContent;
        @BindView(R.id.tv_state)
        public TextView tvState;


        public ContentHolder(int layoutId, ViewGroup parent) {
            super(layoutId, parent);
        }

        @Override
        public void bind(FriendInfoBean info, int position) {
            // Any state other than 2 gives an enabled action button: the accept text when there is
            // no apply message, the complex text when there is one, with selection set to match.
            // State 2 gives a greyed, disabled label, so the button no longer takes taps.
            if (info.getFriendState() != 2) {
                tvState.setEnabled(true);
                tvState.setBackgroundResource(R.drawable.sel_friend_apply_state);
                tvState.setTextColor(AppUtils.getColor2(R.color.c_ffffff));
                if (TextUtils.isEmpty(info.getApplyMessage())) {
                    tvState.setSelected(true);
                    tvState.setText(getString(R.string.text_accept));
                } else {
                    tvState.setSelected(false);
                    tvState.setTextColor(AppUtils.getColor2(R.color.c_ffffff));
                    tvState.setText(getString(R.string.complex));
                }
            } else {
                tvState.setBackgroundResource(R.drawable.bg_343434_r24);
                tvState.setTextColor(AppUtils.getColor2(R.color.c_666666));
                tvState.setText(getString(R.string.already_accept));
                tvState.setEnabled(false);
            }

            // Without an apply message the row joins age, constellation and an optional city with
            // '·'. Example: age text A, constellation C and city K give A·C·K, and an empty city
            // gives A·C. When there is a message, it replaces that line.
            if (TextUtils.isEmpty(info.getApplyMessage())) {
                tvComplexContent.setVisibility(View.GONE);
                llCity.setVisibility(View.VISIBLE);
                String age = String.format(AppUtils.getString2(R.string.age_d), DateUtils.getAge(info.getUser().getBirthday()));
                String constellation = DateUtils.getConstellation(info.getUser().getBirthday());
                if (TextUtils.isEmpty(info.getUser().getCity())) {
                    tvCity.setText(age + "·" + constellation);
                } else {
                    tvCity.setText(age + "·" + constellation + "·" + info.getUser().getCity());
                }
            } else {
                tvComplexContent.setVisibility(View.VISIBLE);
                llCity.setVisibility(View.GONE);
                tvComplexContent.setText(info.getApplyMessage());
            }

            ivPic.setPicUrlWithFrame(AppConfig.resolveImageUrl(info.getUser().getHeadPic()), info.getUser().getUserState(), info.getUser().getHeadgearId(), info.getUser().getSex());
            // Listeners are set on every bind and replace the previous ones, so a recycled holder
            // acts on the item it currently shows.
            ViewClickUtils.setThrottledClick(ivPic, new OnViewClickListener<View>() {
                @Override
                public void onClick(View v) throws Exception {
                    RoomRouter.openUserDetail(navigator, info.getUserId(), 0);
                }
            });
            tvName.setText(info.getUser().getNickName());
            ivSex.setImageResource(info.getUser().getSex() == 1 ?
                    R.mipmap.ic_male : R.mipmap.ic_female);
            ViewClickUtils.setThrottledClick(tvState, new OnViewClickListener<View>() {
                @Override
                public void onClick(View v) throws Exception {
                    // getAdapterPosition is read at tap time rather than the bound position, so
                    // the request carries the row's current index after earlier removals. It is -1
                    // if the row is no longer in the adapter. The apply message is sent along with
                    // it.
                    LoadingDialog.getInstance(getContext()).show();
                    friendPresenter.onRoomCreated(String.valueOf(info.getUserId()),
                            getAdapterPosition(), info.getApplyMessage());
                }
            });
        }
    }

    @Override
    public void onClick(View v) throws Exception {
        // Only the tip's close icon is registered with this listener. Hiding the tip is saved so
        // initView keeps the banner hidden on later visits.
        if (v.getId() == R.id.iv_close) {
            PreferenceUtil.getInstance().putBoolean("FRIEND_APPLY_TIP_SHOW", false);
            flTopTip.setVisibility(View.GONE);
        }
    }

}
