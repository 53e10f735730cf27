/*
 * Defines the named event ids the app reports and forwards each report to the MobclickAgent
 * analytics SDK. Callers get the shared object through getInstance() and call trackEvent or
 * trackEventWithParams with one of the string constants below. Every call passes the application
 * context held in App.appContext instead of a caller's own context. The constants are grouped by
 * screen: login, home, room, messages, the user's own pages, backpack, shop and gift panel. Most
 * values are the constant's name in lower case, so an id in a report can be traced back to its
 * constant by searching for that text.
 */
package app.social;

import com.telvavan.renvalor.base.application.App;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 事件追踪
 */
public class AnalyticsTracker {

    /**
     * Holds the one shared tracker once getInstance() has run, and stays null before that.
     */
    public static AnalyticsTracker INSTANCE;

    /**
     * Creates the tracker on the first call and returns that same object on every later call, so
     * callers need no setup step.
     */
    public static AnalyticsTracker getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AnalyticsTracker();
        }
        return INSTANCE;
    }

    public void trackEvent(String eventName) {
        // Sends a bare event id with no attributes; pass one of the constants below so the id
        // matches the names used in reports.
        MobclickAgent.onEvent(App.appContext, eventName);
    }

    public void trackEventWithParams(String eventName, Map<String, String> params) {
        // Sends the event id together with the map's string key and value pairs as event
        // attributes, so a single event can be broken down by those values.
        MobclickAgent.onEvent(App.appContext, eventName, params);
    }

    // ------------------------账号，登陆--------------------------------
    // 登陆页面
    public static final String LOGIN = "login";
    /**
     * Each login option has its own id, separate from the LOGIN page id above, so the choice of
     * login method can be counted on its own.
     */
    public static final String LOGIN_PHONE = "login_phone";
    public static final String LOGIN_ALI_AUTH = "login_ali_auth";
    public static final String LOGIN_WX = "login_wx";
    public static final String LOGIN_QQ = "login_qq";

    // 手机号验证页面
    public static final String PHONE_VERIFY = "phone_verify";
    /**
     * Getting a code and going back from the phone verification page are counted as separate
     * events.
     */
    public static final String PHONE_VERIFY_GET_CODE = "phone_verify_get_code";
    public static final String PHONE_VERIFY_BACK = "phone_verify_back";

    // 验证码输入页面
    public static final String VERIFY_CODE_INPUT = "verify_code_input";
    /**
     * Counts each request to send the verification code again from the code input page.
     */
    public static final String VERIFY_CODE_REGET_CODE = "verify_code_reget_code";

    // 完善信息页面
    public static final String COMPLETE_INFO = "complete_info";
    /**
     * One id for each field or choice on the profile completion page: head picture, nickname,
     * male, female, birthday, and the final app step.
     */
    public static final String COMPLETE_INFO_HEAD = "complete_info_head";
    public static final String COMPLETE_INFO_NICKNAME = "complete_info_nickname";
    public static final String COMPLETE_INFO_MALE = "complete_info_male";
    public static final String COMPLETE_INFO_FEMALE = "complete_info_female";
    public static final String COMPLETE_INFO_BIRTHDAY = "complete_info_birthday";
    public static final String COMPLETE_INFO_APP = "complete_info_app";

    // ------------------------账号，登陆--------------------------------
    // ------------------------首页--------------------------------
    public static final String HOME = "home";
    // 首页选项卡
    public static final String HOME_TAB_ROOM = "home_tab_room";
    /**
     * One id per bottom tab of the home screen, each reported under its own name.
     */
    public static final String HOME_TAB_CP = "home_tab_cp";
    public static final String HOME_TAB_MESSAGE = "home_tab_message";
    public static final String HOME_TAB_ME = "home_tab_me";

    // 首页房间列表
    public static final String HOME_ROOM_LIST = "home_room_list";

    // 首页搜索点击
    public static final String HOME_SEARCH = "home_search";
    // 首页轮播图点击
    public static final String HOME_BANNER_CLICK = "home_banner_click";
    // 首页进入周榜
    public static final String HOME_WEEK_RANK_ENTER = "home_week_rank_enter";
    // 周榜选择器 -> 财富日榜
    public static final String WEEK_RANK_SELECT_WEALTH_DAY = "week_rank_select_wealth_day";
    // 周榜选择器 -> 财富周榜
    public static final String WEEK_RANK_SELECT_WEALTH_WEEK = "week_rank_select_wealth_week";
    // 周榜选择器 -> 魅力日榜
    public static final String WEEK_RANK_SELECT_CHARM_DAY = "week_rank_select_charm_day";
    // 周榜选择器 -> 魅力周榜
    public static final String WEEK_RANK_SELECT_CHARM_WEEK = "week_rank_select_charm_week";
    // 首页创建房间icon点击
    public static final String HOME_CREATE_ROOM = "home_create_room";
    // 创建房间选择类型
    public static final String CREATE_ROOM_TYPE_FORMAT = "create_room_type_%s";
    // 房间名输入
    public static final String CREATE_ROOM_NAME = "create_room_name";
    // 房间点击确定创建
    public static final String CREATE_ROOM_CONFIRM = "create_room_confirm";
    // 首页进入房间
    public static final String HOME_ENTER_ROOM = "home_enter_room";

    // CP，结对
    public static final String HOME_CP = "home_cp";
    // 头像点击
    public static final String HOME_CP_HEAD = "home_cp_head";
    // 点喜欢
    public static final String HOME_CP_LIKE = "home_cp_like";
    // CP筛选
    public static final String HOME_CP_FILTER = "home_cp_filter";

    // CP，在线列表点击
    public static final String HOME_ONLINE_CP = "home_online_cp";

    // 随机，配对
    // 匹配
    public static final String HOME_RANDOM = "home_random";
    // 取消匹配
    public static final String HOME_RANDOM_CANCEL = "home_random_cancel";
    // 点击匹配按钮
    public static final String HOME_RANDOM_CLICK = "home_random_click";

    // 交友、消息主页
    public static final String HOME_FRIEND = "home_friend";

    /**
     * These three ids continue the home_friend prefix of the friend and message home page.
     */
    public static final String HOME_FRIEND_APPLY = "home_friend_apply";
    public static final String HOME_FRIEND_RELATION = "home_friend_relation";
    public static final String HOME_FRIEND_EX = "home_friend_ex";

    // ------------------------首页--------------------------------
    // ------------------------房间--------------------------------
    public static final String ROOM = "room";
    /**
     * These room ids share the "room_" prefix with ROOM, so they can be grouped by prefix in
     * reports.
     */
    public static final String ROOM_FLOATING_CLICK = "room_floating_click";
    public static final String ROOM_USER = "room_user";
    // 音频动画点击
    public static final String ROOM_AUIDOANIMATION_CLICK = "room_auidoanimation_click";
    // 公屏中点击用户
    public static final String ROOM_MESSAGE_USER = "room_message_user";

    // 房间麦位
    public static final String ROOM_MIC = "room_mic";
    // 点表情
    public static final String ROOM_MIC_EMOJ = "room_mic_emoj";
    // 禁麦
    public static final String ROOM_MIC_SHUT = "room_mic_shut";
    /**
     * Unlike ROOM_USER, this id carries the "room_mic_" prefix and so falls under the mic seat
     * events.
     */
    public static final String ROOM_MIC_USER = "room_mic_user";

    // 音乐、调音
    public static final String ROOM_MUSIC = "room_music";
    /**
     * Tracked apart from ROOM_MUSIC, although both sit under the same group comment.
     */
    public static final String ROOM_VOICE_ADJUST = "room_voice_adjust";

    // 房间CP
    public static final String ROOM_CP = "room_cp";

    // 房间话题
    public static final String ROOM_TOPIC = "room_topic";
    // 房间交友
    public static final String ROOM_FRIEND = "room_friend";

    // 房间礼物
    public static final String ROOM_GIFT = "room_gift";

    // 房间禁言
    public static final String ROOM_MUTE = "room_mute";

    // 房间返回
    public static final String ROOM_BACK = "room_back";

    // 房间菜单
    public static final String ROOM_MENU = "room_menu";
    /**
     * The three select ids record which batch size was picked; ROOM_ROLL_GIFT_GO is the separate
     * start action.
     */
    public static final String ROOM_ROLL_GIFT_SELECT_ONE = "room_roll_gift_select_one";
    public static final String ROOM_ROLL_GIFT_SELECT_TEN = "room_roll_gift_select_ten";
    public static final String ROOM_ROLL_GIFT_SELECT_HUNDRED = "room_roll_gift_select_hundred";
    public static final String ROOM_ROLL_GIFT_GO = "room_roll_gift_go";
    public static final String ROOM_ROLL_GIFT_MY_PACKAGE = "room_roll_gift_my_package";
    public static final String ROOM_ROLL_GIFT_MY_HISTORY = "room_roll_gift_my_history";

    /**
     * The two luck rank ids are reported separately, one for the area rank and one for the people
     * rank.
     */
    public static final String ROOM_ROLL_GIFT_LUCK_AREA_RANK = "room_roll_gift_luck_area_rank";
    public static final String ROOM_ROLL_GIFT_LUCK_PEOPLE_RANK = "room_roll_gift_luck_people_rank";

    // 房间排行榜
    public static final String ROOM_RANKING = "room_ranking";
    // 房间公屏
    public static final String ROOM_MESSAGE = "room_message";
    // 房间背景
    public static final String ROOM_BG = "room_bg";
    // 房间工具栏
    public static final String ROOM_TOOLBAR = "room_toolbar";

    // 房间热门
    public static final String ROOM_HOT_CLICK = "room_hot_click";
    // 房间ID
    public static final String ROOM_ID_CLICK = "room_id_click";

    // 左划
    public static final String ROOM_PAGE_LEFT = "room_page_left";
    // 右滑
    public static final String ROOM_PAGE_RIGHT = "room_page_right";

    // 好友邀请-好友
    public static final String ROOM_INVITE_APP_FRIEND = "room_invite_app_friend";
    // 好友邀请-微信
    public static final String ROOM_INVITE_WECHAT = "room_invite_wechat";
    // 好友邀请-QQ
    public static final String ROOM_INVITE_QQ = "room_invite_qq";

    // ------------------------房间--------------------------------
    // ------------------------消息--------------------------------

    // 聊天
    public static final String CHAT_EMOJ = "chat_emoj";
    /**
     * One id per chat input type after the emoji input above: GIF, picture, photo and voice.
     */
    public static final String CHAT_GIF = "chat_gif";
    public static final String CHAT_PIC = "chat_pic";
    public static final String CHAT_PHOTO = "chat_photo";
    public static final String CHAT_VOICE = "chat_voice";

    // 聊天-消息
    public static final String CHAT_MESSAGE = "chat_message";

    // 消息-消息筛选点击
    public static final String CHAT_FRIEND_FILTER_CLICK = "chat_friend_filter_click";

    // --------------------------消息--------------------------------

    // ------------------------我，自己--------------------------------
    public static final String USER_DETAIL = "user_detail";
    /**
     * These ids carry the user_detail_ prefix, so each section of the user detail page is counted
     * on its own.
     */
    public static final String USER_DETAIL_GIFT = "user_detail_gift";
    public static final String USER_DETAIL_CP = "user_detail_cp";
    public static final String USER_DETAIL_ROOM = "user_detail_room";
    public static final String USER_DETAIL_GIFT_WALL = "user_detail_gift_wall";

    /**
     * Counts clicks on the user's own room entry on the "me" page.
     */
    public static final String MINE_ROOM_CLICK = "mine_room_click";

    // 我的关注
    public static final String MINE_ATTENTION_ROOM_CLICK = "mine_attention_room_click";
    /**
     * Room entries reached from the browse history and clicks on announcements, both on the "me"
     * page.
     */
    public static final String MINE_BROWSE_ROOM_CLICK = "mine_browse_room_click";
    public static final String MINE_ANNOUNCEMENT_CLICK = "mine_announcement_click";

    /**
     * The "mine_shareapp_" ids below belong to the share-app page, which this id's click opens;
     * they are reported under that prefix.
     */
    public static final String MINE_SHARE_APP_CLICK = "mine_share_app_click";
    public static final String MINE_SHAREAPP_TOPINVITE_CLICK = "mine_shareapp_topinvite_click";
    public static final String MINE_SHAREAPP_BOTTOMINVITE_CLICK = "mine_shareapp_bottominvite_click";
    /**
     * The value contains an upper-case letter, unlike the constant's name. Event ids are compared
     * as exact text, so reports must use this spelling.
     */
    public static final String MINE_SHAREAPP_OPENBOX_CLICK = "mine_shareapp_openBox_click";
    /**
     * Opening the backpack, the shop and the wallet from the "me" page.
     */
    public static final String MINE_PACKAGE_ENTER = "mine_package_enter";
    public static final String MINE_SHOP_ENTER = "mine_shop_enter";
    public static final String MINE_WALLET_CLICK = "mine_wallet_click";

    // ------------------------背包--------------------------------
    public static final String PACKAGE_DECOMPOSE = "package_decompose";
    /**
     * Backpack actions and the two item-category tabs, door and headgear.
     */
    public static final String PACKAGE_UNINSTALL = "package_uninstall";
    public static final String PACKAGE_DOOR_CLICK = "package_door_click";
    public static final String PACKAGE_HEADGEAR_CLICK = "package_headgear_click";

    // ------------------------商城--------------------------------
    public static final String SHOP_ROLL_EGG_ENTER = "shop_roll_egg_enter";

    // 头饰
    public static final String SHOP_HEADGEAR_CLICK = "shop_headgear_click";
    /**
     * The preview, exchange and send actions for headgear items. Each is counted separately from
     * opening the headgear tab.
     */
    public static final String SHOP_HEADGEAR_PERVIEW = "shop_headgear_perview";
    public static final String SHOP_HEADGEAR_EXCHANGE = "shop_headgear_exchange";
    public static final String SHOP_HEADGEAR_SEND = "shop_headgear_send";

    // 进场特效
    public static final String SHOP_DOOR_CLICK = "shop_door_click";

    /**
     * The exchange and send actions for door effects, matching the headgear ids above.
     */
    public static final String SHOP_DOOR_EXCHANGE = "shop_door_exchange";
    public static final String SHOP_DOOR_SEND = "shop_door_send";

    // ------------------------商城--------------------------------

    // 礼物面板首充
    public static final String GIFT_PANEL_FIRST_RECHARGE_ENTER = "gift_panel_first_recharge_enter";
    /**
     * Entering first recharge from the gift panel and pressing the recharge button inside it are
     * counted as two steps.
     */
    public static final String FIRST_RECHARGE_GO_RECHARGE = "first_recharge_go_recharge";

    // 用户资料卡
    public static final String USER_CARD_GIFT = "user_card_gift";
    /**
     * Taps on the gift, CP and head sections of the user card.
     */
    public static final String USER_CARD_CP = "user_card_cp";
    public static final String USER_CARD_HEAD = "user_card_head";

    // 礼物面板与扭蛋
    public static final String GIFTBOARD_SELECT_NUM_CLICK = "giftboard_selectNum_click";
    /**
     * As with GIFTBOARD_SELECT_NUM_CLICK, the value keeps mixed case that the constant's name does
     * not show.
     */
    public static final String GIFTBOARD_RECHARGE_BTN_CLICK = "giftboard_rechargeBtn_click";
    /**
     * The ids for a single roll and a ten roll, plus the package and help entries of the roll-egg
     * page.
     */
    public static final String ROLL_EGG_ONE = "roll_egg_one";
    public static final String ROLL_EGG_TEN = "roll_egg_ten";
    public static final String ROLL_EGG_PACKAGE = "roll_egg_package";
    public static final String ROLL_EGG_HELP = "roll_egg_help";
}
