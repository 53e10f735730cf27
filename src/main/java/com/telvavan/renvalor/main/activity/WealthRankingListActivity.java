/*
 * Shows four ranking pages (wealth by day and week, charm by day and week) in a ViewPager with
 * tabs, each page being its own refreshable list. initView builds the pages, tags each with its
 * index, links the pager and tabs, and prepares two tip popups. A page refresh calls
 * presenter.bindHeader. The view callbacks bindTarget and bindRankItem rebuild a page's rows as a
 * header RankItem followed by ranked entries or an Integer placeholder. Row holders read the page
 * tag to choose charm or wealth styling (tag above 1) and weekly or daily labels (odd or even
 * tag).
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.presenter.userlist.RankPresenter;
import app.room.contract.RankContract;
import app.net.AppConfig;
import app.social.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.NumberFormatUtil;
import app.util.RoomRouter;
import app.util.ScreenUtils;
import app.util.ShapeBuilder;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.AbstractBaseActivity;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.main.bean.RankTargetsInfoBean;

import pager.TabPageBinder;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import app.listener.OnViewClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import widget.TextPopup;

/**
 * 财富排行榜和魅力排行榜
 */
public class WealthRankingListActivity extends AbstractBaseActivity<RankPresenter> implements RankContract.View2, OnViewClickListener<View> {


    /**
     * Entry icon for the week-star page. initView registers its click, and onViewClick handles it.
     */
    @BindView(R.id.iv_week_star_enter)
    public ImageView ivWeekStarEnter;

    /**
     * The order fixes each page's index and so its tag: 0 is wealth day, 1 wealth week, 2 charm
     * day and 3 charm week. The holders' tag tests and the analytics switch assume this order and
     * exactly four entries.
     */
    public String[] tabTitles = new String[]{"财富日榜", "财富周榜", "魅力日榜", "魅力周榜"};

    /**
     * Holds one list per tab, in tab order, filled by createPages. showNoticeView iterates it, so
     * initView must run first.
     */
    public List<EasyRecyclerAndHolderView> pageViews;

    @BindView(R.id.tabLayout)
    public CustomTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Tip popups for the value box on wealth pages and on charm pages; WealthHolderView picks one
     * by page tag.
     */
    public TextPopup wealthTipDialog;

    public TextPopup charmTipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wealth_rankinglist;
    }

    /**
     * Starts a refresh on all four pages, so each page reloads through its own refresh listener.
     */
    @Override
    public void showNoticeView() {
        for (EasyRecyclerAndHolderView easyRecyclerView : pageViews) {
            easyRecyclerView.getRefreshLayout().autoRefresh();
        }
    }

    /**
     * The order matters here. createPages needs the already bound viewPager and adds four tabs to
     * the binder. Only then is the binder attached to the pager and the tab layout linked to it,
     * so the tabs come from the pages just added.
     */
    @Override
    public void initView() {
        TabPageBinder tabPageBinder = new TabPageBinder(getBaseContext());
        pageViews = createPages(tabPageBinder);
        tabPageBinder.bindViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        // Both popups share the same bottom open and close animations and differ only in their
        // text resource.
        wealthTipDialog = new TextPopup(this);
        wealthTipDialog.setTextRes(R.string.text_wealth_tip);
        wealthTipDialog.setAnimations(AnimationUtils
                .loadAnimation(this, R.anim.anim_activity_bottom_open_enter), AnimationUtils
                .loadAnimation(this, R.anim.anim_activity_bottom_close_exit));
        charmTipDialog = new TextPopup(this);
        charmTipDialog.setTextRes(R.string.text_charm_tip);
        charmTipDialog.setAnimations(AnimationUtils
                .loadAnimation(this, R.anim.anim_activity_bottom_open_enter), AnimationUtils
                .loadAnimation(this, R.anim.anim_activity_bottom_close_exit));

        // Routed to onViewClick below.
        ViewClickUtils.setThrottledClick(ivWeekStarEnter, this);
    }


    /**
     * Only the week-star icon is handled; the page it opens comes from the cached config value
     * week_star_full.
     */
    @Override
    public void onViewClick(View view) throws Exception {
        if (view.getId() == R.id.iv_week_star_enter) {
            RoomRouter.openWebPage(WealthRankingListActivity.this, AppConfig.getCachedValue("week_star_full"));
        }
    }

    /**
     * Builds one list per title, tags it with its index i, and adds it to the binder under that
     * title, so pages, tags and tabs line up by index.
     */
    private List<EasyRecyclerAndHolderView> createPages(TabPageBinder tabPageBinder) {
        List<EasyRecyclerAndHolderView> tabPages = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            EasyRecyclerAndHolderView pageLayout = injectFields();
            pageLayout.setTag(i);
            tabPages.add(pageLayout);
            tabPageBinder.addTab(pageLayout, tabTitles[i]);
        }

        // A limit of 2 keeps up to two pages on each side of the current page alive. From page 0,
        // pages 0 to 2 stay; from page 1 or 2, all four stay.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each position sends its own analytics event; any other position sends none.
                switch (position) {
                    case 0:
                        AnalyticsTracker.getInstance().trackEvent("week_rank_select_wealth_day");
                        break;
                    case 1:
                        AnalyticsTracker.getInstance().trackEvent("week_rank_select_wealth_week");
                        break;
                    case 2:
                        AnalyticsTracker.getInstance().trackEvent("week_rank_select_charm_day");
                        break;
                    case 3:
                        AnalyticsTracker.getInstance().trackEvent("week_rank_select_charm_week");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Records the wealth-day selection once for the first page shown, because the listener
        // added above reports only later selections.
        AnalyticsTracker.getInstance().trackEvent("week_rank_select_wealth_day");
        return tabPages;
    }

    /**
     * Creates one page: a list with smart refresh turned on and three holder factories. These
     * match the three kinds of rows that bindTarget and bindRankItem place in the data: ranked
     * entries, the RankItem header and the Integer placeholder. The viewType is passed on to each
     * holder, but the holders ignore it and use fixed layouts.
     */
    public EasyRecyclerAndHolderView injectFields() {
        EasyRecyclerAndHolderView.EasyRecyclerBuilder builder = EasyRecyclerAndHolderView.EasyRecyclerBuilder.create(getBaseContext());
        //设置刷新相关参数
        builder.setSmartRefreshEnabled(true);
        //创建Recycler
        EasyRecyclerAndHolderView recyclerView = builder.build();
        //设置ViewHolderFactory，用于每一项条目数据的显示
        recyclerView.setViewHolderFactory(new RecyclerAdapter.ViewHolderFactory() {
            @Override
            public RecyclerAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new WealthHolderView(viewType, parent);
            }
        });

        recyclerView.setTypedViewHolderFactory(new RecyclerAdapter.TypedViewHolderFactory<RankItem>() {
            @Override
            public RecyclerAdapter.ViewHolder<RankItem> createViewHolder(int viewType, ViewGroup parent) {
                return new WealthTitleHolderView(viewType, parent);
            }
        });

        recyclerView.setTypedViewHolderFactory(new RecyclerAdapter.TypedViewHolderFactory<Integer>() {
            @Override
            public RecyclerAdapter.ViewHolder<Integer> createViewHolder(int viewType, ViewGroup parent) {
                return new NoDate_HodlerView(viewType, parent);
            }
        });

        // Refresh asks the presenter to fill this page. Load-more does nothing here.
        recyclerView.setPageListener(new RecyclerAdapter.PageListener() {
            @Override
            public void onRefresh(@NonNull EasyRecyclerAndHolderView easyRecycler, RefreshLayout config) {
                // The page itself is passed on; bindTarget and bindRankItem take a page as their
                // first argument, so results can be bound back into this same list.
                presenter.bindHeader(easyRecycler);
            }

            @Override
            public void onLoadMore(@NonNull EasyRecyclerAndHolderView easyRecycler, RefreshLayout config) {

            }
        });


        return recyclerView;
    }

    /**
     * Rebuilds a page from one result. Index 0 is always a header RankItem, which wraps the
     * result's own entry or stays empty when that entry is null. It is followed by every list
     * entry, or by the Integer 0 when the list is null or empty. Example: a header bean and three
     * entries give [RankItem, e1, e2, e3]; no header and no entries give [empty RankItem, 0], so
     * the no-data row shows. info itself must not be null.
     */
    @Override
    public void bindTarget(EasyRecyclerAndHolderView easyRecycler, RankTargetsInfoBean info) {
        easyRecycler.clearData();
        // The list is raw because its rows mix RankItem, RankTargetInfoBean and Integer values.
        List data = new ArrayList();
        if (info.getRankTargetInfoBean() != null) {
            data.add(new RankItem(info.getRankTargetInfoBean()));
        } else {
            data.add(new RankItem());
        }

        if (info.getRankTargetInfoBeanList() != null && info.getRankTargetInfoBeanList().size() != 0) {
            data.addAll(info.getRankTargetInfoBeanList());
        } else {
            data.add(0);
        }
        easyRecycler.resetData(data);
        easyRecycler.finishLoading();
    }

    /**
     * Fills the page with a fallback: an empty header followed by the Integer 1. The header then
     * hides its details, and the placeholder shows its data-error text rather than the no-data
     * text. The id argument is not read.
     */
    @Override
    public void bindRankItem(EasyRecyclerAndHolderView easyRecycler, int id) {
        easyRecycler.clearData();
        List data = new ArrayList();

        data.add(new RankItem());
        data.add(1);
        easyRecycler.resetData(data);
        easyRecycler.finishLoading();
    }

    /**
     * Value for the header row. info is null when there is no header entry, and
     * WealthTitleHolderView then hides its detail area and skips the rest of binding.
     */
    public class RankItem {

        private RankTargetsInfoBean.RankTargetInfoBean info;


        public RankItem() {
        }


        public RankItem(RankTargetsInfoBean.RankTargetInfoBean info) {
            this.info = info;
        }

        public RankTargetsInfoBean.RankTargetInfoBean getInfo() {
            return info;
        }
    }

    /**
     * Placeholder row for an empty or failed page; its Integer value chooses the message.
     */
    public class NoDate_HodlerView extends RecyclerAdapter.ViewHolder<Integer> {

        @BindView(R.id.failed_view)
        public TextView failedView;

        /**
         * resId is ignored because the layout is fixed. failedView is used right after super, so
         * the views must already be bound by that point.
         */
        public NoDate_HodlerView(int resId, ViewGroup parent) {
            super(R.layout.activity_online_nodate, parent);

            // The row takes the full width and a fixed height of 400 dp, so the placeholder covers
            // a visible area below the header.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ScreenUtils.dpToPx(400.0f));
            itemView.setLayoutParams(lp); // 当数据为空的时候设置宽高

            failedView.setText("暂无数据");
        }

        @Override
        public void bindData(Integer integer, int position) {

            // Tapping the placeholder starts a refresh of the page that contains it.
            ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View view) throws Exception {
                    getRecyclerView().getRefreshLayout().autoRefresh();
                }
            });

            // A value of 0, as added by bindTarget, shows the no-data text; any other value, such
            // as bindRankItem's 1, shows the data-error text. The value must not be null, since
            // the comparison unboxes it.
            if (integer == 0)
                failedView.setText("暂无数据");
            else
                failedView.setText("数据出错");
        }
    }


    /**
     * Header row of a page: shows the header entry's avatar, name, online state and score, styled
     * for charm or wealth.
     */
    public class WealthTitleHolderView extends RecyclerAdapter.ViewHolder<RankItem> {

        @BindView(R.id.v_top_marker)
        public View vTopMarker;
        @BindView(R.id.iv_pic)
        public NiceImageView ivPic;
        @BindView(R.id.id_tv_name)
        public FontTextView idTvName;
        @BindView(R.id.tv_id_wealth)
        public TextView tvIdWealth;
        @BindView(R.id.v_botom_marker)
        public View vBotomMarker;
        @BindView(R.id.rl_ranking_top_bar)
        public RelativeLayout rlRankingTopBar;
        @BindView(R.id.iv_wealth_icon)
        public ImageView ivWealthIcon;
        @BindView(R.id.iv_ranking_top)
        public ImageView ivRankingTop;
        @BindView(R.id.rl_nodate_tag)
        public RelativeLayout rlNodateTag;

        @BindView(R.id.v_botom_marker_text)
        public TextView vBotomMarkerText;


        @BindView(R.id.iv_online_anim)
        public LottieAnimationView ivOnlineAnim;
        @BindView(R.id.fl_online_state)
        public FrameLayout flOnlineState;

        public WealthTitleHolderView(int resId, ViewGroup parent) {
            // One builder with rounded top-right and bottom-right corners of radius 2 is reused
            // for both markers; only the solid color changes between them.
            super(R.layout.item_wealth_rankinglist_title, parent);
            ShapeBuilder builder = ShapeBuilder.create(itemView.getContext())
                    .setTopRightRadius(2.0f)
                    .setBottomRightRadius(2.0f);

            builder.setSolidColor(R.color.c_bt_main_color).build(vTopMarker);
            builder.setSolidColor(R.color.c_21cce3).build(vBotomMarker);

        }

        @Override
        public void bindData(RankItem rankItem, int position) {
            // 页面序号：0/1 为财富日榜/周榜，2/3 为魅力日榜/周榜
            int tag = (int) getRecyclerView().getTag();
            // The tag read above is the index set in createPages, unboxed from an Integer. Even
            // tags (day pages 0 and 2) set the today-ranking label; odd tags leave the label as it
            // is.
            if (tag % 2 == 0)
                vBotomMarkerText.setText("今日排行");

            // With no header entry, the area is hidden and binding stops, so the picture, name and
            // click handlers are not touched.
            if (rankItem.info == null) {
                rlNodateTag.setVisibility(View.GONE);
                return;
            }
            rlNodateTag.setVisibility(View.VISIBLE);
            RankTargetsInfoBean.RankTargetInfoBean info = rankItem.getInfo();

            ImageLoader2.load(ivPic, AppConfig.resolveImageUrl(info.getPic()), R.mipmap.ic_pic_default_oval);

            // A positive room id shows and animates the online badge, and a tap on the row enters
            // that room. Otherwise the badge is hidden, its animation is cancelled, and the row
            // gets a handler that does nothing.
            if (info.getRoomId() > 0) {
                flOnlineState.setVisibility(View.VISIBLE);
                ivOnlineAnim.playAnimation();
                ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                    @Override
                    public void onViewClick(View view) throws Exception {
                        RoomRouter.enterRoomBasic(WealthRankingListActivity.this, info.getRoomId(), 0, "");
                    }
                });
            } else {
                flOnlineState.setVisibility(View.GONE);
                ivOnlineAnim.cancelAnimation();
                ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                    @Override
                    public void onViewClick(View view) throws Exception {
                    }
                });
            }

            idTvName.setText(info.getName());
            ViewClickUtils.setThrottledClick(ivPic, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View view) throws Exception {
                    RoomRouter.openUserDetail(lifecycleHelper, info.getTargetId(), 0);
                }
            });

            // Tags 2 and 3 are charm pages. Both branches format the score the same way and differ
            // only in colors, icons and background.
            if (tag > 1) {
                idTvName.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                tvIdWealth.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                ivRankingTop.setImageResource(R.mipmap.icon_ranking_top_charm);
                ivPic.setBorderColor(AppUtils.getColor2(R.color.c_fb5b9e));
                ivWealthIcon.setImageResource(R.mipmap.icon_charm_value);
                rlRankingTopBar.setBackgroundResource(R.mipmap.bg_rankinglist_top_charm);
                tvIdWealth.setText(NumberFormatUtil.format(info.getScore(), 0));
            } else {
                idTvName.setTextColor(AppUtils.getColor2(R.color.c_242323));
                tvIdWealth.setTextColor(AppUtils.getColor2(R.color.c_242323));
                ivRankingTop.setImageResource(R.mipmap.icon_ranking_top_wealth);
                ivPic.setBorderColor(AppUtils.getColor2(R.color.c_ffcb26));
                ivWealthIcon.setImageResource(R.mipmap.ic_gold_coin);
                rlRankingTopBar.setBackgroundResource(R.mipmap.bg_rankinglist_top);
                tvIdWealth.setText(NumberFormatUtil.format(info.getScore(), 0));
            }
        }
    }

    /**
     * Ranked-entry row: rank number and medal, avatar, online state, name, score and total, plus a
     * tip box whose style and label depend on the page tag.
     */
    public class WealthHolderView extends RecyclerAdapter.ViewHolder<RankTargetsInfoBean.RankTargetInfoBean> {

        @BindView(R.id.tv_position_text)
        public TextView mTvPositionText;
        @BindView(R.id.iv_position_img)
        public ImageView mIvPositionImg;
        @BindView(R.id.rl_lable)
        public RelativeLayout mRlLable;
        @BindView(R.id.iv_pic)
        public NiceImageView mIvPic;
        @BindView(R.id.iv_online_anim)
        public LottieAnimationView ivOnlineAnim;
        @BindView(R.id.fl_online_state)
        public FrameLayout flOnlineState;
        @BindView(R.id.fl_pic)
        public FrameLayout mFlPic;
        @BindView(R.id.id_tv_name)
        public FontTextView mIdTvName;
        @BindView(R.id.iv_icon_chare)
        public ImageView mIvIconChare;
        @BindView(R.id.tv_wealth)
        public FontTextView mTvWealth;
        @BindView(R.id.ll_wealth_right)
        public LinearLayout mLlWealthRight;
        @BindView(R.id.tv_gift_tag)
        public TextView mTvGiftTag;
        @BindView(R.id.tv_id_wealth)
        public FontTextView mTvIdWealth;

        public WealthHolderView(int resId, ViewGroup parent) {
            super(R.layout.item_wealth_rankinglist, parent);
        }

        @Override
        public void bindData(RankTargetsInfoBean.RankTargetInfoBean info, int position) {

            // position is shown directly as the rank. Positions 1 to 3 also get a medal image;
            // above 3 the image is INVISIBLE, so the layout keeps its space.
            mTvPositionText.setText(position + "");
            if (position > 3) {
                mIvPositionImg.setVisibility(View.INVISIBLE);
            } else {
                mIvPositionImg.setVisibility(View.VISIBLE);
            }

            switch (position) {
                case 1:
                    mIvPositionImg.setImageResource(R.mipmap.icon_ranking_top1);
                    break;
                case 2:
                    mIvPositionImg.setImageResource(R.mipmap.icon_ranking_top2);
                    break;
                case 3:
                    mIvPositionImg.setImageResource(R.mipmap.icon_ranking_top3);
                    break;
                default:
                    break;
            }

            // Tapping the avatar opens the user's detail for the entry's target id, separately
            // from the row tap.
            ImageLoader2.load(mIvPic, AppConfig.resolveImageUrl(info.getPic()), R.mipmap.ic_pic_default_oval);
            ViewClickUtils.setThrottledClick(mIvPic, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View view) throws Exception {
                    RoomRouter.openUserDetail(lifecycleHelper, info.getTargetId(), 0);
                }
            });


            // The online rule is the same as in the header: a positive room id shows the animated
            // badge and makes a row tap enter the room; otherwise the badge is hidden and the row
            // tap does nothing.
            if (info.getRoomId() > 0) {
                flOnlineState.setVisibility(View.VISIBLE);
                ivOnlineAnim.playAnimation();
                ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                    @Override
                    public void onViewClick(View view) throws Exception {
                        RoomRouter.enterRoomBasic(WealthRankingListActivity.this, info.getRoomId(), 0, "");
                    }
                });
            } else {
                flOnlineState.setVisibility(View.GONE);
                ivOnlineAnim.cancelAnimation();
                ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
                    @Override
                    public void onViewClick(View view) throws Exception {
                    }
                });
            }


            mIdTvName.setText(info.getName());
            // mTvIdWealth shows the score and mTvWealth the total score, both formatted with 0 as
            // the second argument.
            mTvIdWealth.setText(NumberFormatUtil.format(info.getScore(), 0));
            mTvWealth.setText(NumberFormatUtil.format(info.getTotalScore(), 0));
            // 页面序号：0/1 为财富日榜/周榜，2/3 为魅力日榜/周榜
            int tag = (int) getRecyclerView().getTag();
            // Charm pages (tags 2 and 3) use the pink stroke and "received gifts" labels; wealth
            // pages (tags 0 and 1) use the main color and "sent gifts" labels. Odd tags read "this
            // week" and even tags read "today". Example: tag 3 gives the charm style with the
            // this-week received label.
            if (tag > 1) {
                mIvIconChare.setImageResource(R.mipmap.icon_charm_value);
                ShapeBuilder.create(itemView.getContext())
                        .setRadius(8.0f)
                        .setStroke(1, R.color.c_fb5b9e)
                        .build(mLlWealthRight);
                mTvWealth.setTextColor(AppUtils.getColor2(R.color.c_fb5b9e));

                if (tag % 2 == 1)
                    mTvGiftTag.setText("本周收礼");
                else
                    mTvGiftTag.setText("当日收礼");

            } else {
                mIvIconChare.setImageResource(R.mipmap.icon_wealth_value);
                ShapeBuilder.create(itemView.getContext())
                        .setRadius(8.0f)
                        .setStroke(1, R.color.c_bt_main_color)
                        .build(mLlWealthRight);
                mTvWealth.setTextColor(AppUtils.getColor2(R.color.c_bt_main_color));

                if (tag % 2 == 1)
                    mTvGiftTag.setText("本周送礼");
                else
                    mTvGiftTag.setText("当日送礼");
            }

            // Tapping the value box shows the charm or wealth tip, using the tag captured at bind
            // time. The popup is offset left by the box width and up by the popup's content height
            // plus 5 dp. For example, a 200 px box with 120 px of content at 3x density gives
            // offsets (-200, -135).
            ViewClickUtils.setThrottledClick(mLlWealthRight, new OnViewClickListener<View>() {
                @Override
                public void onViewClick(View view) throws Exception {
                    if (tag > 1)
                        charmTipDialog.showAt(view, -view.getWidth(), -charmTipDialog.getContentHeight() - ScreenUtils.dpToPx(5.0f));
                    else
                        wealthTipDialog.showAt(view, -view.getWidth(), -wealthTipDialog.getContentHeight() - ScreenUtils.dpToPx(5.0f));
                }
            });
        }
    }
}
