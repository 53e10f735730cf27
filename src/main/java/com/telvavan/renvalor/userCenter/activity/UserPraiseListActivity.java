/*
 * Shows a paged list of the praise entries for the signed-in user. initialize() creates a
 * PraisePresenter and gives the recycler view a row factory and a page listener. Refresh and
 * load-more both call presenter.requestPraises with the session user's id, an offset and the page
 * size of 20. The presenter answers through the View2 callbacks, which either hand the page to the
 * list or put the list in its failed state. Each row is a UserPraiseHolder that shows the praising
 * user's avatar, name, sex, an age/constellation/city line, activity status and praise count.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DateUtils;
import app.util.ViewClickUtils;
import app.util.AppUtils;
import app.util.RoomRouter;

import app.session.UserSession;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.bean.resp.UserPraiseListBean;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.view.TextViewDrawable;

import app.listener.OnViewClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import mvp.contract.PraiseContract;

import app.presenter3.PraisePresenter;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

public class UserPraiseListActivity extends BaseActivity implements PraiseContract.View2 {
    /**
     * Set by UserPraiseListActivity_ViewBinding; initialize() uses it right away, so binding must
     * already have happened.
     */
    @BindView(R.id.recycler_view)
    public EasyRecyclerAndHolderView recyclerView;
    public PraiseContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_praise_list;

    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // The presenter is assigned before the page listener is registered, so the listener's
        // callbacks always find it set.
        presenter = new PraisePresenter(this);
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {
            @Override
            public RecyclerAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new UserPraiseHolder(viewType, parent);
            }
        });
        // Both callbacks read this value back through getPageSize(), so changing it here changes
        // the size of every request.
        recyclerView.setPageSize(20);
        recyclerView.setPageListener(new RecyclerAdapter.PageListener() {
            @Override
            public void onRefresh(@NonNull EasyRecyclerAndHolderView view, RefreshLayout config) {
                // A refresh always starts at offset 0, so with a page size of 20 it passes 0 and
                // 20.
                presenter.requestPraises(UserSession.getInstance().getUser().userId, 0, recyclerView.getPageSize());
            }
            @Override
            public void onLoadMore(@NonNull EasyRecyclerAndHolderView view, RefreshLayout config) {
                // Load-more uses the number of rows already loaded as the offset. After two full
                // pages, getLoadedCount() is 40, so it passes 40 and 20.
                presenter.requestPraises(UserSession.getInstance().getUser().userId, recyclerView.getLoadedCount(), recyclerView.getPageSize());
            }
        });
        recyclerView.finishRefresh();
    }

    @Override
    public void showPraiseEmpty() {
        recyclerView.refreshFailedState();
    }

    @Override
    public void showPraises(PageBean<UserPraiseListBean> beans) {
        recyclerView.setPageData(beans);
    }

    @Override
    public void showPraiseCount(int count) {
        recyclerView.refreshFailedState();
        AppUtils.showRequestError(count);
    }

    /**
     * This is an inner class rather than a static one, so each row can use the activity's
     * lifecycleHelper to open a profile.
     */
    public class UserPraiseHolder extends RecyclerAdapter.ViewHolder<UserPraiseListBean> {

        @BindView(R.id.iv_pic)
        public UserPicView ivPic;
        @BindView(R.id.tv_name)
        public FontTextView tvName;
        @BindView(R.id.iv_sex)
        public SexImageView ivSex;
        @BindView(R.id.tv_address)
        public TextView tvAddress;
        @BindView(R.id.tv_active_time)
        public TextViewDrawable tvActiveTime;
        @BindView(R.id.tv_click_praise_num)
        public TextView tvClickPraiseNum;

        /**
         * viewType is ignored, and every row inflates item_user_praise_content; the
         * $UserPraiseHolder_ViewBinding class fills the fields.
         */
        public UserPraiseHolder(int viewType, ViewGroup parent) {
            super(R.layout.item_user_praise_content, parent);

        }

        @Override
        public void bind(UserPraiseListBean userPraiseListBean, int position) {
            ivPic.setPicUrlSized(userPraiseListBean.getUser().getHeadPic(),userPraiseListBean.getUser().getUserState(),userPraiseListBean.getUser().getHeadgearId());
            ViewClickUtils.setThrottledClick(ivPic, new OnViewClickListener<View>() {
                @Override
                public void onClick(View view) throws Exception {
                    RoomRouter.openUserDetail(lifecycleHelper, userPraiseListBean.getUser().getUserId(), 1);
                }
            });
            tvName.setText(userPraiseListBean.getUser().getNickName());
            ivSex.setSex(userPraiseListBean.getUser().getSex());
            String age = String.format(AppUtils.getString2(R.string.age_d), DateUtils.getAge(userPraiseListBean.getUser().getBirthday()));
            String constellation = DateUtils.getConstellation(userPraiseListBean.getUser().getBirthday());
            // With age text A, constellation C and city X the line reads A·C·X; when the city is
            // null or empty, both the city and its separator are dropped, giving A·C.
            if (TextUtils.isEmpty(userPraiseListBean.getUser().getCity())) {
                tvAddress.setText(age+ "·" +constellation);
            } else {
                tvAddress.setText(age + "·" + constellation + "·" + userPraiseListBean.getUser().getCity());
            }
            // Users with hidden online status get a fixed status text in place of their
            // last-active time. Otherwise getLastActiveTime() must be non-null, because
            // longValue() is called on it.
            if (userPraiseListBean.getUser().isOnlineHidden()) {
                tvActiveTime.setText("隐身中");
            }else {
                String lastActive = DateUtils.formatLastActive(userPraiseListBean.getUser().getLastActiveTime().longValue());
                tvActiveTime.setText(String.format(AppUtils.getString2(R.string.time_last_active), lastActive));

            }
            // The count comes from getWorth() and is followed by a fixed suffix.
            tvClickPraiseNum.setText(userPraiseListBean.getWorth()+"次赞");
        }
    }
}
