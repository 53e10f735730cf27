/*
 * Fetches room lists, rankings, online counts, search results and recommendations from the server,
 * and starts or leaves voice matching. Nearly every method resolves its URL from AppConfig by key,
 * makes one HttpManager api call, maps it with HttpManager.ResponseTransformer, applies
 * RxSchedulers.mainThread and subscribes the caller's observer. getStaticResource is the one
 * method that skips the AppConfig lookup and uses RxIoScheduler instead.
 */
package api.request;

import com.telvavan.renvalor.bussinessModel.api.bean.UserSimpleInfoBean;
import com.telvavan.renvalor.common.bean.StaticResourceBean;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.main.bean.FirstRechargeStateBean;
import com.telvavan.renvalor.main.bean.FollowRoomBean;
import com.telvavan.renvalor.main.bean.OnlineNumBean;
import com.telvavan.renvalor.main.bean.RankTargetsInfoBean;
import com.telvavan.renvalor.main.bean.RoomListRespBean;
import com.telvavan.renvalor.main.bean.UserApplyNumBean;

import java.util.List;

import app.callback.ApiObserver;
import app.net.AppConfig;
import app.net.HttpManager;
import app.util.RxIoScheduler;
import app.util.RxSchedulers;

public class RoomApi {

    /**
     * The four rank lists each pair their own URL key with a different api method: week revenue
     * uses getRankTargetsData, day revenue uses getRankTargets, week send uses
     * getRankTargetsDetail and day send uses getRankTargetsInfo.
     */
    public static void getWeekRankRevenueList(ApiObserver<RankTargetsInfoBean> callback) {
        String url = AppConfig.getCachedValue("rank_week_rank_revenue_list");
        HttpManager.getInstance().getApi().getRankTargetsData(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getDayRankRevenueList(ApiObserver<RankTargetsInfoBean> callback) {
        String url = AppConfig.getCachedValue("rank_day_rank_revenue_list");
        HttpManager.getInstance().getApi().getRankTargets(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getWeekRankSendList(ApiObserver<RankTargetsInfoBean> callback) {
        String url = AppConfig.getCachedValue("rank_week_rank_send_list");
        HttpManager.getInstance().getApi().getRankTargetsDetail(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getDayRankSendList(ApiObserver<RankTargetsInfoBean> callback) {
        String url = AppConfig.getCachedValue("rank_day_rank_send_list");
        HttpManager.getInstance().getApi().getRankTargetsInfo(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getFirstRechargeState(ApiObserver<FirstRechargeStateBean> callback) {
        // The first-recharge state is read with no parameters beyond the URL.
        String url = AppConfig.getCachedValue("goods_user_first_recharge");
        HttpManager.getInstance().getApi().getFirstRechargeState(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getFollowRooms(ApiObserver<List<FollowRoomBean>> callback) {
        // Followed rooms come from the friend_list_inroom key and arrive as a list of
        // FollowRoomBean.
        String url = AppConfig.getCachedValue("friend_list_inroom");
        HttpManager.getInstance().getApi().getFollowRoomList(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 在线人数
     */
    public static void getOnlineNum(ApiObserver<OnlineNumBean> callback) {
        // The online count is read from the friend_room_first URL key.
        String url = AppConfig.getCachedValue("friend_room_first");
        HttpManager.getInstance().getApi().getOnlineNum(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getVoiceWelcome(ApiObserver<Integer> callback) {
        String url = AppConfig.getCachedValue("voice_welcome");
        // The voice welcome value arrives as a single Integer through the api's getCount call.
        HttpManager.getInstance().getApi().getCount(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getFriendRoomList(ApiObserver<List<FriendInfoBean>> callback) {
        String url = AppConfig.getCachedValue("friend_room_list");
        HttpManager.getInstance().getApi().getFriendInfoList(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getUserRecommend(int type, ApiObserver<List<UserSimpleInfoBean>> callback) {
        String url = AppConfig.getCachedValue("user_recommend");
        // type is passed through unchanged, and the result is a list of simple user infos.
        HttpManager.getInstance().getApi().getRecommendUsers(url, type)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getStaticResource(String data, ApiObserver<StaticResourceBean> callback) {
        // data is handed to the api call directly with no AppConfig lookup. RxIoScheduler.get()
        // takes the place of the mainThread transformer, so the observer's callbacks follow that
        // scheduler.
        HttpManager.getInstance().getApi().getStaticResource(data)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxIoScheduler.get())
                .subscribe(callback);
    }

    public static void getVoiceRecommend(int page, int type, boolean isMatch, ApiObserver<RoomListRespBean> callback) {
        String url = AppConfig.getCachedValue("voice_recommend");
        // page, type and isMatch go straight into the room list request.
        HttpManager.getInstance().getApi().getRoomList(url, page, type, isMatch)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void searchVoiceRooms(String data, int page, int size, ApiObserver<RoomListRespBean> callback) {
        String url = AppConfig.getCachedValue("voice_search");
        // searchVoiceRooms and searchVoiceRoomsByKeyword share the voice_search URL and the
        // searchRoomList call. Each one fills one of the two search slots and leaves the other as
        // an empty string; here data takes the second slot.
        HttpManager.getInstance().getApi().searchRoomList(url, "", data, page, size)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void searchVoiceRoomsByKeyword(String keyword, int page, int size, ApiObserver<RoomListRespBean> callback) {
        String url = AppConfig.getCachedValue("voice_search");
        // The keyword takes the first slot, and the second is left empty.
        HttpManager.getInstance().getApi().searchRoomList(url, keyword, "", page, size)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getVoiceSearchHosts(ApiObserver<List<String>> callback) {
        String url = AppConfig.getCachedValue("voice_search_host");
        // Returns the search host strings as a plain list.
        HttpManager.getInstance().getApi().getStringList(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void voiceMatch(String roomId, long targetIds, ApiObserver callback) {
        String url = AppConfig.getCachedValue("voice_match");
        // targetIds is a single long, turned into its decimal string before it is sent along with
        // roomId.
        HttpManager.getInstance().getApi().voiceMatch(url, roomId, String.valueOf(targetIds))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void voiceMatchOut(ApiObserver callback) {
        String url = AppConfig.getCachedValue("voice_match_out");
        // Leaving the match posts to voice_match_out with no parameters.
        HttpManager.getInstance().getApi().postCommand(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getVoiceSearchRecommend(ApiObserver<List<RoomListRespBean.CylaRaInfo>> callback) {
        String url = AppConfig.getCachedValue("voice_search_recommend");
        // Search recommendations arrive as RoomListRespBean.CylaRaInfo entries through the
        // getCylaRaList call.
        HttpManager.getInstance().getApi().getCylaRaList(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }

    public static void getFriendApplyNum(ApiObserver<UserApplyNumBean> callback) {
        String url = AppConfig.getCachedValue("friend_apply_num");
        // The apply count uses the friend_apply_num key and returns a UserApplyNumBean.
        HttpManager.getInstance().getApi().getUserApplyNum(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(callback);
    }
}
