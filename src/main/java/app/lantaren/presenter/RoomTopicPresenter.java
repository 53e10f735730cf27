/*
 * Keeps the room's topic queue in topicList and keeps RoomManager's room info (show flag, talk id,
 * name and extern) in step with it. This covers both this user's own picks and changes that other
 * room members broadcast. The view drives it through TopicCallback, which maps to load, select,
 * next and close requests sent to the model; each success updates topicList and the room info,
 * then redraws the view through showSelected. Broadcast messages arrive on the main thread through
 * EventBus and are converted to TopicAdd, TopicSwitch or RoomSettings messages. Messages whose
 * sender is the session user are ignored.
 */
package app.lantaren.presenter;

import app.session.UserSession;

import androidx.annotation.NonNull;

import app.mvp.BasePresenter;

import app.event.TopicStartEvent;

import callback.ApiCallback;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.common.bean.TopicItemBean;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSelectTopicBean;

import contract.RoomTopicContract;

import app.lantaren.contract.TopicContract;

import im.message2.AttrMessage;
import im.message2.TalkMessage;
import im.message2.TalkNameMessage;

import message.RoomSettingsMessage;
import message.TopicAddMessage;
import message.TopicSwitchMessage;

import model.RoomTopicModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.social.RoomManager;

import topic.TopicManager;

import app.util.EventBusUtils;

/**
 * description: 话题管理
 */
public class RoomTopicPresenter extends BasePresenter<TopicContract.TopicView> implements RoomTopicContract.Presenter,
        TopicContract.TopicCallback {
    public RoomTopicContract.Model model = new RoomTopicModel();
    /**
     * Queue shown to the view. loadTopicList puts the running topic at index 0, and nextTopic
     * switches to the entry at index 1.
     */
    public List<RoomSelectTopicBean> topicList = new ArrayList<>();

    public RoomTopicPresenter() {
        // Registering is what lets the @Subscribe handlers below receive room messages.
        EventBusUtils.register(this);
    }

    private void clearTopicList() {
        topicList.clear();
    }

    /**
     * Hands the view the whole list each time rather than just what changed.
     */
    private void notifyTopicListChanged() {
        runOnView(view -> {
            view.showSelected(topicList);
        });
    }

    @Override
    public void loadTopicList() {
        int roomId = RoomManager.instance().getRoomId();
        int roomType = RoomManager.instance().getRoomType();
        model.getTopicList(roomId, roomType, new ApiCallback<List<RoomSelectTopicBean>>() {
            @Override
            public void onSuccess(List<RoomSelectTopicBean> list) {
                // Clearing first makes a reload replace the list instead of appending duplicates.
                clearTopicList();
                for (RoomSelectTopicBean bean : list) {
                    // Inserting one by one sorts the server list by select time, oldest first.
                    insertBySelectTime(bean);
                }
                // 当前正在进行的话题放在首位
                if (RoomManager.instance().getRoomInfo() != null && RoomManager.instance().getRoomInfo().isShowTalk()) {
                    int talkId = RoomManager.instance().getRoomInfo().getTalkId();
                    if (talkId > 0) {
                        RoomSelectTopicBean bean = new RoomSelectTopicBean();
                        bean.setTalkId(talkId);
                        bean.setTalkExtern(RoomManager.instance().getRoomInfo().getTalkExtern());
                        topicList.add(0, bean);
                    }
                }
                // showTopics and showSelected both receive the same list object.
                runOnView(view -> view.showTopics(topicList));
                notifyTopicListChanged();
            }

            @Override
            public void onFailure(ApiException e) {
                runOnView(view -> view.hideEmpty());
            }
        });
    }

    @Override
    public void nextTopic() {
        // With fewer than two entries there is no topic to move on to, so nothing is sent.
        if (topicList.size() <= 1) {
            return;
        }
        int roomId = RoomManager.instance().getRoomId();
        int roomType = RoomManager.instance().getRoomType();
        // Index 1 is captured before the request, and the callback uses these captured values
        // rather than reading the list again.
        int talkId = topicList.get(1).getTalkId();
        RoomSelectTopicBean next = topicList.get(1);
        model.switchTopic(roomId, roomType, talkId, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                // If the list is unchanged, dropping the head makes the captured next topic the
                // new head, so [A, B, C] becomes [B, C]. The removed bean's extern and select time
                // are reset.
                RoomSelectTopicBean bean = topicList.remove(0);
                bean.setTalkExtern(null);
                bean.setSelectTime(0L);
                RoomManager.instance().getRoomInfo().setTalkId(talkId);
                TopicItemBean.TopicBean topic = TopicManager.instance().getTopic(talkId);
                // If TopicManager does not know the id, the previous talk name stays in room info.
                if (topic != null) {
                    RoomManager.instance().getRoomInfo().setTalkName(topic.talk);
                }
                RoomManager.instance().getRoomInfo().setTalkExtern(next.talkExtern);
                runOnView(view -> view.showError());
                notifyTopicListChanged();
            }

            @Override
            public void onFailure(ApiException e) {
                runOnView(view -> view.showLoading());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomSettingsMessage message) {
        // Only key 62 from other users matters here. The value goes through Boolean.parseBoolean,
        // so any text other than "true" (in any letter case) turns topics off.
        if (message.settings.containsKey("62") && message.sender.getUserId() != UserSession.getInstance().getUser().userId) {
            RoomManager.instance().getRoomInfo().setShowTalk(Boolean.parseBoolean(message.settings.get("62")));
            // Turning topics on only sets the flag. Turning them off also clears the running talk
            // fields and the whole queue.
            if (!RoomManager.instance().getRoomInfo().isShowTalk()) {
                RoomManager.instance().getRoomInfo().setTalkId(0);
                RoomManager.instance().getRoomInfo().setTalkName("");
                RoomManager.instance().getRoomInfo().setTalkExtern("");
                topicList.clear();
                notifyTopicListChanged();
            }
        }
    }

    @Override
    public void closeTopic() {
        int roomId = RoomManager.instance().getRoomId();
        int roomType = RoomManager.instance().getRoomType();
        // On success the show flag is cleared locally and the queue is emptied, but the talk id
        // and name in room info are left as they were.
        model.setTopicEnabled(roomId, roomType, false, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                RoomManager.instance().getRoomInfo().setShowTalk(false);
                topicList.clear();
                runOnView(view -> view.showEmpty());
                notifyTopicListChanged();
            }

            @Override
            public void onFailure(ApiException e) {
                runOnView(view -> view.showSaved());
            }
        });
    }

    @Override
    public void selectTopic(int talkId) {
        int roomId = RoomManager.instance().getRoomId();
        int roomType = RoomManager.instance().getRoomType();
        // There are three cases. If topics are already on, the pick is added to the queue. If
        // topics are off and the user is a manager, topics are enabled first and then switched
        // straight to the pick. Otherwise nothing is sent and the view gets showTopicCount.
        if (RoomManager.instance().getRoomInfo().isShowTalk()) {
            model.selectTopic(roomId, roomType, talkId, new ApiCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The pick is stamped with the current time and this user as extern, so
                    // insertBySelectTime normally places it after older entries.
                    RoomSelectTopicBean bean = createTopicBean(talkId, System.currentTimeMillis(),
                            toUserJson(UserInfo.BuildSelf()));
                    insertBySelectTime(bean);
                    runOnView(view -> view.showTopicIndex(talkId));
                    notifyTopicListChanged();
                }

                @Override
                public void onFailure(ApiException e) {
                    runOnView(view -> view.showTopicCount(talkId));
                }
            });
        } else if (RoomManager.instance().isManager()) {
            // 话题未开启时先开启话题, 再切换到所选话题
            model.setTopicEnabled(roomId, roomType, true, new ApiCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The switch is sent only after enabling succeeds. A failure in either request
                    // reports showTopicCount.
                    model.switchTopic(roomId, roomType, talkId, new ApiCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            UserInfo info = UserInfo.BuildSelf();
                            RoomSelectTopicBean bean = createTopicBean(talkId, System.currentTimeMillis(), toUserJson(info));
                            RoomManager.instance().getRoomInfo().setShowTalk(true);
                            RoomManager.instance().getRoomInfo().setTalkId(talkId);
                            TopicItemBean.TopicBean topic = TopicManager.instance().getTopic(talkId);
                            if (topic != null) {
                                RoomManager.instance().getRoomInfo().setTalkName(topic.talk);
                            }
                            RoomManager.instance().getRoomInfo().setTalkExtern(toUserJson(info));
                            // Here the bean is appended without sorting, and room info is set so
                            // that it becomes the running topic.
                            topicList.add(bean);
                            runOnView(view -> view.showTopicIndex(talkId));
                            notifyTopicListChanged();
                            // Other listeners get TopicStartEvent before the view gets showOwner
                            // for the same user.
                            EventBus.getDefault().post(new TopicStartEvent(info));
                            runOnView(view -> view.showOwner(info));
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            runOnView(view -> view.showTopicCount(talkId));
                        }
                    });
                }

                @Override
                public void onFailure(ApiException e) {
                    runOnView(view -> view.showTopicCount(talkId));
                }
            });
        } else {
            runOnView(view -> {
                view.showTopicCount(talkId);
            });
        }
    }

    /**
     * The topic screens pick through TopicCallback: the first panel refresh starts the load, a
     * panel tap selects, the card's next button ends the current topic, and the close confirm
     * cancels topics.
     */
    @Override
    public void onPickStart() {
        loadTopicList();
    }

    @Override
    public void onPickSelect(int talkId) {
        selectTopic(talkId);
    }

    @Override
    public void onPickEnd() {
        nextTopic();
    }

    @Override
    public void onPickCancel() {
        closeTopic();
    }

    /**
     * Serializes seven profile fields into a JSON string that is used as a topic's extern. A
     * JSONException stops adding fields, and the partial object is still returned.
     */
    private String toUserJson(@NonNull UserInfo info) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", info.getUserId());
            object.put("surfing", info.getSurfing());
            object.put("nickName", info.getNickName());
            object.put("headPic", info.getHeadPic());
            object.put("birthday", info.getBirthday());
            object.put("sex", info.getSex());
            object.put("intro", info.getIntro());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private RoomSelectTopicBean createTopicBean(int talkId, long selectTime, String talkExtern) {
        RoomSelectTopicBean bean = new RoomSelectTopicBean();
        bean.setTalkId(talkId);
        bean.setSelectTime(selectTime);
        bean.setTalkExtern(talkExtern);
        return bean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicAddMessage message) {
        // Topics added by other users are stamped with the local receive time and appended to the
        // end, not sorted.
        if (message.sender.getUserId() != UserSession.getInstance().getUser().userId) {
            RoomSelectTopicBean bean = createTopicBean(message.talkId, System.currentTimeMillis(), toUserJson(message.sender));
            topicList.add(bean);
            notifyTopicListChanged();
        }
    }

    /**
     * 按选择时间插入话题
     */
    private void insertBySelectTime(RoomSelectTopicBean bean) {
        for (int i = 0; i < topicList.size(); i++) {
            // The strict greater-than places a bean after any bean with an equal select time, so
            // equal times keep their arrival order. Inserting 5, 3, 5 gives [3, 5, 5], with the
            // first 5 ahead of the second.
            if (topicList.get(i).getSelectTime() > bean.getSelectTime()) {
                topicList.add(i, bean);
                return;
            }
        }
        topicList.add(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicSwitchMessage message) {
        if (message.sender.getUserId() != UserSession.getInstance().getUser().userId) {
            // A switch from another user trims the queue up to the first entry with the new talk
            // id, so [A, B, C] switched to C becomes [C]. If the id is absent, every entry is
            // removed and the queue stays empty.
            if (topicList.size() != 0) {
                // 移除切换到的话题之前的所有话题
                List<RoomSelectTopicBean> list = new ArrayList<>();
                for (RoomSelectTopicBean bean : topicList) {
                    if (bean.getTalkId() == message.talkId) {
                        break;
                    }
                    list.add(bean);
                }
                topicList.removeAll(list);
            } else {
                RoomSelectTopicBean bean = createTopicBean(message.talkId, System.currentTimeMillis(), toUserJson(message.sender));
                topicList.add(bean);
                runOnView(view -> {
                    view.showOwner(message.sender);
                });
            }
            // Room info follows the message in both branches, and the talk name is taken from the
            // message rather than from TopicManager.
            RoomManager.instance().getRoomInfo().setTalkId(message.talkId);
            RoomManager.instance().getRoomInfo().setTalkName(message.talkName);
            RoomManager.instance().getRoomInfo().setTalkExtern(toUserJson(message.sender));
            notifyTopicListChanged();
        }
    }

    /**
     * RoomMessageHandler posts command 13 (a topic added) as TalkMessage, 14 (switched to a topic)
     * as TalkNameMessage and 16 (room settings, 62 among them) as AttrMessage; each goes on to its
     * handler above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TalkMessage message) {
        TopicAddMessage add = new TopicAddMessage();
        add.sender = message.userInfo;
        add.talkId = message.id;
        // Calling the handler directly instead of posting applies it at once on this thread, with
        // the same self-sender check.
        onEvent(add);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TalkNameMessage message) {
        TopicSwitchMessage topicSwitch = new TopicSwitchMessage();
        topicSwitch.sender = message.userInfo;
        topicSwitch.talkId = message.id;
        topicSwitch.talkName = message.talkName;
        onEvent(topicSwitch);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttrMessage message) {
        RoomSettingsMessage settings = new RoomSettingsMessage();
        settings.sender = message.userInfo;
        settings.settings = message.attr;
        onEvent(settings);
    }
}
