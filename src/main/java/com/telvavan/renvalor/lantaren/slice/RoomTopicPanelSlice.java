/*
 * Drives the bottom topic panel where room members pick topics, opening it when a PanelOpenEvent
 * arrives on the main thread. TopicPanelView reports clicks, refreshes and recycled pages through
 * a listener. This slice forwards picks and closes to the shared topic presenter fetched from the
 * application. Refresh layouts are collected while a topic request is in flight, and all of them
 * are finished together when the presenter answers with topics or hideEmpty. The topicsRequested
 * flag keeps it to one onPickStart per outstanding request.
 */
package com.telvavan.renvalor.lantaren.slice;

import app.page.BasePage;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.social.RoomController;
import app.util.ToastHelper;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.common.bean.TopicItemBean;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSelectTopicBean;
import com.telvavan.renvalor.lantaren.view.TopicPanelView;

import app.lantaren.contract.TopicContract;

import app.event.MicMenuRefreshEvent;
import app.event.PanelOpenEvent;

import app.lantaren.presenter.RoomTopicPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoomTopicPanelSlice extends BasePage implements
        TopicContract.TopicView {
    @BindView(R.id.view_topic_panel)
    public TopicPanelView viewTopicPanel;

    /**
     * Refresh layouts waiting for the current request to finish; entries are removed only when the
     * panel reports their page recycled.
     */
    public List<RefreshLayout> selectedTopics = new ArrayList<>();

    /**
     * True from the onPickStart call until resetSelection; further refreshes in that span only
     * queue their layout.
     */
    public boolean topicsRequested;

    public RoomTopicPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.slice_room_topic_panel;
    }

    /**
     * Finishes the refresh on every queued layout and lets the next refresh request again; the
     * layouts themselves stay in the list.
     */
    private void resetSelection() {
        for (RefreshLayout panelConfig : selectedTopics) {
            panelConfig.finishRefresh();
        }
        topicsRequested = false;
    }


    /**
     * A null layout, as passed from initData, starts a request without queuing anything to finish.
     */
    private void addTopic(RefreshLayout panelConfig) {
        if (!topicsRequested) {
            presenter.onPickStart();
            topicsRequested = true;
        }
        if (panelConfig != null) {
            selectedTopics.add(panelConfig);
        }
    }

    private void removeTopic(RefreshLayout panelConfig) {
        selectedTopics.remove(panelConfig);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showTopics(List<RoomSelectTopicBean> list) {
        resetSelection();
    }

    @Override
    public void showEmpty() {
        viewTopicPanel.clearTopics();
    }

    @Override
    public void hideEmpty() {
        resetSelection();
    }

    @Override
    public void showError() {
    }

    /**
     * Removes the topic at the given position from the panel's list.
     */
    @Override
    public void showTopicCount(int index) {
        viewTopicPanel.removeTopic(index);
    }

    @Override
    public void showSelected(List<RoomSelectTopicBean> list) {
        viewTopicPanel.setTopics(list);
        // The close button appears for the owner once the selection is non-empty, and the
        // visibility check keeps it from being shown a second time.
        if (RoomController.getInstance().isRoomOwner() && !viewTopicPanel.isCloseButtonVisible()
                && list.size() > 0) {
            viewTopicPanel.showCloseButton();
        }
    }

    @Override
    public void showOwner(UserInfo userInfo) {
    }

    @Override
    public void showSaved() {
        viewTopicPanel.showCloseButton();
    }

    @Override
    public void showTopicIndex(int index) {
        ToastHelper.showShortResource(R.string.text_topic_select);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PanelOpenEvent event) {
        show();
    }

    @Override
    public Animation getShowAnimation() {
        return AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_open_from_bottom);
    }

    @Override
    public Animation getHideAnimation() {
        return AnimationUtils.loadAnimation(getActivity(),
                R.anim.anim_slide_close_to_bottom);
    }

    @Override
    public void initData() {
        registerEventBus();
        presenter = ((App) getActivity().getApplication()).getService(RoomTopicPresenter.class,
                this);
        viewTopicPanel.setPanelType(101);
        viewTopicPanel.setListener(new TopicPanelView
                .TopicPanelListener() {
            @Override
            public void onCloseClick() {
                // The dialog only shows here. The mic menu refresh and hiding the panel run at
                // once, while the cancel and hiding of the close button wait for confirmation.
                new ConfirmDialog(getActivity())
                        .setConfirmText(R.string.text_topic_close)
                        .setConfirmListener(dialog -> {
                            presenter.onPickCancel();
                            viewTopicPanel.hideCloseButton();
                        }).show();
                EventBus.getDefault().post(new MicMenuRefreshEvent());
                hide();
            }

            @Override
            public void onRefresh(RefreshLayout panelConfig) {
                addTopic(panelConfig);
            }

            @Override
            public void onPageRecycled(RefreshLayout panelConfig) {
                removeTopic(panelConfig);
            }

            @Override
            public void onPanelClick() {
                hide();
            }

            @Override
            public void onTopicClick(TopicItemBean.TopicBean topic, boolean isAdded) {
                // A topic already chosen is refused with a toast; when talk is off, only the owner
                // may still pick.
                if (isAdded) {
                    ToastHelper.showShortResource(R.string.text_topic_be_selected);
                    return;
                }
                if (!RoomController.getInstance().getCurrentRoom().isShowTalk() && !RoomController
                        .getInstance()
                        .isRoomOwner()) {
                    ToastHelper.showShortResource(R.string.text_topic_be_closed);
                    return;
                }
                // The panel marks the topic at once, and then the presenter records the pick.
                viewTopicPanel.addTopic(topic.talkId);
                presenter.onPickSelect(topic.talkId);
            }
        });
        // Requests topics as soon as the panel is set up, with no layout to finish.
        addTopic(null);
    }

    @Override
    public void releaseView() {
        super.releaseView();
        // Detaching after the base release keeps the shared presenter from calling back into this
        // slice.
        presenter.detachView(this);
    }
}
