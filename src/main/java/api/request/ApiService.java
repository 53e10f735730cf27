/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method turns its arguments into one request and returns an RxJava
 * Observable that emits the decoded reply when subscribed. All methods but queryDeviceTrust and
 * getHostUrl take the address through @Url, so the caller picks the endpoint per call and the
 * Retrofit base URL only applies when that string is relative. Arguments travel three ways: @Query
 * values are appended to the URL, @Field values form an application/x-www-form-urlencoded body on
 * @FormUrlEncoded methods, and a caller-built MultipartBody is sent as the @Body of uploads. Every
 * reply except those of queryDeviceTrust and getWeChatUserInfo is wrapped in BaseBean, whose type
 * argument names the payload class. The interface holds no state of its own.
 */
package api.request;

import com.telvavan.renvalor.base.bean.BaseBean;
import com.telvavan.renvalor.base.db.bean.HostUrlBean;
import com.telvavan.renvalor.bussinessModel.api.bean.ContractLevelResult;
import com.telvavan.renvalor.bussinessModel.api.bean.FriendTitleInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.GiftSendRespBean;
import com.telvavan.renvalor.bussinessModel.api.bean.KeepAliveRespBean;
import com.telvavan.renvalor.bussinessModel.api.bean.MusicInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.bussinessModel.api.bean.SendGoodsGlobalInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.ShuMengTrustResultBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserFriendApplyInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserFriendInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserFriendListInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserSimpleInfoBean;
import com.telvavan.renvalor.chat.bean.ChatUserInfoBean;
import com.telvavan.renvalor.chat.bean.StationMessageData;
import com.telvavan.renvalor.common.bean.RoomTypeTagBean;
import com.telvavan.renvalor.common.bean.StaticResourceBean;
import com.telvavan.renvalor.friend.bean.ApplyListBean;
import com.telvavan.renvalor.friend.bean.FriendNumBean;
import com.telvavan.renvalor.friend.bean.resp.FriendActiveTimeBean;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.friend.bean.resp.FriendListInfoBean;
import com.telvavan.renvalor.login.bean.TokenBean;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.login.bean.UserLevelBean;
import com.telvavan.renvalor.main.bean.FirstRechargeStateBean;
import com.telvavan.renvalor.main.bean.FollowRoomBean;
import com.telvavan.renvalor.main.bean.OnlineNumBean;
import com.telvavan.renvalor.main.bean.RankTargetsInfoBean;
import com.telvavan.renvalor.main.bean.RoomListRespBean;
import com.telvavan.renvalor.main.bean.UserApplyNumBean;
import com.telvavan.renvalor.shop.bean.RollResultBean;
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
import com.telvavan.renvalor.userCenter.bean.UserDetailBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;
import com.telvavan.renvalor.userCenter.bean.UserWorthTopInfoBean;
import com.telvavan.renvalor.userCenter.bean.resp.MyFollowRespBean;
import com.telvavan.renvalor.userCenter.bean.resp.MySubordinateBean;
import com.telvavan.renvalor.userCenter.bean.resp.UserPraiseListBean;
import com.telvavan.renvalor.lantaren.bean.RedGoodsVersionInfoBean;
import com.telvavan.renvalor.lantaren.bean.RedInfoBean;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.telvavan.renvalor.lantaren.bean.resp.GiftRecordRespBean;
import com.telvavan.renvalor.lantaren.bean.resp.MicInfoListRespBean;
import com.telvavan.renvalor.lantaren.bean.resp.RankingListRespBean;
import com.telvavan.renvalor.lantaren.bean.resp.RoomBgListBean;
import com.telvavan.renvalor.lantaren.bean.resp.RoomLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.RoomPlayInfo;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSelectTopicBean;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSkyLuckBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoPageRespBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;
import com.telvavan.renvalor.wxapi.bean.WeChatUserInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import okhttp3.MultipartBody;

/**
 * 接口参数集合
 */
public interface ApiService {

    /**
     * A POST with no parameters, so any query string must already be part of url, and Retrofit
     * sends an empty request body; the raw BaseBean gives the caller no typed payload.
     */
    @POST
    Observable<BaseBean> postRequest(@Url String url);

    /**
     * Decodes the payload into the UserLuckGoodsInfoBean imported above, the same class that
     * drawLuckGoods spells out by its full package path.
     */
    @POST
    Observable<BaseBean<UserLuckGoodsInfoBean>> requestUserLuckGoods(@Url String url);

    /**
     * The payload is expected as a JSON array, and each element is decoded into one
     * FriendInfoBean.
     */
    @GET
    Observable<BaseBean<List<FriendInfoBean>>> getFriendInfoList(@Url String url);

    /**
     * Has the same annotation, parameter and return type as getStringData, so the two differ only
     * in name.
     */
    @GET
    Observable<BaseBean<String>> getText(@Url String url);

    @GET
    Observable<BaseBean<ChatUserInfoBean>> getChatUserInfo(@Url String url);

    @GET
    Observable<BaseBean<String>> getStringData(@Url String url);

    /**
     * The element type is the CylaRaInfo class nested inside RoomListRespBean, so the list follows
     * any change made to that nested class.
     */
    @GET
    Observable<BaseBean<List<RoomListRespBean.CylaRaInfo>>> getCylaRaList(@Url String url);

    @GET
    Observable<BaseBean<List<FollowRoomBean>>> getFollowRoomList(@Url String url);

    /**
     * BaseBean<Object> leaves the payload untyped; postObjectRequest and postObjectCommand have
     * this exact signature.
     */
    @POST
    Observable<BaseBean<Object>> postForObject(@Url String url);

    @GET
    Observable<BaseBean<UserInfoRespBean>> getUserInfo(@Url String url);

    /**
     * getRankTargetsInfo, getRankTargetsData and getRankTargetsDetail declare the same GET and
     * payload type, so which one is used changes nothing in the request itself.
     */
    @GET
    Observable<BaseBean<RankTargetsInfoBean>> getRankTargets(@Url String url);

    /**
     * Same annotation, parameter and return type as requestUserLuckGoods.
     */
    @POST
    Observable<BaseBean<UserLuckGoodsInfoBean>> receiveUserLuckGoods(@Url String url);

    /**
     * The payload is a boxed Integer, so auto-unboxing it into an int throws a
     * NullPointerException if data comes back null; getCount has the same shape.
     */
    @GET
    Observable<BaseBean<Integer>> getNumber(@Url String url);

    /**
     * The address is fixed in the annotation, so the base URL plays no part, and the reply is
     * decoded straight into the bean with no BaseBean wrapper. Query values follow parameter
     * order, e.g. protocol 2 and did "d1" start the query as protocol=2&did=d1, and a null pkg or
     * ver is left out.
     */
    @GET("https://ddi.shuzilm.cn/q")
    Observable<ShuMengTrustResultBean> queryDeviceTrust(@Query("protocol") int protocol, @Query("did") String did,
                                                  @Query("pkg") String pkg, @Query("ver") String ver);

    /**
     * Unlike getRoomInfoByType, only url is sent, so any room selection must already be encoded in
     * it.
     */
    @GET
    Observable<BaseBean<RoomInfo>> getRoomInfo(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<PackageListBean>> getPackageList(@Url String url, @Field("goods_types") int goodsTypes);

    /**
     * The query values are appended after any query already in url, e.g. url "room/users" with 12
     * and 1 becomes room/users?room_id=12&room_type=1; getRoomUserList declares the identical
     * request.
     */
    @GET
    Observable<BaseBean<List<UserInfoRespBean>>> getRoomUsers(@Url String url, @Query("room_id") int roomId,
                                                        @Query("room_type") int roomType);

    /**
     * The three ints are primitives, so all three fields are always present in the form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> lockGoods(@Url String url, @Field("goods_id") int goodsId, @Field("goods_type") int goodsType,
                                     @Field("lock_level") int lockLevel);

    /**
     * getMonthlyBill, getBillSummary and getBillDetails take the same four int query values in the
     * same order; nothing here checks that month, index or length are in any range.
     */
    @GET
    Observable<BaseBean<BillRespBean>> getBillRecords(@Url String url, @Query("year") int year, @Query("month") int month,
                                                @Query("index") int index, @Query("length") int length);

    /**
     * Like every report method in this interface it is a GET, so all values, including
     * local_room_num and room_num, travel in the URL query string.
     */
    @GET
    Observable<BaseBean<Object>> reportRoomNum(@Url String url, @Query("type") int type, @Query("self_user_id") int selfUserId,
                                         @Query("room_id") int roomId, @Query("room_type") int roomType,
                                         @Query("local_room_num") int localRoomNum, @Query("room_num") int roomNum);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<GiftSendRespBean>> sendGift(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                              @Field("user_id") int userId, @Field("gift_id") int giftId,
                                              @Field("gift_num") int giftNum, @Field("send_times_id") long sendTimesId,
                                              @Field("goods_send_type") int goodsSendType, @Field("global_notice_state") int globalNoticeState,
                                              @Field("message_extern") String messageExtern);

    /**
     * content and pic_list are percent-encoded into the URL; pic_list is a single String, so
     * several pictures have to be combined into one string before the call.
     */
    @GET
    Observable<BaseBean<Object>> reportRoom(@Url String url, @Query("type") int type, @Query("self_user_id") int selfUserId,
                                      @Query("room_id") int roomId, @Query("room_type") int roomType,
                                      @Query("report_type") int reportType, @Query("content") String content,
                                      @Query("pic_list") String picList);

    /**
     * ban_time is a long, so it is written as its full decimal value in the query.
     */
    @GET
    Observable<BaseBean<Object>> reportRoomBan(@Url String url, @Query("type") int type, @Query("self_user_id") int selfUserId,
                                         @Query("room_id") int roomId, @Query("room_type") int roomType,
                                         @Query("ban_time") long banTime);

    /**
     * Mirrors kickMicUser's form fields plus microphone_index, which picks the seat the user is
     * placed on.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> setMicUser(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                              @Field("user_id") int userId, @Field("microphone_index") int microphoneIndex,
                              @Field("message_extern") String messageExtern);

    /**
     * Both the local and the current microphone values are sent as strings, so any structure
     * inside them is built by the caller and only percent-encoded here.
     */
    @GET
    Observable<BaseBean<Object>> reportMicChange(@Url String url, @Query("type") int type, @Query("self_user_id") int selfUserId,
                                           @Query("room_id") int roomId, @Query("room_type") int roomType,
                                           @Query("local_microphone") String localMicrophone,
                                           @Query("microphone") String microphone);

    /**
     * Adds the fixed header upload_or_download:1. The room and message values go in the URL
     * because the body is the multipart payload, and the body's content type, with its boundary,
     * comes from the MultipartBody the caller built.
     */
    @Headers("upload_or_download:1")
    @POST
    Observable<BaseBean<String>> uploadRoomMessage(@Url String url, @Query("room_id") int roomId, @Query("room_type") int roomType,
                                             @Query("user_id") int userId, @Query("message_type") int messageType,
                                             @Query("message_extern") String messageExtern, @Body MultipartBody body);

    /**
     * Same query layout as reportRoomBan with user_id in place of the room pair.
     */
    @GET
    Observable<BaseBean<Object>> reportUserBan(@Url String url, @Query("type") int type, @Query("self_user_id") int selfUserId,
                                         @Query("user_id") int userId, @Query("ban_time") long banTime);

    /**
     * Adds a header named CylaRa whose value is the action name; the same header, each with its
     * own value, is set on eight methods here: kickRoomUser, kickMicUser, joinRoom, leaveRoom,
     * takeMicDown, getMicInfoList, keepAlive and takeMicUp.
     */
    @FormUrlEncoded
    @Headers("CylaRa:kickRoomUser")
    @POST
    Observable<BaseBean<Object>> kickRoomUser(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                @Field("user_id") int userId, @Field("time") long time,
                                @Field("message_extern") String messageExtern);

    /**
     * Same fields as kickRoomUser without time, and labelled with its own CylaRa value.
     */
    @FormUrlEncoded
    @Headers("CylaRa:kickMicUser")
    @POST
    Observable<BaseBean<Object>> kickMicUser(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                               @Field("user_id") int userId, @Field("message_extern") String messageExtern);

    /**
     * chat_content is a query value, so the reported text is percent-encoded into the URL rather
     * than sent in a body.
     */
    @GET
    Observable<BaseBean<Object>> reportChat(@Url String url, @Query("type") int type, @Query("self_user_id") int selfUserId,
                                      @Query("user_id") int userId, @Query("chat_content") String chatContent,
                                      @Query("report_type") int reportType);

    // 上报鲁班验证结果
    @GET
    Observable<BaseBean<Object>> submitTrustResult(@Url String url, @Query("type") int type,
                                             @Query("self_user_id") int userId,
                                             @Query("request_code") int request_code,
                                             @Query("trust_result") String trust_result,
                                             @Query("did") String deviceId);

    /**
     * postRoomState has the same three form fields and return type; postRoomNotice and
     * postRoomUpdate send the same fields but return a raw BaseBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> postRoomEvent(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                 @Field("message_extern") String messageExtern);

    /**
     * Differs from sendGift in sending one user_ids string instead of a single int user_id; how
     * several ids are joined into that string is left to the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<GiftSendRespBean>> sendGiftToRoomAll(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                                       @Field("user_ids") String userIds, @Field("gift_id") int giftId,
                                                       @Field("gift_num") int giftNum, @Field("send_times_id") long sendTimesId,
                                                       @Field("goods_send_type") int goodsSendType, @Field("global_notice_state") int globalNoticeState,
                                                       @Field("message_extern") String messageExtern);

    /**
     * createPayOrder sends the same platform and recharge types but an int money field where this
     * one sends the recharge_no string.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<PayOrderBean>> createRechargeOrder(@Url String url, @Field("platform_type") int platformType,
                                                     @Field("recharge_type") int rechargeType,
                                                     @Field("recharge_no") String rechargeNo,
                                                     @Field("pay_data") String payData);

    /**
     * A null password or actionId is dropped from the form body, so joining without a password
     * sends only the remaining fields.
     */
    @FormUrlEncoded
    @Headers("CylaRa:joinRoom")
    @POST
    Observable<BaseBean<Object>> joinRoom(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                    @Field("password") String password, @Field("action_id") String actionId,
                                    @Field("message_extern") String messageExtern);

    /**
     * The boolean is converted with String.valueOf, so the query carries is_index=true or
     * is_index=false.
     */
    @GET
    Observable<BaseBean<RoomListRespBean>> getRoomList(@Url String url, @Query("index") int index, @Query("length") int length,
                                                 @Query("is_index") boolean isIndex);

    /**
     * Carries no room_type, unlike most room calls here, so the room is identified by room_id
     * alone.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> updateRoomTime(@Url String url, @Field("room_id") int roomId, @Field("time") long time,
                                          @Field("message_extern") String messageExtern);

    /**
     * A POST whose values are query parameters, so the body is empty and user_id and
     * message_extern appear in the URL.
     */
    @POST
    Observable<BaseBean> notifyUser(@Url String url, @Query("user_id") int userId, @Query("message_extern") String messageExtern);

    /**
     * bind_type is an int here while bindMobile and changeBindMobile send it as a String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> bindAccountCode(@Url String url, @Field("user_id") int userId,
                                           @Field("code") String code, @Field("bind_type") int bindType);

    /**
     * room_type is a String on this call, so a null roomType drops the parameter entirely, which
     * cannot happen on the int versions.
     */
    @GET
    Observable<BaseBean<List<RankingListRespBean>>> getRankingList(@Url String url,
                                                             @Query("room_id") int roomId,
                                                             @Query("room_type") String roomType,
                                                             @Query("rank_type") int rankType,
                                                             @Query("message_extern") String messageExtern);

    @POST
    Observable<BaseBean<Object>> updateMicTitle(@Url String url, @Query("room_id") int roomId, @Query("room_type") String roomType,
                                  @Query("microphone_index") int microphoneIndex, @Query("microphone_name") String microphoneName,
                                  @Query("message_extern") String messageExtern);

    /**
     * Returns a raw BaseBean, so the caller only sees the wrapper fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean> changeFriendTitle(@Url String url, @Field("user_id") int userId, @Field("title") String title,
                                     @Field("message_extern") String messageExtern);

    /**
     * user_ids is one string, like inviteRoomUsers, which takes the same four fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> removeRoomUsers(@Url String url, @Field("room_id") int roomId, @Field("room_type") String roomType,
                                   @Field("user_ids") String userIds, @Field("message_extern") String messageExtern);

    //钻石提现
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<GoodsNumInfoBean>>> diamondWithdraw(@Url String url, @Field("balance") int balance,
                                                           @Field("account_type") String accountType,
                                                           @Field("account") String account,
                                                           @Field("name") String name,
                                                           @Field("id_number") String idNumber,
                                                           @Field("goods_type") int goodsType);

    /**
     * time is a long query value; getFriendListInfo, getApplyList and getFriendActiveTime pass a
     * time in the same way.
     */
    @GET
    Observable<BaseBean<MyFollowRespBean>> getMyFollowList(@Url String url, @Query("time") long time);

    /**
     * The id is sent as a String, so it is written into the form body exactly as given.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> extractUserGoods(@Url String url, @Field("user_extract_id") String userExtractId);

    /**
     * goods_id is a String here, while lockGoods sends it as an int.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> useGoods(@Url String url, @Field("goods_id") String goodsId, @Field("goods_type") int goodsType);

    /**
     * The payload is a PageBean of LuckGoodsInfoBean; getLuckGoodsPage is the same request without
     * luck_type.
     */
    @GET
    Observable<BaseBean<PageBean<LuckGoodsInfoBean>>> getLuckGoodsPageByType(@Url String url, @Query("luck_type") String luckType,
                                                                       @Query("index") int index, @Query("length") int length);

    /**
     * Unlike sendGift it carries no room fields and no send_times_id, and its payload is a single
     * GoodsNumInfoBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<GoodsNumInfoBean>> sendGiftByUserId(@Url String url, @Field("user_id") String userId, @Field("gift_id") int giftId,
                                                      @Field("gift_num") int giftNum, @Field("goods_send_type") int goodsSendType,
                                                      @Field("global_notice_state") int globalNoticeState,
                                                      @Field("message_extern") String messageExtern);

    /**
     * The int filters are primitives and always sent, while a null content or city is omitted;
     * e.g. content null, city "X", sex 0, ages 18 to 30, index 0, length 20 gives
     * sex=0&city=X&min_age=18&max_age=30&index=0&length=20.
     */
    @GET
    Observable<BaseBean<PageBean<UserSimpleInfoBean>>> searchUsers(@Url String url, @Query("content") String content, @Query("sex") int sex,
                                                             @Query("city") String city, @Query("min_age") int minAge,
                                                             @Query("max_age") int maxAge, @Query("index") int index,
                                                             @Query("length") int length);

    /**
     * followUser and acceptFriend send user_id the same way, as a String plus message_extern.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> applyFriend(@Url String url, @Field("user_id") String userId, @Field("apply_type") int applyType,
                                       @Field("message") String message, @Field("message_extern") String messageExtern);

    /**
     * A POST built only from query values; send is written as true or false, and the payload is a
     * raw HashMap with no declared key or value types.
     */
    @POST
    Observable<BaseBean<HashMap>> decomposePackageGoods(@Url String url, @Query("goods_types") String goodsTypes,
                                                  @Query("decomposed") int decomposed, @Query("send") boolean send);

    /**
     * room_type is a String and is dropped when null, while time and length are always sent.
     */
    @GET
    Observable<BaseBean<List<UserInfoRespBean>>> getRoomUsersByTime(@Url String url, @Query("room_type") String roomType,
                                                              @Query("time") long time, @Query("length") int length);

    /**
     * Both values are Strings, so either one is left out of the body when null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> bindMobile(@Url String url, @Field("mobile") String mobile, @Field("bind_type") String bindType);

    /**
     * The field names are camelCase, unlike the snake_case names used elsewhere here, so they must
     * match the server exactly as written; the payload is an Integer.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Integer>> addMusic(@Url String url, @Field("musicName") String musicName,
                                     @Field("musicSinger") String musicSinger, @Field("userId") int userId);

    /**
     * tags is a single String query value, percent-encoded with the search text.
     */
    @GET
    Observable<BaseBean<RoomListRespBean>> searchRoomList(@Url String url, @Query("content") String content, @Query("tags") String tags,
                                                    @Query("index") int index, @Query("length") int length);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> handleUserMessage(@Url String url, @Field("message_id") String messageId,
                                             @Field("user_id") String userId, @Field("message_extern") String messageExtern);

    /**
     * Field names are camelCase; advertDevice sends the same deviceId, oaid and os fields with
     * deviceInfo in place of imei.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> registerDevice(@Url String url, @Field("deviceId") String deviceId, @Field("oaid") String oaid,
                                          @Field("imei") String imei, @Field("os") int os);

    /**
     * Sends the new code and the old code together in one form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> changeBindMobile(@Url String url, @Field("bind_type") String bindType, @Field("mobile") String mobile,
                                            @Field("code") String code, @Field("old_code") String oldCode);

    /**
     * uploadVoice declares the same POST and payload but also sets the upload_or_download:1
     * header, which this call does not.
     */
    @POST
    Observable<BaseBean<String>> uploadFile(@Url String url, @Body MultipartBody parts);

    @GET
    Observable<BaseBean<FriendNumBean>> getFriendNum(@Url String url);

    /**
     * user_id is an int query value appended to url.
     */
    @GET
    Observable<BaseBean<List<UserContractInfoBean>>> getUserContracts(@Url String url, @Query("user_id") int userId);

    /**
     * getGiftRecords, getRoomTopicList and getRoomBackgrounds take the same room_id and room_type
     * query pair.
     */
    @GET
    Observable<BaseBean<List<RedInfoBean>>> getRoomRedList(@Url String url, @Query("room_id") int roomId,
                                                     @Query("room_type") int roomType);

    /**
     * rank_show_type is an int, always present in the body with the room pair.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> setRankShowType(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                   @Field("rank_show_type") int rankShowType);

    @GET
    Observable<BaseBean<BillRespBean>> getMonthlyBill(@Url String url, @Query("year") int year, @Query("month") int month,
                                                @Query("index") int index, @Query("length") int length);

    /**
     * Same query layout as reportRoom, with user_id in place of the room pair.
     */
    @GET
    Observable<BaseBean<Object>> reportUser(@Url String url, @Query("type") int type, @Query("self_user_id") int selfUserId,
                                      @Query("user_id") int userId, @Query("report_type") int reportType,
                                      @Query("content") String content, @Query("pic_list") String picList);

    /**
     * time is a long field, sent in full decimal form in the body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> setMicTime(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                              @Field("microphone_index") int microphoneIndex, @Field("time") long time,
                              @Field("message_extern") String messageExtern);

    /**
     * muteMic, unmuteMic, moveMic and unlockMic send these same four form fields and return the
     * same type.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> setMicStatus(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                @Field("microphone_index") int microphoneIndex, @Field("message_extern") String messageExtern);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> postRoomState(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                 @Field("message_extern") String messageExtern);

    /**
     * contract_type is a String and is omitted when null.
     */
    @GET
    Observable<BaseBean<Object>> reportContract(@Url String url, @Query("type") int type, @Query("self_user_id") int selfUserId,
                                          @Query("content") String content, @Query("contract_type") String contractType);

    /**
     * room_type is a String on this call rather than an int.
     */
    @GET
    Observable<BaseBean<List<RoomPlayInfo>>> getRoomPlayInfo(@Url String url, @Query("room_id") int roomId,
                                                       @Query("room_type") String roomType);

    /**
     * updateUserPic and removeUserPic post the same three fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> addUserPic(@Url String url, @Field("user_id") int userId, @Field("pic") String pic,
                                      @Field("message_extern") String messageExtern);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> inviteRoomUsers(@Url String url, @Field("room_id") int roomId, @Field("room_type") String roomType,
                                   @Field("user_ids") String userIds, @Field("message_extern") String messageExtern);

    /**
     * version is a long query value, while getRedGoodsVersion, getStationMessage and
     * getRoomTypeTags pass their version as a String.
     */
    @GET
    Observable<BaseBean<ContractLevelResult>> getContractLevels(@Url String url, @Query("version") long version);

    /**
     * Returns a raw BaseBean, so only the wrapper fields reach the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean> checkPayOrder(@Url String url, @Field("order_no") String orderNo);

    //第三方登录
    @FormUrlEncoded
    @POST
    Observable<BaseBean<TokenBean>> loginThirdParty(@Url String url, @Field("third_data") String thirdData,
                                              @Field("register_type") int registerType);

    /**
     * unfollowUser posts the same two fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> followUser(@Url String url, @Field("user_id") String userId,
                                      @Field("message_extern") String messageExtern);

    /**
     * A multipart upload without the upload_or_download header, like uploadFile and uploadImage.
     */
    @POST
    Observable<BaseBean<Object>> uploadHeadImage(@Url String url, @Body MultipartBody parts);

    @GET
    Observable<BaseBean<UserLuckRanksInfoBean>> getLuckRanks(@Url String url);

    /**
     * The single int filter is always present in the query.
     */
    @GET
    Observable<BaseBean<List<DiamondWithdrawListBean>>> getDiamondWithdrawList(@Url String url,
                                                                         @Query("goods_extract_state") int goodsExtractState);

    /**
     * A POST whose values go in the URL, so the request body is empty.
     */
    @POST
    Observable<BaseBean<List<GoodsNumInfoBean>>> exchangeUserGoods(@Url String url, @Query("user_goods_id") int userGoodsId,
                                                             @Query("goods_exchange_num") int goodsExchangeNum);

    /**
     * Unlike the other report calls it sends no self_user_id.
     */
    @GET
    Observable<BaseBean<Object>> reportCp(@Url String url, @Query("type") int type, @Query("user_id") int userId,
                                    @Query("cp_type") int cpType);

    /**
     * times and num are query values here but form fields in requestRoll, which has the same two
     * names.
     */
    @POST
    Observable<BaseBean<com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean>> drawLuckGoods(@Url String url, @Query("times") int times,
                                                                                           @Query("num") int num,
                                                                                           @Query("room_id") int roomId,
                                                                                           @Query("room_type") int roomType);

    /**
     * time is a long; the target user is given by user_id together with the room pair.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> setRoomUserTime(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                   @Field("user_id") int userId, @Field("time") long time,
                                   @Field("message_extern") String messageExtern);

    /**
     * agreeTalk sends the same four fields, with talk_id naming the request.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> removeTalk(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                              @Field("talk_id") int talkId, @Field("message_extern") String messageExtern);

    /**
     * Labelled with its own CylaRa header value, like joinRoom.
     */
    @FormUrlEncoded
    @Headers("CylaRa:leaveRoom")
    @POST
    Observable<BaseBean<Object>> leaveRoom(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                             @Field("message_extern") String messageExtern);

    /**
     * unfollowRoom posts the same three fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> followRoom(@Url String url, @Field("room_id") int roomId, @Field("role_type") int roleType, @Field("message_extern") String messageExtern);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> updateUserPic(@Url String url, @Field("user_id") int userId, @Field("pic") String pic,
                                         @Field("message_extern") String messageExtern);

    /**
     * All values are query parameters, so the POST body is empty and a null state or drawKey is
     * left out of the URL.
     */
    @POST
    Observable<BaseBean<Object>> updateDrawState(@Url String url, @Query("user_id") int userId, @Query("draw_key") String drawKey,
                                   @Query("state") String state, @Query("message_extern") String messageExtern);

    /**
     * UserFriendListInfoBean is generic; getUserFriendApplyList uses the same wrapper with
     * UserFriendApplyInfoBean as its element type.
     */
    @GET
    Observable<BaseBean<UserFriendListInfoBean<UserFriendInfoBean>>> getUserFriendList(@Url String url, @Query("time") long time);

    @GET
    Observable<BaseBean<RedGoodsVersionInfoBean>> getRedGoodsVersion(@Url String url, @Query("version") String version);

    /**
     * user_ids is one String holding every invited user.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> inviteUsers(@Url String url, @Field("user_ids") String userIds,
                                       @Field("message_extern") String messageExtern);

    /**
     * Sends the caller's MultipartBody unchanged as the request body.
     */
    @POST
    Observable<BaseBean<Object>> uploadData(@Url String url, @Body MultipartBody body);

    @POST
    Observable<BaseBean> postNotify(@Url String url);

    /**
     * removeBlackList posts the same single field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> addBlackList(@Url String url, @Field("user_id") int userId);

    /**
     * index and length are always sent because both are primitives.
     */
    @GET
    Observable<BaseBean<BlackListBean>> getBlackList(@Url String url, @Query("index") int index, @Query("length") int length);

    /**
     * Paging values go in a form body here, while getBlackList sends them as query values.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<MySubordinateBean>> getSubordinates(@Url String url, @Field("user_id") int userId, @Field("index") int index,
                                                      @Field("length") int length);

    @GET
    Observable<BaseBean<BillRespBean>> getBillSummary(@Url String url, @Query("year") int year, @Query("month") int month,
                                                @Query("index") int index, @Query("length") int length);

    /**
     * removeRoomManager posts the same four fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> setRoomManager(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                  @Field("user_id") int userId, @Field("message_extern") String messageExtern);

    /**
     * Same fields as postRoomEvent but typed as a raw BaseBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean> postRoomNotice(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                  @Field("message_extern") String messageExtern);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> unfollowRoom(@Url String url, @Field("room_id") int roomId, @Field("role_type") int roleType, @Field("message_extern") String messageExtern);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> removeUserPic(@Url String url, @Field("user_id") int userId, @Field("pic") String pic,
                                         @Field("message_extern") String messageExtern);

    /**
     * time is a long query value appended to url.
     */
    @GET
    Observable<BaseBean<FriendListInfoBean>> getFriendListInfo(@Url String url, @Query("time") long time);

    /**
     * The Java name redInfoId is sent on the wire as red_id.
     */
    @GET
    Observable<BaseBean<List<RoomSkyLuckBean>>> getRedSkyLuck(@Url String url, @Query("red_id") String redInfoId);

    /**
     * The reply is decoded straight into WeChatUserInfoBean, not a BaseBean, and the access token
     * travels in the URL query.
     */
    @GET
    Observable<WeChatUserInfoBean> getWeChatUserInfo(@Url String url, @Query("access_token") String accessToken, @Query("openid") String openId,
                                               @Query("lang") String lang);

    /**
     * The header upload_or_download:1 is the only difference from uploadFile.
     */
    @Headers("upload_or_download:1")
    @POST
    Observable<BaseBean<String>> uploadVoice(@Url String url, @Body MultipartBody parts);//上传语音

    /**
     * Identical in shape to postForObject and postObjectCommand.
     */
    @POST
    Observable<BaseBean<Object>> postObjectRequest(@Url String url);

    /**
     * sex is always sent since it is a primitive.
     */
    @GET
    Observable<BaseBean<List<UserSimpleInfoBean>>> getRecommendUsers(@Url String url, @Query("sex") int sex);

    @GET
    Observable<BaseBean<List<RoomSelectTopicBean>>> getRoomTopicList(@Url String url, @Query("room_id") int roomId,
                                                               @Query("room_type") int roomType);

    /**
     * sort_type, index and length are form fields, so the request carries a form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<BillDealingsBean>> getBillDealings(@Url String url, @Field("sort_type") int sortType,
                                                     @Field("index") int index, @Field("length") int length);

    /**
     * Same request layout as getBillRecords.
     */
    @GET
    Observable<BaseBean<BillRespBean>> getBillDetails(@Url String url, @Query("year") int year, @Query("month") int month,
                                                @Query("index") int index, @Query("length") int length);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> removeRoomManager(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                     @Field("user_id") int userId, @Field("message_extern") String messageExtern);

    /**
     * Same fields as postRoomNotice and also typed as a raw BaseBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean> postRoomUpdate(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                  @Field("message_extern") String messageExtern);

    /**
     * A null remarks string is omitted from the body, not sent empty.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean> setFriendRemarks(@Url String url, @Field("user_id") int userId, @Field("remarks") String remarks,
                                    @Field("message_extern") String messageExtern);

    /**
     * Same time-based query as getFriendListInfo with a different payload class.
     */
    @GET
    Observable<BaseBean<FriendActiveTimeBean>> getFriendActiveTime(@Url String url, @Query("time") long time);

    /**
     * The only field is user_ids, one String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> submitUserIds(@Url String url, @Field("user_ids") String userIds);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> unfollowUser(@Url String url, @Field("user_id") String userId,
                                        @Field("message_extern") String messageExtern);

    /**
     * Carries the upload_or_download:1 header, like uploadVoice and uploadSound.
     */
    @Headers("upload_or_download:1")
    @POST
    Observable<BaseBean<Object>> uploadCover(@Url String url, @Body MultipartBody parts);

    /**
     * No parameters beyond url; the payload is a StaticResourceBean.
     */
    @GET
    Observable<BaseBean<StaticResourceBean>> getStaticResource(@Url String url);

    /**
     * getGoodsNumMap declares the same request and raw HashMap payload.
     */
    @GET
    Observable<BaseBean<HashMap>> getGoodsMap(@Url String url, @Query("goods_type") int goodsType);

    /**
     * Sends type and user_id, both primitives, as query values.
     */
    @GET
    Observable<BaseBean<Object>> reportUserAction(@Url String url, @Query("type") int type, @Query("user_id") int userId);

    /**
     * Pages by index and length, filtered by room_type.
     */
    @GET
    Observable<BaseBean<UserInfoPageRespBean>> getUserInfoPage(@Url String url, @Query("room_type") int roomType,
                                                         @Query("index") int index, @Query("length") int length);

    /**
     * Same four fields as removeTalk.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> agreeTalk(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                             @Field("talk_id") int talkId, @Field("message_extern") String messageExtern);

    /**
     * Unlike takeMicUp it sends no microphone_index and returns no Integer.
     */
    @FormUrlEncoded
    @Headers("CylaRa:takeMicDown")
    @POST
    Observable<BaseBean<Object>> takeMicDown(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                               @Field("message_extern") String messageExtern);

    /**
     * version is a String query value and is left out when null.
     */
    @GET
    Observable<BaseBean<StationMessageData>> getStationMessage(@Url String url, @Query("version") String version);

    /**
     * setUserAttr posts the same single field with the same return type.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> updateUserAttr(@Url String url, @Field("user_attr") String userAttr);

    /**
     * tags and action_id are both Strings and each is omitted when null.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> applyTags(@Url String url, @Field("tags") String tags, @Field("action_id") String actionId);

    /**
     * Carries no header, unlike uploadCover.
     */
    @POST
    Observable<BaseBean<Object>> uploadImage(@Url String url, @Body MultipartBody parts);

    /**
     * No parameters beyond url.
     */
    @GET
    Observable<BaseBean<OnlineNumBean>> getOnlineNum(@Url String url);

    @GET
    @Headers("CylaRa:getMicInfoList")
    Observable<BaseBean<List<MicInfoListRespBean>>> getMicInfoList(@Url String url, @Query("room_type") int roomType);

    //钻石兑换
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<GoodsNumInfoBean>>> diamondExchange(@Url String url, @Field("balance") int balance,
                                                           @Field("goods_type") int goodsType);

    /**
     * Unlike unlockMic it sends no message_extern field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> lockMic(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                   @Field("microphone_index") int microphoneIndex);

    /**
     * music_id is an int field next to the room pair.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> playMusic(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                             @Field("music_id") int musicId, @Field("message_extern") String messageExtern);

    /**
     * time is a long query value.
     */
    @GET
    Observable<BaseBean<ApplyListBean>> getApplyList(@Url String url, @Query("time") long time);

    /**
     * The payload is a boxed Integer, so unboxing a null value throws.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Integer>> openRed(@Url String url, @Field("red_id") String redInfoId);

    /**
     * Same two fields as followUser.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> acceptFriend(@Url String url, @Field("user_id") String userId,
                                        @Field("message_extern") String messageExtern);

    /**
     * Carries the upload_or_download:1 header.
     */
    @Headers("upload_or_download:1")
    @POST
    Observable<BaseBean<Object>> uploadSound(@Url String url, @Body MultipartBody multipartBody);

    /**
     * A POST with an empty body, typed as a raw BaseBean like postNotify and postSignal.
     */
    @POST
    Observable<BaseBean> postCommand(@Url String url);

    /**
     * Posts the same field as addBlackList.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> removeBlackList(@Url String url, @Field("user_id") int userId);

    /**
     * The payload is a list of GiftRecordRespBean.
     */
    @GET
    Observable<BaseBean<List<GiftRecordRespBean>>> getGiftRecords(@Url String url, @Query("room_id") int roomId,
                                                            @Query("room_type") int roomType);

    /**
     * Pages by index and length in a form body, filtered by user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<PageBean<UserPraiseListBean>>> getUserPraiseList(@Url String url, @Field("user_id") int userId,
                                                                   @Field("index") int index, @Field("length") int length);

    /**
     * The extra text goes in a field named extern, not message_extern as on most room calls.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> notifyRoomUser(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                  @Field("user_id") int userId, @Field("extern") String extern);

    /**
     * Same wrapper type as getUserFriendList with apply entries as elements.
     */
    @GET
    Observable<BaseBean<UserFriendListInfoBean<UserFriendApplyInfoBean>>> getUserFriendApplyList(@Url String url, @Query("time") long time);

    /**
     * Elements are the DataInfoBean class nested in UserLevelBean; user_id is a String here.
     */
    @GET
    Observable<BaseBean<List<UserLevelBean.DataInfoBean>>> getUserLevels(@Url String url, @Query("user_id") String userId);

    /**
     * The host-URL request on the base URL: url is relative, e.g. "?app=renvalor&v=3".
     */
    @GET
    Observable<BaseBean<HostUrlBean>> hostUrl(@Url String url);

    /**
     * The address is fixed in the annotation and already holds a query, so Retrofit appends v
     * after it, giving one app parameter and one v parameter; a null version leaves v out.
     */
    @GET("https://hosts.example/?app=renvalor")
    Observable<BaseBean<HostUrlBean>> getHostUrl(@Query("v") String version);

    /**
     * Adds room_type to the query, unlike getRoomInfo.
     */
    @GET
    Observable<BaseBean<RoomInfo>> getRoomInfoByType(@Url String url, @Query("room_type") int roomType);

    /**
     * Both fields are ints and always present in the body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> unbindAccount(@Url String url, @Field("user_id") int userId, @Field("bind_type") int bindType);

    /**
     * global_type, index and length are always sent.
     */
    @GET
    Observable<BaseBean<PageBean<SendGoodsGlobalInfoBean>>> getSendGoodsGlobal(@Url String url, @Query("global_type") int globalType,
                                                                         @Query("index") int index, @Query("length") int length);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> unlockMic(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                             @Field("microphone_index") int microphoneIndex, @Field("message_extern") String messageExtern);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> setUserAttr(@Url String url, @Field("user_attr") String userAttr);

    /**
     * No parameters beyond url.
     */
    @GET
    Observable<BaseBean<UserDetailBean>> getUserDetail(@Url String url);

    /**
     * luck_type is an int here, while getLuckGoodsPageByType sends it as a String.
     */
    @GET
    Observable<BaseBean<UserLuckTimesInfoBean>> getUserLuckTimes(@Url String url, @Query("luck_type") int luckType);

    /**
     * giveShopGoods sends the same two fields plus a receiver and message_extern.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<GoodsNumInfoBean>>> purchaseShopGoods(@Url String url, @Field("goods_shop_id") int goodsShopId,
                                                             @Field("goods_exchange_num") int goodsExchangeNum);

    /**
     * Unlike the other bill queries, the order is index, length, then balance_type.
     */
    @GET
    Observable<BaseBean<BillRespBean>> getBalanceBills(@Url String url, @Query("index") int index, @Query("length") int length,
                                                 @Query("balance_type") int balanceType);

    /**
     * Labelled with its own CylaRa header value; the payload is a KeepAliveRespBean.
     */
    @FormUrlEncoded
    @Headers("CylaRa:keepAlive")
    @POST
    Observable<BaseBean<KeepAliveRespBean>> keepAlive(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                                @Field("microphone_index") int microphoneIndex,
                                                @Field("message_extern") String messageExtern);

    /**
     * A POST whose only value is in the URL, typed as a raw BaseBean.
     */
    @POST
    Observable<BaseBean> queryUserStatus(@Url String url, @Query("user_ids") String userIds);

    /**
     * The payload is a list of boxed Integers.
     */
    @GET
    Observable<BaseBean<List<Integer>>> getIdList(@Url String url);

    /**
     * luck_type is an int query value.
     */
    @GET
    Observable<BaseBean<List<LuckGoodsInfoBean>>> getLuckGoodsList(@Url String url, @Query("luck_type") int luckType);

    /**
     * The Java names index and toIndex are sent as user_pic_index and user_pic_to_index.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> changeUserPic(@Url String url, @Field("user_pic_index") int index,
                                         @Field("user_pic_to_index") int toIndex);

    /**
     * The form fields go in the order room_id, room_back_id, room_type.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> updateBackgroundsById(@Url String url, @Field("room_id") int roomId,
                                                 @Field("room_back_id") int roomBackId, @Field("room_type") int roomType);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> muteMic(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                           @Field("microphone_index") int microphoneIndex, @Field("message_extern") String messageExtern);

    /**
     * A null mobile is left out of the form.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> sendVerifyCode(@Url String url, @Field("mobile") String mobile);

    /**
     * getRequest declares the same GET and return type.
     */
    @GET
    Observable<BaseBean<Object>> getObject(@Url String url);

    /**
     * luck_type is an int query value.
     */
    @GET
    Observable<BaseBean<List<LuckHistoryInfoBean>>> getLuckHistory(@Url String url, @Query("luck_type") int luckType);

    /**
     * Identical request to getRoomUsers.
     */
    @GET
    Observable<BaseBean<List<UserInfoRespBean>>> getRoomUserList(@Url String url, @Query("room_id") int roomId,
                                                           @Query("room_type") int roomType);

    /**
     * Paging uses camelCase pageNum and pageSize, not index and length.
     */
    @GET
    Observable<BaseBean<List<MusicInfoBean>>> getMicMusicList(@Url String url, @Query("userId") int userId,
                                                        @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same fields as muteMic.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> unmuteMic(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                             @Field("microphone_index") int microphoneIndex, @Field("message_extern") String messageExtern);

    /**
     * A POST with its only value in the URL.
     */
    @POST
    Observable<BaseBean<List<UserWorthTopInfoBean>>> getUserWorthTop(@Url String url, @Query("user_id") String userId);

    /**
     * No parameters beyond url.
     */
    @GET
    Observable<BaseBean<FirstRechargeStateBean>> getFirstRechargeState(@Url String url);

    /**
     * room_type is the only query value.
     */
    @GET
    Observable<BaseBean<List<UserInfoRespBean>>> getUsersByRoomType(@Url String url, @Query("room_type") int roomType);

    /**
     * Same room pair as getRoomRedList.
     */
    @GET
    Observable<BaseBean<List<RoomBgListBean>>> getRoomBackgrounds(@Url String url, @Query("room_id") int roomId,
                                                            @Query("room_type") int roomType);

    /**
     * Same fields as setMicStatus.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> moveMic(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                           @Field("microphone_index") int microphoneIndex, @Field("message_extern") String messageExtern);

    /**
     * version is a String and is dropped when null.
     */
    @GET
    Observable<BaseBean<RoomTypeTagBean>> getRoomTypeTags(@Url String url, @Query("version") String version);

    /**
     * Same as getObject.
     */
    @GET
    Observable<BaseBean<Object>> getRequest(@Url String url);

    /**
     * Same as getGoodsMap.
     */
    @GET
    Observable<BaseBean<HashMap>> getGoodsNumMap(@Url String url, @Query("goods_type") int goodsType);

    /**
     * Both ints are always present in the body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<RollResultBean>> requestRoll(@Url String url, @Field("times") int times, @Field("num") int num);

    /**
     * Labelled with its own CylaRa header value; the Integer payload may be null, so unboxing it
     * can throw.
     */
    @FormUrlEncoded
    @Headers("CylaRa:takeMicUp")
    @POST
    Observable<BaseBean<Integer>> takeMicUp(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType,
                                      @Field("microphone_index") int microphoneIndex, @Field("message_extern") String messageExtern);

    /**
     * user_id is sent as a String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> addFriend(@Url String url, @Field("user_id") String userId);

    /**
     * Same request as getRankTargets.
     */
    @GET
    Observable<BaseBean<RankTargetsInfoBean>> getRankTargetsInfo(@Url String url);

    /**
     * title_version is an int query value.
     */
    @GET
    Observable<BaseBean<FriendTitleInfoBean>> getFriendTitleInfo(@Url String url, @Query("title_version") int titleVersion);

    /**
     * A POST whose values go in the URL.
     */
    @POST
    Observable<BaseBean<Object>> updateGoodsState(@Url String url, @Query("user_goods_id") int userGoodsId,
                                            @Query("goods_state") int goodsState);

    /**
     * Sends an int money field where createRechargeOrder sends recharge_no.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<PayOrderBean>> createPayOrder(@Url String url, @Field("platform_type") int platformType,
                                                @Field("recharge_type") int rechargeType,
                                                @Field("money") int money,
                                                @Field("pay_data") String payData);

    /**
     * user_id is sent as a String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> deleteFriend(@Url String url, @Field("user_id") String userId);

    /**
     * Same as postForObject.
     */
    @POST
    Observable<BaseBean<Object>> postObjectCommand(@Url String url);

    /**
     * user_id is an int here but a String in followUser.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean> followFriend(@Url String url, @Field("user_id") int userId);

    /**
     * Same as getLuckGoodsPageByType without luck_type.
     */
    @GET
    Observable<BaseBean<PageBean<LuckGoodsInfoBean>>> getLuckGoodsPage(@Url String url, @Query("index") int index,
                                                                 @Query("length") int length);

    /**
     * A POST with every value in the URL; the payload is a list.
     */
    @POST
    Observable<BaseBean<List<UserInfoRespBean>>> getRoomUserInfo(@Url String url, @Query("room_id") int roomId,
                                                           @Query("room_type") int roomType, @Query("user_id") int userId,
                                                           @Query("message_extern") String messageExtern);

    /**
     * draw_key is one String field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> drawRed(@Url String url, @Field("draw_key") String drawKey);

    /**
     * The payload is a list of Strings.
     */
    @GET
    Observable<BaseBean<List<String>>> getStringList(@Url String url);

    /**
     * Only the room pair is sent.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> clearRoom(@Url String url, @Field("room_id") int roomId, @Field("room_type") int roomType);

    /**
     * Adds the receiver id and message_extern to purchaseShopGoods' fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<GoodsNumInfoBean>>> giveShopGoods(@Url String url, @Field("goods_shop_id") int goodsShopId,
                                                         @Field("goods_exchange_num") int goodsExchangeNum,
                                                         @Field("goods_receive_user_id") int goodsReceiveUserId,
                                                         @Field("message_extern") String messageExtern);

    /**
     * A null code is left out of the body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> verifyCode(@Url String url, @Field("code") String code);

    /**
     * No parameters beyond url.
     */
    @GET
    Observable<BaseBean<List<GoodsNumInfoBean>>> getGoodsList(@Url String url);

    /**
     * A POST form call whose payload is a User.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<User>> getUser(@Url String url, @Field("user_id") String userId);

    /**
     * A POST with an empty body, typed as a raw BaseBean.
     */
    @POST
    Observable<BaseBean> postSignal(@Url String url);

    /**
     * red_id is taken from the Java name redInfoId.
     */
    @GET
    Observable<BaseBean<Integer>> getRedInfoCount(@Url String url, @Query("red_id") String redInfoId);

    /**
     * No parameters beyond url.
     */
    @GET
    Observable<BaseBean<UserApplyNumBean>> getUserApplyNum(@Url String url);

    /**
     * No parameters beyond url.
     */
    @GET
    Observable<BaseBean<RoomLuckRanksInfoBean>> getRoomLuckRanksInfo(@Url String url);

    /**
     * Same as getRankTargets.
     */
    @GET
    Observable<BaseBean<RankTargetsInfoBean>> getRankTargetsData(@Url String url);

    /**
     * Same as getRankTargets.
     */
    @GET
    Observable<BaseBean<RankTargetsInfoBean>> getRankTargetsDetail(@Url String url);

    /**
     * The payload is a list of GiftWallBean.
     */
    @GET
    Observable<BaseBean<List<GiftWallBean>>> getGiftWall(@Url String url);

    /**
     * Elements are the RoomShowInfoBean class nested in MyFollowRespBean.
     */
    @GET
    Observable<BaseBean<List<MyFollowRespBean.RoomShowInfoBean>>> getFollowRoomShows(@Url String url);

    /**
     * Same shape as getNumber.
     */
    @GET
    Observable<BaseBean<Integer>> getCount(@Url String url);

    /**
     * mic_pos is a String, so several positions are combined into it by the caller;
     * cleanMicrophoneName sends the same fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> cleanMicrophonePic(@Url String url, @Field("room_id") int roomId, @Field("mic_pos") String micPos);

    /**
     * Same fields as cleanMicrophonePic.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> cleanMicrophoneName(@Url String url, @Field("room_id") int roomId, @Field("mic_pos") String micPos);

    /**
     * state is always sent as an int.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> setFriendIntegralState(@Url String url, @Field("state") int state);

    /**
     * room_id is a String here, unlike most room calls.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> voiceMatch(@Url String url, @Field("room_id") String roomId, @Field("target_ids") String targetIds);

    /**
     * tags is one String field.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> updateTags(@Url String url, @Field("tags") String tags);

    /**
     * Same camelCase fields as registerDevice, with deviceInfo in place of imei.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> advertDevice(@Url String url, @Field("deviceId") String deviceId, @Field("oaid") String oaid,
                                        @Field("deviceInfo") String deviceInfo, @Field("os") int os);

    /**
     * Sends the mobile number together with old_code.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> sendBindMobileCode(@Url String url, @Field("mobile") String mobile, @Field("old_code") String oldCode);

    // type: 0 phone login, 1 bind a new phone, 3 change the bound phone; code_length is the digits of the SMS code.
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> getCheckCode(@Url String url, @Field("type") int type, @Field("mobile") String mobile,
                                        @Field("code_length") int codeLength);

    /**
     * user_id is always present as an int.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> userClick(@Url String url, @Field("user_id") int userId);

    /**
     * Both ints are always present in the body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<List<GoodsNumInfoBean>>> decomposeGoods(@Url String url, @Field("user_goods_id") int userGoodsId,
                                                          @Field("goods_decompose_num") int goodsDecomposeNum);

    /**
     * time is a long and mic_pos is a String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> disableMicrophone(@Url String url, @Field("room_id") int roomId, @Field("time") long time,
                                             @Field("mic_pos") String micPos);

    /**
     * room_id is a String query value here.
     */
    @GET
    Observable<BaseBean<List<UserInfoRespBean>>> getRoomBlackList(@Url String url, @Query("room_id") String roomId,
                                                            @Query("time") long time, @Query("index") int index);

    /**
     * index is the only paging value sent.
     */
    @GET
    Observable<BaseBean<List<UserInfoRespBean>>> getRoomAdminUsers(@Url String url, @Query("index") int index);

    /**
     * Pages by index and length for the given user_id.
     */
    @GET
    Observable<BaseBean<PageBean<LuckGoodsInfoBean>>> getUserLuckHistory(@Url String url, @Query("user_id") String userId,
                                                                   @Query("index") int index, @Query("length") int length);

    /**
     * send_times_id is an int here but a long in sendGift.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<GoodsNumInfoBean>> sendGoods(@Url String url, @Field("user_id") String userId, @Field("gift_id") int giftId,
                                               @Field("gift_num") int giftNum, @Field("goods_send_type") int goodsSendType,
                                               @Field("send_times_id") int sendTimesId, @Field("message_extern") String messageExtern);

    /**
     * user_id is the only field, a String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<Object>> updateField(@Url String url, @Field("user_id") String userId);

}
