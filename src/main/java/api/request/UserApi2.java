/*
 * Wraps user, goods, report, recharge and upload requests as static helpers. Apart from
 * userInfoToJson, every method returns nothing and delivers its result only through the observer
 * passed in. Most methods read a value from AppConfig under a string key, pass it with their
 * arguments to an API method on HttpManager's singleton, map the response through
 * HttpManager.ResponseTransformer, compose RxSchedulers.mainThread() and subscribe the caller's
 * observer. updateUserTags and updateUserField take that first argument from the caller instead.
 * Every report method uses the "report" key, sends its own integer code first and takes the user
 * id from UserSession. The class holds no state of its own.
 */
package api.request;

import android.text.TextUtils;

import app.util.JsonUtils;

import com.telvavan.renvalor.bussinessModel.api.bean.ContractLevelResult;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.bean.BillDealingsBean;
import com.telvavan.renvalor.userCenter.bean.BillRespBean;
import com.telvavan.renvalor.userCenter.bean.BlackListBean;
import com.telvavan.renvalor.userCenter.bean.DiamondWithdrawListBean;
import com.telvavan.renvalor.userCenter.bean.GiftWallBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;
import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;
import com.telvavan.renvalor.userCenter.bean.LuckHistoryInfoBean;
import com.telvavan.renvalor.userCenter.bean.PackageListBean;
import com.telvavan.renvalor.userCenter.bean.PayOrderBean;
import com.telvavan.renvalor.userCenter.bean.PicListBean;
import com.telvavan.renvalor.userCenter.bean.UserDetailBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;
import com.telvavan.renvalor.userCenter.bean.resp.MyFollowRespBean;
import com.telvavan.renvalor.userCenter.bean.resp.MySubordinateBean;
import com.telvavan.renvalor.userCenter.bean.resp.UserPraiseListBean;
import com.telvavan.renvalor.lantaren.bean.MicInfo;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;
import app.net.AppConfig;
import app.net.HttpManager;
import app.session.UserSession;
import progress.ProgressRequestBody;
import app.util.RxSchedulers;
import app.util.ThreadSchedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserApi2 {

    /**
     * Integer.parseInt runs before any request is built, so a non-numeric or empty uid throws
     * NumberFormatException to the caller instead of reaching the observer. The parsed value fills
     * the id slot of updateGoodsState, the slot GoodsApi.setGoodsState fills with goodsId, and
     * state goes last.
     */
    public static void updateGoodsState(String uid, int state, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("goods_update_state");
        HttpManager.getInstance().getApi()
                .updateGoodsState(cache, Integer.parseInt(uid), state)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * This method and uploadPicture both go through uploadFile. They differ only in cache key and
     * in form field names: "user_pic" and "user_pic_index" here, "file" and "picAddType" there.
     */
    public static void addUserPic(int index, File file, ErrorHandlingObserver<String> observer) {
        String cache = AppConfig.getCachedValue("user_pic_add");
        // The part is always labelled image/jpg, whatever format the file really has.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // ProgressRequestBody is built with the same ErrorHandlingObserver that is later
        // subscribed, so one object is handed both the body and the response; this is why the
        // method takes that type and not ApiObserver.
        ProgressRequestBody body = new ProgressRequestBody<>(requestBody, observer);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("user_pic", file.getName(), body);
        // The index is sent as a plain text field; for example, index 2 is sent as "2".
        builder.addFormDataPart("user_pic_index", String.valueOf(index));
        // OkHttp's builder defaults to multipart/mixed, and FORM switches it to
        // multipart/form-data for named fields; it has to be set before build().
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        HttpManager.getInstance().getApi()
                .uploadFile(cache, multipartBody)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新用户属性
     */
    public static void updateUserAttr(String attr, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("user_update_attr");
        // attr is sent as one string, and this method does not build or check its contents.
        HttpManager.getInstance().getApi()
                .updateUserAttr(cache, attr)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getGoodsTypes(int type, ApiObserver<PackageListBean> observer) {
        String cache = AppConfig.getCachedValue("goods_types");
        // Whatever is stored under "goods_types" becomes the first argument of both this
        // getPackageList call and GoodsApi's decomposePackageGoods call, so changing it affects
        // both.
        HttpManager.getInstance().getApi()
                .getPackageList(cache, type)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getGoodsRevenueHistory(int page, int size, ApiObserver<BillRespBean> observer) {
        String cache = AppConfig.getCachedValue("goods_revenue_goods_history");
        // All four bill-history methods (revenue, send, balance, bullion) pass -1 and -1 ahead of
        // page and size, and differ only in key and API method; callers cannot set those two
        // leading values.
        HttpManager.getInstance().getApi()
                .getBillSummary(cache, -1, -1, page, size)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses the same -1, -1, page, size layout as getGoodsRevenueHistory, but through
     * getBillDetails.
     */
    public static void getGoodsSendHistory(int page, int size, ApiObserver<BillRespBean> observer) {
        String cache = AppConfig.getCachedValue("goods_send_goods_history");
        HttpManager.getInstance().getApi()
                .getBillDetails(cache, -1, -1, page, size)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void moveUserPic(int source, int target, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("user_pic_move");
        // source and target go to changeUserPic in that order; for example, moveUserPic(0, 3, o)
        // sends 0 and then 3.
        HttpManager.getInstance().getApi()
                .changeUserPic(cache, source, target)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void convertGoodsBalance(int goodsId, int num, ApiObserver<List<GoodsNumInfoBean>> observer) {
        String cache = AppConfig.getCachedValue("goods_balance_conversion");
        // goodsId and num pass straight to exchangeUserGoods, and the result type matches
        // GoodsApi.exchangeGoods: a list of GoodsNumInfoBean.
        HttpManager.getInstance().getApi()
                .exchangeUserGoods(cache, goodsId, num)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void setUserLoginMode(int type, int value, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("user_login_mode");
        // Although the key is "user_login_mode", the request goes through the API method
        // unbindAccount, with type and then value.
        HttpManager.getInstance().getApi()
                .unbindAccount(cache, type, value)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getGoodsBalance(ApiObserver<List<GoodsNumInfoBean>> observer) {
        String cache = AppConfig.getCachedValue("goods_balance");
        // getGoodsList receives only the looked-up value, because there are no caller arguments.
        HttpManager.getInstance().getApi()
                .getGoodsList(cache)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * revokeResetUserHead and revokeResetUserBackWall both call updateUserPic. Each puts its
     * picture name in the third slot and "" in the fourth, so only the cache key differs between
     * them.
     */
    public static void revokeResetUserHead(int userId, String headPic, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("revoke_reset_user_head");
        // revokeResetVoiceBack puts "" in the same fourth position but calls removeUserPic.
        // revokeResetUserBack instead fills that slot with a real backWall through the API's
        // addUserPic.
        HttpManager.getInstance().getApi()
                .updateUserPic(cache, userId, headPic, "")
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void revokeResetUserBackWall(int userId, String backWall, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("revoke_reset_user_back_wall");
        HttpManager.getInstance().getApi()
                .updateUserPic(cache, userId, backWall, "")
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getExtractInfo(int type, ApiObserver<List<DiamondWithdrawListBean>> observer) {
        String cache = AppConfig.getCachedValue("get_extract_info");
        // type is the only caller argument, and the result comes back as a list of
        // DiamondWithdrawListBean.
        HttpManager.getInstance().getApi()
                .getDiamondWithdrawList(cache, type)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void reportUserClick(int userId, ApiObserver<Object> observer) {
        String cache = AppConfig.getCachedValue("user_click");
        // Sends userId alone to userClick; the observer is typed Object, so the response is not
        // read into a bean.
        HttpManager.getInstance().getApi()
                .userClick(cache, userId)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 举报用户
     */
    public static void reportUserContent(int classOne, int classTwo, String content, List<PicListBean> picList, ApiObserver observer) {
        // Joins the non-empty picture URLs and puts a comma after each one. For example, URLs
        // "a.jpg", "", "b.jpg" give "a.jpg,b.jpg,", and a null or empty list gives "". A null url
        // is skipped because TextUtils.isEmpty treats null as empty, but a null list element would
        // throw.
        StringBuilder stringBuilder = new StringBuilder();
        if (picList != null && picList.size() > 0) {
            for (PicListBean picListBean : picList) {
                if (!TextUtils.isEmpty(picListBean.url)) {
                    stringBuilder.append(picListBean.url);
                    stringBuilder.append(",");
                }
            }
        }
        String cache = AppConfig.getCachedValue("report");
        // Code 1 marks this report; the other report methods send 2 through 9, 12 or 13. userId is
        // read directly from the session user, so with no user set this throws before any request,
        // unlike reportWithText, which falls back to 0.
        HttpManager.getInstance().getApi()
                .reportUser(cache, 1, UserSession.getInstance().getUser().userId, classOne, classTwo, content, stringBuilder.toString())
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getUserDetail(String userId, ApiObserver<UserDetailBean> observer) {
        // The stored value is used as a String.format pattern with userId as its argument.
        // String.valueOf leaves a String unchanged and turns a null userId into "null". If the
        // pattern has no specifier, it is used as is, because extra format arguments are ignored.
        String cache = String.format(AppConfig.getCachedValue("cache_user_detail"), String.valueOf(userId));
        HttpManager.getInstance().getApi()
                .getUserDetail(cache)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getGoodsBalanceHistory(int page, int size, ApiObserver<BillRespBean> observer) {
        String cache = AppConfig.getCachedValue("goods_balance_history");
        // Same -1, -1, page, size layout as the other bill histories, through getBillRecords.
        HttpManager.getInstance().getApi()
                .getBillRecords(cache, -1, -1, page, size)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getGoodsBullionHistory(int page, int size, ApiObserver<BillRespBean> observer) {
        String cache = AppConfig.getCachedValue("goods_bullion_history");
        // Same layout again, through getMonthlyBill into a BillRespBean.
        HttpManager.getInstance().getApi()
                .getMonthlyBill(cache, -1, -1, page, size)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getLuckDraw(ApiObserver<UserLuckGoodsInfoBean> observer) {
        String cache = AppConfig.getCachedValue("luck_draw");
        // getLuckDraw calls receiveUserLuckGoods and getLuck calls requestUserLuckGoods; both
        // return a UserLuckGoodsInfoBean, so the method called decides which API method runs.
        HttpManager.getInstance().getApi()
                .receiveUserLuckGoods(cache)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getUserPraiseTop(int type, int pageIndex, int pageSize, ApiObserver<PageBean<UserPraiseListBean>> observer) {
        String cache = AppConfig.getCachedValue("user_relation_lick_top");
        // type, pageIndex and pageSize are sent in declared order, and the result is one page
        // wrapped in PageBean.
        HttpManager.getInstance().getApi()
                .getUserPraiseList(cache, type, pageIndex, pageSize)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getGoodsRevenue(ApiObserver<List<GiftWallBean>> observer) {
        String cache = AppConfig.getCachedValue("goods_revenue_goods");
        // The key is "goods_revenue_goods", but the result is a list of GiftWallBean from
        // getGiftWall, with no caller arguments.
        HttpManager.getInstance().getApi()
                .getGiftWall(cache)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getVoiceViewHistory(ApiObserver<List<MyFollowRespBean.RoomShowInfoBean>> observer) {
        String cache = AppConfig.getCachedValue("voice_view_history");
        // The element type RoomShowInfoBean is nested inside MyFollowRespBean, which is also the
        // result type of getVoiceFollowList.
        HttpManager.getInstance().getApi()
                .getFollowRoomShows(cache)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void unlockGoods(int type, int userId, int count, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("goods_unlock");
        // The API method called is lockGoods, with type, userId and count in declared order under
        // the "goods_unlock" key.
        HttpManager.getInstance().getApi()
                .lockGoods(cache, type, userId, count)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void reportUserTarget(String theme, String targetId, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("report");
        // Code 2 sends theme and targetId as strings after the session user's id, which is read
        // without a null check, as in reportUserContent.
        HttpManager.getInstance().getApi()
                .reportContract(cache, 2, UserSession.getInstance().getUser().userId, theme, targetId)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void reportUserContentWithKind(int classOne, int classTwo, int kind, String content, List<PicListBean> picList, ApiObserver observer) {
        // Builds the same comma-terminated URL string as reportUserContent, so both copies must
        // change together if that format changes.
        StringBuilder stringBuilder = new StringBuilder();
        if (picList != null && picList.size() > 0) {
            for (PicListBean picListBean : picList) {
                if (!TextUtils.isEmpty(picListBean.url)) {
                    stringBuilder.append(picListBean.url);
                    stringBuilder.append(",");
                }
            }
        }
        String cachedValue = AppConfig.getCachedValue("report");
        // Code 3 inserts kind between classTwo and content, and the session user is again read
        // directly.
        HttpManager.getInstance().getApi()
                .reportRoom(cachedValue, 3, UserSession.getInstance().getUser().userId, classOne, classTwo, kind, content, stringBuilder.toString())
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取用户交易额
     */
    public static void getUserRelationWorth(int userId, int pageIndex, int pageSize, ApiObserver<BillDealingsBean> observer) {
        String cache = AppConfig.getCachedValue("user_relation_worth");
        // The userId argument, not the session user, is sent, followed by pageIndex and pageSize.
        HttpManager.getInstance().getApi()
                .getBillDealings(cache, userId, pageIndex, pageSize)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取下级、贡献分类列表
     */
    public static void getInvitationCommissionList(int userId, int pageIndex, int pageSize, ApiObserver<MySubordinateBean> observer) {
        String cache = AppConfig.getCachedValue("invitation_commission_list");
        // Same userId, pageIndex, pageSize layout as getUserRelationWorth, through getSubordinates
        // into a MySubordinateBean.
        HttpManager.getInstance().getApi()
                .getSubordinates(cache, userId, pageIndex, pageSize)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取用户验证码
    public static void getUserCheckCode(int type, String phoneNumber, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("user_check_code");
        HttpManager.getInstance().getApi()
                .getCheckCode(cache, type, phoneNumber, 4)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 还原 电台背景图
     */
    public static void revokeResetVoiceBack(int userId, String picName, ApiObserver<Object> observer) {
        String cache = AppConfig.getCachedValue("revoke_reset_voice_back");
        // Unlike the other revoke methods, this calls removeUserPic, with picName in the third
        // slot and "" in the fourth.
        HttpManager.getInstance().getApi()
                .removeUserPic(cache, userId, picName, "")
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getLuckHistory(int index, ApiObserver<List<LuckHistoryInfoBean>> observer) {
        String cache = AppConfig.getCachedValue("luck_history");
        // index is passed unchanged as the only caller argument.
        HttpManager.getInstance().getApi()
                .getLuckHistory(cache, index)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getRevenueWorthTop(String params, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("user_relation_revenue_worth_top");
        // params is sent as one prebuilt string that this method neither builds nor checks, and
        // the raw observer leaves the result type to the caller.
        HttpManager.getInstance().getApi()
                .getUserWorthTop(cache, params)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getRankUserBalance(int type, int pageIndex, int pageSize, ApiObserver<BillRespBean> observer) {
        String cache = AppConfig.getCachedValue("rank_user_balance");
        // The argument order changes here: the API receives pageIndex, pageSize, type, while type
        // is declared first, so getRankUserBalance(1, 2, 20, o) sends 2, 20, 1.
        HttpManager.getInstance().getApi()
                .getBalanceBills(cache, pageIndex, pageSize, type)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void reportMicList(int classOne, int classTwo, List<MicInfo> micInfoListA, List<MicInfo> micInfoListB, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("report");
        // Code 4 converts both MicInfo lists with JsonUtils.toJson and sends them as two separate
        // strings, list A before list B.
        HttpManager.getInstance().getApi()
                .reportMicChange(cache, 4, UserSession.getInstance().getUser().userId, classOne, classTwo, JsonUtils.toJson(micInfoListA), JsonUtils.toJson(micInfoListB))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    //我关注的电台
    public static void getVoiceFollowList(long userId, ApiObserver<MyFollowRespBean> observer) {
        String cache = AppConfig.getCachedValue("voice_follow_list");

        // userId is a long here, while most methods in this class take an int user id.
        HttpManager.getInstance().getApi()
                .getMyFollowList(cache, userId)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);

    }

    public static void reportQuadrupleKind(int classOne, int classTwo, int kind, int liveRoomState, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("report");
        // Code 5 appends kind and liveRoomState after classOne and classTwo.
        HttpManager.getInstance().getApi()
                .reportRoomNum(cache, 5, UserSession.getInstance().getUser().userId, classOne, classTwo, kind, liveRoomState)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pairs with getLuckDraw: same result type and no caller arguments, but it uses the "luck" key
     * and requestUserLuckGoods.
     */
    public static void getLuck(ApiObserver<UserLuckGoodsInfoBean> observer) {
        String cache = AppConfig.getCachedValue("luck");
        HttpManager.getInstance().getApi()
                .requestUserLuckGoods(cache)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void reportWithText(String classOneFlag, int classTwoFlag, String content, ApiObserver observer) {
        // userid starts at 0 and keeps that value when UserSession has no user, so this report is
        // still sent without a logged-in user, with id 0.
        int userid = 0;
        if (UserSession.getInstance().getUser() != null) {
            userid = UserSession.getInstance().getUser().userId;
        }
        String cache = AppConfig.getCachedValue("report");
        // Code 6 sends classTwoFlag (an int) before classOneFlag (a String), the reverse of the
        // parameter order.
        HttpManager.getInstance().getApi()
                .submitTrustResult(cache, 6, userid, classTwoFlag, classOneFlag, content)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getLuckUserHistory(int pageIndex, int pageSize, ApiObserver<PageBean<LuckGoodsInfoBean>> observer) {
        String cache = AppConfig.getCachedValue("luck_user_history");
        // Pages through LuckGoodsInfoBean by pageIndex and pageSize, wrapped in PageBean as in
        // getUserPraiseTop.
        HttpManager.getInstance().getApi()
                .getLuckGoodsPage(cache, pageIndex, pageSize)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void reportWithLong(int classOne, long classTwo, ApiObserver observer) {
        // Uses the same zero fallback as reportWithText.
        int userid = 0;
        if (UserSession.getInstance().getUser() != null) {
            userid = UserSession.getInstance().getUser().userId;
        }
        String cache = AppConfig.getCachedValue("report");
        // Code 7 sends classTwo as a long, the only long class value among the report methods.
        HttpManager.getInstance().getApi()
                .reportUserBan(cache, 7, userid, classOne, classTwo)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取用户契约列表
     */
    public static void getUserRelationContract(int type, ApiObserver<List<UserContractInfoBean>> observer) {
        String cache = AppConfig.getCachedValue("user_relation_contract");
        // type is the only argument, and the observer gets a plain list of UserContractInfoBean,
        // whereas getUserRelationContractLevel returns one ContractLevelResult.
        HttpManager.getInstance().getApi()
                .getUserContracts(cache, type)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Report 12 takes no observer, so no caller ever sees its result. It subscribes on
     * ThreadSchedulers.background() without ResponseTransformer or RxSchedulers.mainThread(),
     * ignores a success and only prints an error with printStackTrace. The Disposable that
     * subscribe returns is dropped, so the call cannot be cancelled here.
     */
    public static void reportTwelve() {
        String cache = AppConfig.getCachedValue("report");
        int userid = 0;
        if (UserSession.getInstance().getUser() != null) {
            userid = UserSession.getInstance().getUser().userId;
        }
        HttpManager.getInstance().getApi()
                .reportUserAction(cache, 12, userid)
                .subscribeOn(ThreadSchedulers.background())
                .subscribe(result -> { }, Throwable::printStackTrace);
    }

    /**
     * Works like reportTwelve with code 13 and adds liveRoomNumber after the user id.
     */
    public static void reportThirteen(int liveRoomNumber) {
        String cache = AppConfig.getCachedValue("report");
        int userid = 0;
        if (UserSession.getInstance().getUser() != null) {
            userid = UserSession.getInstance().getUser().userId;
        }
        HttpManager.getInstance().getApi()
                .reportCp(cache, 13, userid, liveRoomNumber)
                .subscribeOn(ThreadSchedulers.background())
                .subscribe(result -> { }, Throwable::printStackTrace);
    }


    public static void reportEight(int classOne, int classTwo, long chatId, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("report");
        // Falls back to user id 0 in the same way as reportWithText.
        int userid = 0;
        if (UserSession.getInstance().getUser() != null) {
            userid = UserSession.getInstance().getUser().userId;
        }
        // Code 8 appends chatId as a long after the two class values.
        HttpManager.getInstance().getApi()
                .reportRoomBan(cache, 8, userid, classOne, classTwo, chatId)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void reportNine(int classOne, String targetNo, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("report");
        int userid = 0;
        if (UserSession.getInstance().getUser() != null) {
            userid = UserSession.getInstance().getUser().userId;
        }
        // Code 9 sends targetNo as a string and ends with a fixed 0 that callers cannot change.
        HttpManager.getInstance().getApi()
                .reportChat(cache, 9, userid, classOne, targetNo, 0)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * The first API argument comes from the caller's url rather than AppConfig. Each tag is
     * followed by a comma, so ["a", "b"] becomes "a,b,", and an empty list sends "". tags must be
     * non-null for the loop, and a null element is appended as "null,".
     */
    public static void updateUserTags(String url, List<String> tags, ApiObserver observer) {
        StringBuilder builder = new StringBuilder();
        for (String tag : tags) {
            builder.append(tag + ",");
        }
        HttpManager.getInstance().getApi()
                .updateTags(url, builder.toString())
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void updateUserField(String url, String field, ApiObserver observer) {
        // The caller's url is used here as well; field.toString() returns the same String, but a
        // null field throws NullPointerException before any request.
        HttpManager.getInstance().getApi()
                .updateField(url, field.toString())
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getUserBlackList(int pageNum, int pageSize, ApiObserver<BlackListBean> observer) {
        String cache = AppConfig.getCachedValue("user_black_list");
        // pageNum and pageSize go to getBlackList unchanged, and the result is a BlackListBean.
        HttpManager.getInstance().getApi()
                .getBlackList(cache, pageNum, pageSize)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void createRecharge(int id, int type, String device, ApiObserver<PayOrderBean> observer) {
        String cache = AppConfig.getCachedValue("recharge_create");
        // The trailing "" is fixed; id, type and device come from the caller, and the observer
        // receives a PayOrderBean.
        HttpManager.getInstance().getApi()
                .createRechargeOrder(cache, id, type, device, "")
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void createCustomRecharge(int id, int rechargeType, int customGoldAmount, ApiObserver<PayOrderBean> observer) {
        String cache = AppConfig.getCachedValue("recharge_create_custom");
        // Follows createRecharge but calls createPayOrder, with the int customGoldAmount where
        // device would be, again ending with "".
        HttpManager.getInstance().getApi()
                .createPayOrder(cache, id, rechargeType, customGoldAmount, "")
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void finishRecharge(String orderNo, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("recharge_finish");
        // Sends only orderNo to checkPayOrder, and the raw observer receives whatever
        // ResponseTransformer produces.
        HttpManager.getInstance().getApi()
                .checkPayOrder(cache, orderNo)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    //提现
    public static void extractGoodsBalance(String openBank, String bankCard, String identCord, int classOne, int integral, ApiObserver<List<GoodsNumInfoBean>> observer) {
        String cache = AppConfig.getCachedValue("goods_balance_extract");
        // The API receives classOne, then the fixed string "2", then openBank, bankCard and
        // identCord, and integral last; this order differs from the parameter list, so match
        // arguments by name.
        HttpManager.getInstance().getApi()
                .diamondWithdraw(cache, classOne, "2", openBank, bankCard, identCord, integral)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 拒绝提取
     */
    public static void rejectExtract(int reason, ApiObserver<Object> observer) {
        String cache = AppConfig.getCachedValue("reject_extact");
        // The int reason is turned into its decimal text, for example 3 becomes "3", because
        // extractUserGoods takes a String.
        HttpManager.getInstance().getApi()
                .extractUserGoods(cache, String.valueOf(reason))
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 上传图片
     */
    public static void uploadPicture(int picType, File file, ErrorHandlingObserver<String> observer) {
        String cache = AppConfig.getCachedValue("picture_fileUpload");
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        ProgressRequestBody body = new ProgressRequestBody<>(requestBody, observer);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("file", file.getName(), body);
        // picType is sent as its decimal text; for example, 1 becomes "1".
        builder.addFormDataPart("picAddType", String.valueOf(picType));
        // As in addUserPic, FORM has to be set before build().
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        HttpManager.getInstance().getApi()
                .uploadFile(cache, multipartBody)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取用户契约等级
     */
    public static void getUserRelationContractLevel(long userId, ApiObserver<ContractLevelResult> observer) {
        String cache = AppConfig.getCachedValue("user_relation_contract_level");
        // userId is a long passed unchanged, and the observer receives a single
        // ContractLevelResult.
        HttpManager.getInstance().getApi()
                .getContractLevels(cache, userId)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void removeUserRelationContract(int type, UserInfo userInfo, ApiObserver observer) {
        String cache = AppConfig.getCachedValue("user_relation_contract_remove");
        // The UserInfo is serialized with userInfoToJson and sent as a JSON string after type; a
        // null userInfo throws inside userInfoToJson before the request starts.
        HttpManager.getInstance().getApi()
                .notifyUser(cache, type, userInfoToJson(userInfo).toString())
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 上传背景图
     */
    public static void updateUserBackground(File file, ErrorHandlingObserver observer) {
        String cache = AppConfig.getCachedValue("user_update_background");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // With a null file no part is added, and OkHttp's build() throws IllegalStateException
        // when a multipart body has no parts, so a null file ends in an exception instead of a
        // request.
        if (file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            ProgressRequestBody body = new ProgressRequestBody<>(requestBody, observer);
            builder.addFormDataPart("user_pic", file.getName(), body);
        }
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        // Unlike addUserPic and uploadPicture, this goes through uploadData, and it sends only the
        // "user_pic" part with no index field.
        HttpManager.getInstance().getApi()
                .uploadData(cache, multipartBody)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 还原 个人页面背景图
     */
    public static void revokeResetUserBack(int userId, String headPic, String backWall, ApiObserver<Object> observer) {
        String cache = AppConfig.getCachedValue("revoke_reset_user_back");
        // Both headPic and backWall go through the API method addUserPic, which is a different
        // method from UserApi2.addUserPic, the file upload.
        HttpManager.getInstance().getApi()
                .addUserPic(cache, userId, headPic, backWall)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 将用户信息转为JSON,时长大于0时包含时长
     *
     * @param info 用户信息
     * @return 用户信息JSON
     */
    public static JSONObject userInfoToJson(UserInfo info) {
        // info must be non-null, because its getters are read directly.
        JSONObject json = new JSONObject();
        // Fields are put in order; if any put throws JSONException, the remaining fields are
        // skipped, the error is printed, and the partly filled object is still returned.
        try {
            json.put("userId", info.getUserId());
            json.put("surfing", info.getSurfing());
            json.put("nickName", info.getNickName());
            json.put("headPic", info.getHeadPic());
            json.put("wealth", info.getWealth());
            json.put("charm", info.getCharm());
            json.put("birthday", info.getBirthday());
            json.put("sex", info.getSex());
            // carId is stored under the key "car", not "carId".
            json.put("car", info.getCarId());
            json.put("headgearId", info.getHeadgearId());
            json.put("intro", info.getIntro());
            // For example, a duration of 0 adds no "duration" key, while 90 adds "duration": 90.
            if (info.getDuration() > 0) {
                json.put("duration", info.getDuration());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
