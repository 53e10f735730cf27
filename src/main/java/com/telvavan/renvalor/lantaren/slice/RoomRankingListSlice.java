/*
 * A bottom panel that slides in to show a room's ranking list. initData registers for bus events,
 * sets up a vertical list with its adapter, wires the send-gift button and creates the presenter
 * with this page as its view. A RoomJoinedEvent asks the presenter for the current room's ranking
 * and shows the panel. showRanking stores the result in rankingList, which the adapter reads for
 * both its row count and each row's data. A RoomRefreshEvent hides the panel.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.AppConfig;
import app.page.BasePage;
import app.social.RoomController;
import app.util.ImageLoader2;
import app.util.NumberFormatUtil;
import app.util.ViewClickUtils;
import app.lantaren.contract.RankingContract;
import app.lantaren.presenter.RankingListPresenter;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.activity.UserDetailActivity;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.resp.RankingListRespBean;

import app.event.GiftPanelEvent;
import app.event.MicMenuRefreshEvent;
import app.event.RoomJoinedEvent;
import app.event.RoomRefreshEvent;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomRankingListSlice extends BasePage<RoomActivity> implements RankingContract.RankingView {

    /**
     * These three fields are filled by the matching view-binding class.
     */
    @BindView(R.id.id_rv_ranking_list)
    public RecyclerView rvRankingList;
    @BindView(R.id.id_tv_no_rank_data)
    public TextView tvNodata;
    @BindView(R.id.id_tv_send_gift)
    public TextView tvSendGift;


    /**
     * Null until initData runs.
     */
    public RankingContract.RankingCallback presenter;
    public RankingAdapter adapter;
    /**
     * Shared by showRanking and the adapter; while it is null the adapter reports zero rows.
     */
    public List<RankingListRespBean> rankingList;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_ranking_list;
    }

    @Override
    public void initData() {

        // Needed for the two @Subscribe handlers below to receive events.
        registerEventBus();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvRankingList.setLayoutManager(layoutManager);
        adapter = new RankingAdapter();
        rvRankingList.setAdapter(adapter);

        // The throttled click posts a MicMenuRefreshEvent, hides this panel, and only then posts a
        // GiftPanelEvent with no argument.
        ViewClickUtils.setThrottledClick(tvSendGift, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                EventBus.getDefault().post(new MicMenuRefreshEvent());
                hide();
                EventBus.getDefault().post(new GiftPanelEvent(null));
            }
        });

        // Passing this page lets the presenter call back showRanking and showEmpty2.
        presenter = new RankingListPresenter(this);
    }

    @Override
    public boolean isAnimationEnabled() {
        // Returning true makes the base page use the two slide animations below for show and hide.
        return true;
    }

    @Override
    public Animation getShowAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public void showRanking(List<RankingListRespBean> list) {
        // A null or empty list leaves everything as it was: rows from an earlier call stay on
        // screen, and no visibility changes. For example, a call with 3 entries shows 3 rows, and
        // a later empty call keeps those 3.
        if (list != null && list.size() > 0) {
            rvRankingList.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.GONE);
            // A non-empty result hides both the no-data text and the send-gift button.
            tvSendGift.setVisibility(View.GONE);
            rankingList = list;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty results are ignored here, the same as in showRanking.
     */
    @Override
    public void showEmpty2() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomJoinedEvent event) {
        // The room type is turned into a string by appending "", and the request is sent with the
        // constant 4. The panel is shown at once, before any result arrives.
        presenter.onRankingTab(RoomController.getInstance().getRoomIdValue(),
                RoomController.getInstance().getRoomType2()+"", 4);
        show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomRefreshEvent event) {
        hide();
    }

    public class RankingAdapter extends RecyclerView.Adapter<RankingViewHolder> {

        @NonNull
        @Override
        public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View convertView = getActivity().getLayoutInflater().inflate(R.layout.item_room_ranking_list, viewGroup, false);
            return new RankingViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull RankingViewHolder rankingViewHolder, int i) {
            // Safe to index because getItemCount reads the same rankingList.
            rankingViewHolder.bindData(rankingList.get(i), i);
        }

        @Override
        public int getItemCount() {
            return rankingList == null ? 0 : rankingList.size();
        }
    }

    public class RankingViewHolder extends RecyclerView.ViewHolder {

        public TextView rankText;
        public TextView wealthText;
        public TextView nameText;
        public ImageView crownImage;
        public ImageView headImage;
        public View borderView;

        /**
         * Child views are looked up once per holder and reused when the holder is recycled.
         */
        public RankingViewHolder(@NonNull View itemView) {
            super(itemView);

            rankText = itemView.findViewById(R.id.id_tv_rank);
            wealthText = itemView.findViewById(R.id.id_tv_wealth);
            nameText = itemView.findViewById(R.id.id_tv_name);
            crownImage = itemView.findViewById(R.id.id_iv_crown);
            headImage = itemView.findViewById(R.id.id_iv_head);
            borderView = itemView.findViewById(R.id.id_border);
            // white on the panel's dark ground (the row's layout is shared with the lucky-draw list's white one)
            nameText.setTextColor(getActivity().getResources().getColor(R.color.c_ffffff));
            wealthText.setTextColor(getActivity().getResources().getColor(R.color.c_ffffff));
        }

        public void bindData(final RankingListRespBean bean, int position) {
            //设置排名
            rankText.setText((position + 1)+"");
            //设置排名值
            wealthText.setText(NumberFormatUtil.formatNumber(bean.getRankVal(), 0));
            //设置用户名
            nameText.setText(bean.getUser().getNickName());
            //头像
            ImageLoader2.display(headImage, AppConfig.resolveImageUrl(bean.getUser().getHeadPic()), R.mipmap.ic_pic_default_oval);
            // The listener is set again on every bind so that it captures this row's bean and not
            // the one a recycled holder showed before.
            ViewClickUtils.setThrottledClick(headImage, new Consumer<View>() {
                @Override
                public void accept(View view) throws Exception {
                    Bundle data = new Bundle();
                    // The user id is sent as a string, converted from the bean's value.
                    data.putInt("DATA_PAGE_TYPE", 11536);
                    data.putString("DATA_USER_ID", String.valueOf(bean.getUser().getUserId()));
                    getActivity().lifecycleHelper.navigateWithData(UserDetailActivity.class, data);
                }
            });
            // Both views are made visible first because the last branch hides them. Without this
            // reset, a recycled holder from rank 4 or lower would keep them hidden when it is
            // bound to a top-three row.
            crownImage.setVisibility(View.VISIBLE);
            borderView.setVisibility(View.VISIBLE);
            // Positions 0, 1 and 2 each get their own rank colour, crown and ring. Every later
            // position gets the sub-title colour and no crown or ring.
            if (position == 0) {
                rankText.setTextColor(getActivity().getResources().getColor(R.color.c_bt_main_color));
                crownImage.setImageResource(R.mipmap.ic_crown_one);
                borderView.setBackgroundResource(R.drawable.border_oval_ffcc45_2dp);
            } else if (position == 1) {
                rankText.setTextColor(getActivity().getResources().getColor(R.color.c_f1f1f1));
                crownImage.setImageResource(R.mipmap.ic_crown_two);
                borderView.setBackgroundResource(R.drawable.border_oval_f1f1f1_2dp);
            } else if (position == 2) {
                rankText.setTextColor(getActivity().getResources().getColor(R.color.c_f86b00));
                crownImage.setImageResource(R.mipmap.ic_crown_three);
                borderView.setBackgroundResource(R.drawable.border_oval_f86b00_2dp);
            } else {
                rankText.setTextColor(getActivity().getResources().getColor(R.color.c_sub_title));
                crownImage.setVisibility(View.GONE);
                borderView.setVisibility(View.GONE);
            }
        }
    }
}
