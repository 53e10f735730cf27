/*
 * Shows a user's charm contribution ranking as a list and, when the ranking is the signed-in
 * user's own, a switch for a privacy setting. showNoticeView asks WorthRankPresenter for the
 * ranking; showWorthRank fills the list with Siimple_HodlerView rows or a single Nodate_HolderView
 * empty row whose tap asks again, and showWorthEmpty handles a failed request. The switch saves
 * key "155" through SettingPresenter2, and showPrivacy or showPrivacyWithLevel then sets or
 * reverts it. userId, read in initView, decides both the bottom bar and the toolbar title.
 */
package com.telvavan.renvalor.userCenter.activity;

import app.dialog.LoadingDialog;
import app.net.AppConfig;
import app.presenter3.SettingPresenter2;
import app.presenter3.WorthRankPresenter;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageLoader2;
import app.util.NumberFormatUtil;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.AbstractBaseActivity;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.bean.UserWorthTopInfoBean;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;

import java.util.ArrayList;
import java.util.List;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import io.reactivex.functions.Consumer;

import mvp.contract.PrivacyContract;
import mvp.contract.WorthRankContract;

/**
 * 魅力贡献榜界面
 *
 */
public class ContributionRankingActivity extends AbstractBaseActivity<WorthRankPresenter> implements WorthRankContract.View2, PrivacyContract.View {



    @BindView(R.id.switch_call_me)
    public RMSwitch switchCallMe;
    @BindView(R.id.recycler_view)
    public EasyRecyclerAndHolderView recyclerView;
    @BindView(R.id.toolbar)
    public BaseToolBar toolbar;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;

    /**
     * Id of the user whose ranking is shown, kept as the string from route data and parsed to int
     * wherever it is compared.
     */
    public String userId;
    public SettingPresenter2 presenter2;


    @Override
    public void showWorthRank(List<UserWorthTopInfoBean> beans) {
        // A List<Object> lets ranking beans and the Integer placeholder for the empty row share
        // one adapter list.
        List<Object> objectList = new ArrayList<>();
        objectList.addAll(beans);
        // An empty result adds one Integer 1, the type Nodate_HolderView binds, so the list shows
        // the empty state and its retry tap instead of nothing.
        if (beans.size() == 0) {
            objectList.add(1);
        }
        recyclerView.resetData(objectList);
        // Closes the dialog opened in showNoticeView and ends any pull-to-refresh in progress.
        LoadingDialog.getInstance(this).dismiss();
        recyclerView.finishRefresh();
    }

    @Override
    public void initView() {
        // userId is set here before anything else reads it; setupToolBar parses it too, so a
        // missing or non-numeric DATA_USER_ID makes Integer.parseInt throw.
        userId = lifecycleHelper.getRouteData().getString("DATA_USER_ID");
        presenter2 = new SettingPresenter2(this);
        User user = UserSession.getInstance().getUser();
        // The switch starts from the cached session setting, not from a server request.
        switchCallMe.setChecked(user.getSetting().relation);
        switchCallMe.addSwitchListener(new RMSwitch.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(RMSwitch rmSwitch, boolean isChecked) {
                // Each toggle is saved at once; showPrivacy or showPrivacyWithLevel then confirms
                // or reverts the switch.
                presenter2.savePrivacy("155", isChecked);
            }
        });
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {

            @Override
            public RecyclerAdapter.ViewHolder createHolder(int type, ViewGroup parent) {
                return new Siimple_HodlerView(type, parent);
            }
        });

        recyclerView.setEmptyHolderFactory(new RecyclerAdapter.EmptyHolderFactory<Integer>() {
            @Override
            public RecyclerAdapter.ViewHolder<Integer> createViewHolder(int type, ViewGroup parent) {
                return new Nodate_HolderView(type, parent);
            }
        });
        // The bar holding the privacy switch is shown only when the ranking's user id equals the
        // signed-in user's id.
        if(Integer.parseInt(userId)==UserInfo.BuildSelf().getUserId()){
            rlBottom.setVisibility(View.VISIBLE);
        }else {
            rlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupToolBar(BaseToolBar toolBar) {
        super.setupToolBar(toolBar);
        // Someone else's ranking gets the plain title; the user's own ranking gets the "my" title.
        if(Integer.parseInt(userId)!=UserInfo.BuildSelf().getUserId()){
            toolBar.setTitle("魅力贡献榜");
        }else {
            toolBar.setTitle("我的魅力贡献榜");
        }
    }

    @Override
    public void showPrivacy(String key, boolean isOpen) {
        // Only key "155" is handled; the session copy is updated too, so initView shows the new
        // value the next time the screen opens.
        if ("155".equals(key)) {
            UserSession.getInstance().getUser().getSetting().relation = isOpen;
            switchCallMe.setChecked(isOpen);
        }
    }

    @Override
    public void showPrivacyWithLevel(String key, boolean isOpen, int level) {
        // Sets the switch to the opposite of isOpen, which undoes the toggle when isOpen is the
        // value just tried, and shows a failure toast.
        ToastHelper.showShort("修改失败，请重试");
        switchCallMe.setChecked(!isOpen);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contribution_ranking;
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }



    /**
     * One ranking row: rank number, medal for the top three, avatar, sex, name, an age,
     * constellation and city line, and worth.
     */
    public class Siimple_HodlerView extends RecyclerAdapter.ViewHolder<UserWorthTopInfoBean> {

        @BindView(R.id.tv_position_text)
        public TextView tvPositionText;

        @BindView(R.id.iv_position_img)
        public ImageView ivPositionImg;

        @BindView(R.id.rl_lable)
        public RelativeLayout rlLable;

        @BindView(R.id.iv_pic)
        public NiceImageView ivPic;
        @BindView(R.id.iv_sex)
        public SexImageView ivSex;
        @BindView(R.id.fl_pic)
        public RelativeLayout flPic;

        @BindView(R.id.id_tv_name)
        public FontTextView idTvName;
        @BindView(R.id.id_tv_location)
        public TextView idTvLocation;
        @BindView(R.id.id_tv_wealth)
        public TextView idTvWealth;
        @BindView(R.id.id_ll_wealth)
        public LinearLayout idLlWealth;




        public Siimple_HodlerView(int res, ViewGroup parent) {
            // res is not used; every row inflates item_contribution_ranking.
            super(R.layout.item_contribution_ranking, parent);

        }

        @Override
        public void bind(final UserWorthTopInfoBean info, int position) {
            // Ranks are one-based: adapter position 0 shows 1.
            final int i = position + 1;
            tvPositionText.setText(i + "");
            // Rows are recycled, so visibility is set on every bind; INVISIBLE rather than GONE
            // keeps the medal's space in the layout.
            if(i>3){
                ivPositionImg.setVisibility(View.INVISIBLE);
            }else {
                ivPositionImg.setVisibility(View.VISIBLE);
            }
            // Ranks above 3 match no case, so the image keeps whatever a recycled row last set,
            // hidden by the INVISIBLE above.
            switch (i) {
                case 1:
                    ivPositionImg.setImageResource(R.mipmap.icon_ranking_top1);
                    break;
                case 2:
                    ivPositionImg.setImageResource(R.mipmap.icon_ranking_top2);
                    break;
                case 3:
                    ivPositionImg.setImageResource(R.mipmap.icon_ranking_top3);
                    break;
            }

            ImageLoader2.loadImage(ivPic, AppConfig.resolveImageUrl(info.user.getHeadPic()));
            idTvName.setText(info.user.getNickName());

            ivSex.setSex(info.user.getSex());
            // The location line reads age·constellation, and ·city is added only when the city is
            // non-empty.
            String age2 = String.format(AppUtils.getString2(R.string.age_d), DateUtils.getAge(info.user.getBirthday()));
            String getStar = DateUtils.getConstellation(info.user.getBirthday());
            if(TextUtils.isEmpty(info.user.getCity())){
                idTvLocation.setText(age2 + "·" + getStar );
            }else {
                idTvLocation.setText(age2 + "·" + getStar +"·"+ info.user.getCity());
            }
            idTvWealth.setText(NumberFormatUtil.format(info.worth,0));
            // The throttled click is set again on each bind, so a recycled row opens the profile
            // of the user it now shows.
            ViewClickUtils.setThrottledClick(ivPic, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    RoomRouter.openUserDetail(lifecycleHelper, info.user.getUserId(),0);
                }
            });
        }
    }

    /**
     * Shows the loading dialog and requests the ranking for userId; showWorthRank or
     * showWorthEmpty closes the dialog.
     */
    @Override
    public void showNoticeView() {
        LoadingDialog.getInstance(this).show();
        presenter.requestWorthRank(userId);
    }

    /**
     * Empty-state row for an empty ranking; tapping anywhere on it reloads.
     */
    public class Nodate_HolderView extends RecyclerAdapter.ViewHolder<Integer> {

        @BindView(R.id.failed_view)
        public FailedView failedView;

        public Nodate_HolderView(int res, ViewGroup parent) {
            super(R.layout.view_holder_nodate, parent);

        }

        @Override
        public void bind(Integer type, int position) {
            failedView.showEmpty();
            ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    // Retry goes through the activity's showNoticeView, which shows the dialog and
                    // requests again.
                    showNoticeView();
                }
            });
        }
    }
    public static SettingPresenter2 getPresenter(ContributionRankingActivity activity) {
        return activity.presenter2;
    }

    @Override
    public void showWorthEmpty() {
        // On failure the list is left as it was; only the dialog is closed and a toast shown.
        LoadingDialog.getInstance(this).dismiss();
        ToastHelper.showShort("获取数据失败");
    }
}
