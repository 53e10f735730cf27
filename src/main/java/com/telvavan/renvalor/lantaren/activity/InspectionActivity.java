/*
 * Shows a list of users split into sections by user type, with each section under a header titled
 * by that type. initView connects the list to its row and header holders, its refresh callback and
 * the failed view's retry. A pull-to-refresh reaches presenter.onRefresh, while showNoticeView and
 * a retry start a refresh on the same refresh layout. Results come back through the SeatUserView
 * methods: showSeatUsers replaces the list, and showEmpty clears it and lets the failed view show.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.RoomRouter;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.AbstractBaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.view.TextViewDrawable;

import app.lantaren.contract.SeatUserContract;

import app.lantaren.presenter.OnlineUserPresenter3;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class InspectionActivity extends AbstractBaseActivity<OnlineUserPresenter3> implements SeatUserContract.SeatUserView {

    @BindView(R.id.recycler_view)
    public EasyRecyclerAndHolderView<UserInfo> recyclerView;

    @BindView(R.id.failed_view)
    public FailedView failedView;

    @Override
    public int getLayoutId() {
        // The view binding looks up recycler_view and failed_view in this layout and fails if
        // either is missing.
        return R.layout.activity_room_inspection;
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }


    @Override
    public void showNoticeView() {
        // Starts a refresh on the list's refresh layout instead of calling the presenter directly,
        // the same route the retry button takes.
        recyclerView.getRefreshLayout().autoRefresh();
    }

    @Override
    public void initView() {
        // The failed view is attached here so that showFailedViewIfEmpty in showEmpty has this
        // view to show.
        recyclerView.setFailedView(failedView);
        // Items are grouped under headers by their user type
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory<UserInfo>() {
            @Override
            public long getHeaderId(int position) {
                // The header id is the user's type, so rows that share a type share one header.
                return recyclerView.getDataList().get(position).getUserType();
            }

            @Override
            public RecyclerAdapter.ViewHolder<UserInfo> createViewHolder(int viewType, ViewGroup viewGroup) {
                return new Simple_HolderView(viewType, viewGroup);
            }

            @Override
            public RecyclerAdapter.ViewHolder<Long> createHeaderHolder(ViewGroup viewGroup) {
                // Every header uses the same holder; only the Long it is bound with changes its
                // title.
                return new Head_HolderView(0, viewGroup);
            }
        });
        recyclerView.setPageListener(new RecyclerAdapter.PageListener<UserInfo>() {
            @Override
            public void onRefresh(@NonNull EasyRecyclerAndHolderView<UserInfo> view, RefreshLayout config) {
                /**
                 * 刷新
                 */
                presenter.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull EasyRecyclerAndHolderView<UserInfo> view, RefreshLayout config) {

            }
        });

        failedView.setRetryListener(new FailedView.RetryListener() {
            @Override
            public void onRetry() {
                // Retrying goes through the refresh layout, so it takes the same path as a
                // pull-to-refresh.
                recyclerView.getRefreshLayout().autoRefresh();
            }
        });

    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        toolBar.hideLine();
    }

    @Override
    public void showSeatUsers(List<UserInfo> userInfoList) {
        // The incoming list replaces the shown data as a whole rather than being appended, and
        // notifyAdapter then redraws the rows.
        recyclerView.resetData(userInfoList);
        recyclerView.notifyAdapter();
    }

    @Override
    public void showEmpty() {
        // The current list is cleared before this check.
        recyclerView.resetData(new ArrayList<UserInfo>());
        recyclerView.showFailedViewIfEmpty();
        recyclerView.notifyAdapter();
    }

    public class Simple_HolderView extends RecyclerAdapter.ViewHolder<UserInfo> {

        @BindView(R.id.iv_pic)
        public UserPicView ivPic;
        @BindView(R.id.iv_sex)
        public ImageView ivSex;
        @BindView(R.id.fl_pic)
        public FrameLayout flPic;
        @BindView(R.id.tv_name)
        public FontTextView tvName;
        @BindView(R.id.tv_address)
        public TextView tvAddress;
        @BindView(R.id.tv_active_time)
        public TextViewDrawable tvActiveTime;
        @BindView(R.id.tv_invite)
        public TextView tvInvite;

        public Simple_HolderView(int type, ViewGroup viewGroup) {
            super(R.layout.item_room_online_manager, viewGroup);

        }

        @Override
        public void bind(UserInfo u, int position) {
            // tvInvite is hidden on every bind, so a recycled row never shows it, whatever an
            // earlier use of the holder set.
            tvInvite.setVisibility(View.GONE);
            ivPic.setPicWithHeadgearSimple(u.getHeadPic(), u.getUserState(), u.getHeadgearId());
            tvName.setText(u.getNickName());
            // Only sex 1 picks the male icon; 0, 2 or any other value shows the female icon.
            ivSex.setImageResource(u.getSex() == 1 ?
                    R.mipmap.ic_male : R.mipmap.ic_female);

            // Age is computed from the birthday and formatted with the age_d string. The birthday
            // text is a second value derived from the same date.
            String text = String.format(AppUtils.getString2(R.string.age_d), DateUtils.getAge(u.getBirthday()));
            String time = DateUtils.getBirthdayText(u.getBirthday());
            // TextUtils.isEmpty treats null and empty alike. A user with no city gets two parts,
            // the age and the birthday text joined by "·". A user with a city gets a third part
            // after another "·".
            if (TextUtils.isEmpty(u.getCity())) {
                tvAddress.setText(text + "·" + time);
            } else {
                tvAddress.setText(text + "·" + time + "·" + u.getCity());
            }
            // Avatar taps go through ViewClickUtils' throttle. The listener captures u from this
            // bind, so it opens the detail page of the user shown at that time.
            ViewClickUtils.setThrottledClick(ivPic, new Consumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    RoomRouter.openUserDetail(InspectionActivity.this.lifecycleHelper, u.getUserId(), 1);
                }
            });
        }
    }

    public class Head_HolderView extends RecyclerAdapter.ViewHolder<Long> {
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public Head_HolderView(int type, ViewGroup viewGroup) {
            super(R.layout.item_room_user_header, viewGroup);

        }

        @Override
        public void bind(Long type, int position) {
            // type is unboxed for this comparison, so it must not be null. Type 110 gets its own
            // title, and every other type falls to the second one.
            if (type == 110) {
                tvTitle.setText("视察账户");
            } else {
                tvTitle.setText("超管");
            }
        }
    }
}
