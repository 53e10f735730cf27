/*
 * A view for member lists with empty and load start and end hooks, operations that search members
 * by page and send an invite, and callbacks for a joined or invited member.
 */
package app.lantaren.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import java.util.List;

/** 用户成员接口 */
public interface RoomMemberContract {

    interface RoomMemberView extends BaseView {
        void showMembers(List<UserInfo> members);
        void onEmpty();
        void onLoadStart();
        void onLoadEnd();
    }

    interface RoomMemberOps {
        /**
         * Results are UserInfoRespBean items while showMembers takes UserInfo, so they are
         * converted on the way to the view; operateType is a long here and in onMemberJoined.
         */
        void loadMembers(int pageSize, String keyword, long operateType, int userId,
                         ApiObserver<List<UserInfoRespBean>> callback);
        void sendInvite(int jumpAmount, String roomId, String payNum, ApiObserver callback);
    }

    /** 用户成员接口 */
    interface RoomMemberCallback {
        void onMemberJoined(int userId, String content, long operateType, int pageIndex);
        void onMemberInvited(int rechargeAmount, String roomId, String content);
    }
}
