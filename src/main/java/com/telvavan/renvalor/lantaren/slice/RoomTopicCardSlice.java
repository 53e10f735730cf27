/*
 * Shows a small card for the first topic selected in the current room, with its author's avatar,
 * the topic text and a count of queued topics. A shared topic presenter comes from the application
 * with this slice as its view. Its contract callbacks push selections into the local list, and
 * each change redraws the card. The card hides itself when there is no current room, talk is
 * switched off, or the list is empty. Only the room owner sees the next button, which either ends
 * the current pick or, on the last topic, asks to close topics altogether.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config2.StaticResourceManager;
import app.social.RoomController;
import app.util.ImageLoader2;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.common.bean.TopicItemBean;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSelectTopicBean;

import app.lantaren.contract.TopicContract;

import app.lantaren.presenter.RoomTopicPresenter;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnViewClickListener;

import app.net.AppConfig;

public class RoomTopicCardSlice extends BasePage<RoomActivity> implements OnViewClickListener<View>,
        TopicContract.TopicView {

    @BindView(R.id.id_iv_head)
    public ImageView ivHead;
    @BindView(R.id.id_tv_title)
    public TextView tvTitle;
    @BindView(R.id.id_tv_topic)
    public TextView tvTopic;
    @BindView(R.id.id_ll_topic_next)
    public LinearLayout llTopicNext;
    public RoomTopicPresenter presenter;

    /**
     * Local copy of the selected topics; index 0 is the one on display, and the list size feeds
     * the title.
     */
    public List<RoomSelectTopicBean> topicList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_topic_card;
    }

    /**
     * Checks run in order: first no room, then talk disabled or an empty list, and each hides the
     * card before any view is touched. When the avatar or the topic lookup yields null, the
     * earlier picture or text stays in place. With three topics, the title string is formatted
     * with "3".
     */
    private void refreshCard() {
        RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
        if (roomInfo == null) {
            hide();
            return;
        }
        if (!roomInfo.isShowTalk() || topicList.size() <= 0) {
            hide();
            return;
        }
        show();
        UserInfo userInfo = topicList.get(0).parseUserExtern();
        if (userInfo != null) {
            ImageLoader2.display(ivHead, AppConfig.resolveImageUrl(userInfo.getHeadPic()),
                    R.mipmap.ic_pic_default_oval);
        }
        TopicItemBean.TopicBean topic = StaticResourceManager.getInstance().getTopicTalkById(
                topicList.get(0).getTalkId());
        if (topic != null) {
            tvTopic.setText(topic.talk);
        }
        tvTitle.setText(String.format(
                getActivity().getResources().getString(R.string.text_topic_title), "" +
                        topicList.size()));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmpty() {
        hide();
    }

    @Override
    public void hideEmpty() {
    }

    /**
     * Drops the head topic on failure and redraws. With two topics, the second one is shown and
     * the title reads 1; with one topic, the card hides.
     */
    @Override
    public void showError() {
        if (!topicList.isEmpty()) {
            topicList.remove(0);
        }
        refreshCard();
    }

    @Override
    public void showTopics(List<RoomSelectTopicBean> list) {
    }

    @Override
    public void showTopicCount(int index) {
    }

    /**
     * Replaces the whole list rather than appending, so the card matches the presenter's latest
     * selection.
     */
    @Override
    public void showSelected(List<RoomSelectTopicBean> list) {
        topicList.clear();
        topicList.addAll(list);
        refreshCard();
    }

    @Override
    public void showOwner(UserInfo userInfo) {
        refreshCard();
    }

    @Override
    public void showSaved() {
    }

    @Override
    public void showTopicIndex(int index) {
    }

    @Override
    public Animation getShowAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_left);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(),
                R.anim.anim_slide_close_to_left);
    }

    @Override
    public void initData() {
        ViewClickUtils.setThrottledClick(llTopicNext, this);
        presenter = ((App) getActivity().getApplication()).getService(
                RoomTopicPresenter.class, this);
        // The topic panel asks for the list first, so it may have come before this card.
        topicList.addAll(presenter.topicList);
        // Only the owner gets the next button; for everyone else it is removed from the layout
        // with GONE.
        if (getActivity().isCurrentUserRoomOwner()) {
            llTopicNext.setVisibility(View.VISIBLE);
        } else {
            llTopicNext.setVisibility(View.GONE);
        }
        refreshCard();
    }

    @Override
    public void releaseView() {
        super.releaseView();
        // Detaching after the base release stops the shared presenter from calling back into this
        // released slice.
        presenter.detachView(this);
    }

    @Override
    public void onClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.id_ll_topic_next:
                // With two or more topics the owner moves on directly. With one or none, closing
                // topics needs a confirm, and only confirming calls onPickCancel.
                if (topicList.size() > 1) {
                    presenter.onPickEnd();
                } else {
                    new ConfirmDialog(getActivity())
                            .setConfirmText(R.string.text_topic_close)
                            .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(ConfirmDialog dialog) {
                                    presenter.onPickCancel();
                                }
                            }).show();
                }
                break;
        }
    }
}
