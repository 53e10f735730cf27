/*
 * Fills one recycled room row from a room list entry and wires its tap to enter that room. The
 * holder's view fields are assigned by the companion binding class before bind runs. Each call to
 * bind first sets the footprint and red-dot markers. It then picks the door art, then writes the
 * state text, tag, picture, online count, name and lock. Last, it registers a click that checks
 * the session, asks for a password on other users' locked rooms, routes into the room and logs an
 * event. Rows are reused, so every branch sets each view's visibility or text explicitly rather
 * than relying on the previous binding.
 */
package com.telvavan.renvalor.main.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config2.StaticResourceManager;
import app.net.AppConfig;
import app.social.AnalyticsTracker;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.RoomRouter;
import app.util.SvgaUtils;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.common.bean.RoomTypeTagItemBean;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.main.bean.RoomListRespBean;
import com.telvavan.renvalor.lantaren.dialog.LockRoomDialog;

import com.telvavan.renvalor.base.recyclerView.RecyclerAdapter;

import app.listener.OnViewClickListener;

/**
 * 语音房间列表项
 */
public class RoomInfoHolder extends RecyclerAdapter.ViewHolder<RoomListRespBean.CylaRaInfo> {

    @BindView(R.id.tv_online_num)
    public TextView tvOnlineNum;
    @BindView(R.id.door_static)
    public ImageView doorStatic;
    @BindView(R.id.door_dynamic)
    public SVGAImageView doorDynamic;
    @BindView(R.id.iv_default_room_bg)
    public ImageView ivDefaultRoomBg;
    @BindView(R.id.iv_room_pic)
    public NiceImageView ivRoomPic;
    @BindView(R.id.iv_lock)
    public ImageView ivLock;
    @BindView(R.id.tv_room_name)
    public FontTextView tvRoomName;
    @BindView(R.id.tv_room_tag)
    public TextView tvRoomTag;
    @BindView(R.id.tv_room_state)
    public TextView tvRoomState;
    @BindView(R.id.iv_red_tip)
    public ImageView ivRedTip;
    @BindView(R.id.ll_online_num)
    public LinearLayout llOnlineNum;
    @BindView(R.id.iv_room_online_num_state)
    public ImageView ivRoomOnlineNumState;
    @BindView(R.id.ll_container)
    public RelativeLayout llContainer;
    @BindView(R.id.iv_footprint)
    public View ivFootprint;
    /**
     * Held for the row's lifetime, because the click handler needs it to build the password dialog
     * and to route into the room.
     */
    public Context context;

    /**
     * Inflates item_voice_recommend_room into parent through the base holder; the context is kept
     * separately from the parent.
     */
    public RoomInfoHolder(Context context, ViewGroup parent) {
        super(R.layout.item_voice_recommend_room, parent);
        this.context = context;
    }

    @Override
    public void bind(RoomListRespBean.CylaRaInfo room, int position) {
        // Both states are set explicitly, so a reused row never shows a footprint left over from
        // an earlier room.
        if (room.footprint) {
            ivFootprint.setVisibility(View.VISIBLE);
        } else {
            ivFootprint.setVisibility(View.GONE);
        }

        ivRedTip.setVisibility(room.red ? View.VISIBLE : View.GONE);

        //大门
        doorDynamic.stopAnimation(true);
        // Any door animation from this row's previous binding was stopped and cleared just above.
        // A doorId of 0 means no door, so the plain default background is shown instead.
        if (room.doorId == 0) {
            doorStatic.setVisibility(View.GONE);
            doorDynamic.setVisibility(View.GONE);
            ivDefaultRoomBg.setVisibility(View.VISIBLE);
        } else {
            // Goods are looked up by the door id as a string. A null result means no local
            // definition, and it falls back exactly like doorId 0.
            GoodsItemBean goodsItemBean = StaticResourceManager.getInstance().getGoodsItemById(String.valueOf(room.doorId));
            if (goodsItemBean == null) {
                doorStatic.setVisibility(View.GONE);
                doorDynamic.setVisibility(View.GONE);
                ivDefaultRoomBg.setVisibility(View.VISIBLE);
            } else {
                ivDefaultRoomBg.setVisibility(View.GONE);
                //没有大门动态资源
                if (TextUtils.isEmpty(goodsItemBean.goodsResourceAnimation)) {
                    doorStatic.setVisibility(View.VISIBLE);
                    doorDynamic.setVisibility(View.GONE);
                    // GIF resources go through the Object overload of loadImage, chosen by the
                    // cast, with no placeholder. Any other static resource shows ic_door_default
                    // while it loads.
                    if (goodsItemBean.goodsResource.endsWith(".gif")) {
                        ImageLoader2.loadImage(doorStatic, (Object) AppConfig.resolveImageUrl(goodsItemBean.goodsResource));
                    } else {
                        ImageLoader2.loadImageWithPlaceholder(doorStatic, AppConfig.resolveImageUrl(goodsItemBean.goodsResource), R.mipmap.ic_door_default);
                    }
                } else {
                    doorStatic.setVisibility(View.GONE);
                    doorDynamic.setVisibility(View.VISIBLE);
                    // The animation is resolved from the door id, not from goodsResourceAnimation,
                    // which is only used to decide that an animation exists.
                    SvgaUtils.playGoodsAnim(doorDynamic, String.valueOf(room.doorId));
                }
            }
        }

        //房间状态
        switch (room.roomCurrentState) {
            // State codes 1, 3, 4 and 5 map to fixed strings. Code 2 fills owner_sex_s with the
            // owner's sex, and an unknown code clears the text. For example, code 2 with
            // currentUser.sex 2 formats the string with "女", while a null currentUser or sex 0
            // gives "".
            case 1:
                tvRoomState.setText(AppUtils.getString2(R.string.girl_many));
                break;
            case 2:
                if (room.currentUser == null) {
                    tvRoomState.setText("");
                } else {
                    if (room.currentUser.sex == 1) {
                        tvRoomState.setText(String.format(AppUtils.getString2(R.string.owner_sex_s), "男"));
                    } else if (room.currentUser.sex == 2) {
                        tvRoomState.setText(String.format(AppUtils.getString2(R.string.owner_sex_s), "女"));
                    } else {
                        tvRoomState.setText("");
                    }
                }
                break;
            case 3:
                tvRoomState.setText(AppUtils.getString2(R.string.my_cp));
                break;
            case 4:
                tvRoomState.setText(AppUtils.getString2(R.string.very_lively));
                break;
            case 5:
                tvRoomState.setText(AppUtils.getString2(R.string.home_my_follow_de));
                break;
            default:
                tvRoomState.setText("");
                break;
        }

        //房间类型
        if (room.roomType == 2) {
            ivRoomOnlineNumState.setVisibility(View.INVISIBLE);
            // With roomType 2, an onlineNum of exactly 2 replaces whatever state text the switch
            // wrote with already_full.
            if (room.onlineNum == 2) {
                tvRoomState.setText(AppUtils.getString2(R.string.already_full));
            }
        }

        //房间标签，取第一个
        if (room.tagIds != null && room.tagIds.size() != 0) {
            Integer tagId = room.tagIds.get(0);
            RoomTypeTagItemBean.TagInfoBeansBean tagInfoBeansBean = StaticResourceManager.getInstance().getTagInfoBean(room.roomType, String.valueOf(tagId));
            if (tagInfoBeansBean == null) {
                tvRoomTag.setVisibility(View.GONE);
            } else {
                tvRoomTag.setVisibility(View.VISIBLE);
                tvRoomTag.setText(tagInfoBeansBean.getName());
            }
        } else {
            tvRoomTag.setVisibility(View.GONE);
        }

        //房间图片
        ImageLoader2.loadUrlImage(ivRoomPic, AppConfig.resolveImageUrl(room.roomPic));
        //在线人数
        tvOnlineNum.setText(String.valueOf(room.onlineNum));
        // 在线人数大于等于10显示热门，等于1显示冷清，其余不显示
        if (room.onlineNum >= 10) {
            ivRoomOnlineNumState.setVisibility(View.VISIBLE);
            ivRoomOnlineNumState.setImageResource(R.mipmap.ic_home_room_hot);
        } else if (room.onlineNum == 1) {
            ivRoomOnlineNumState.setVisibility(View.VISIBLE);
            ivRoomOnlineNumState.setImageResource(R.mipmap.ic_home_room_less);
        } else {
            ivRoomOnlineNumState.setVisibility(View.INVISIBLE);
        }
        //房间名
        tvRoomName.setText(room.roomName);
        //密码房显示锁
        ivLock.setVisibility(room.passwordState == 1 ? View.VISIBLE : View.GONE);

        //点击进房
        ViewClickUtils.setThrottledClick(itemView, new OnViewClickListener<View>() {
            @Override
            public void onClick(View view) throws Exception {
                // Without a logged-in user the session is logged out and a toast is shown, and the
                // method returns before any navigation or tracking.
                if (UserSession.getInstance().getUser() == null) {
                    UserSession.getInstance().logout(false);
                    ToastHelper.showShortResource(R.string.login_expired_desc);
                    return;
                }

                // Only password rooms owned by someone else prompt for a password. The owner, and
                // every open room, enter with an empty password.
                if(room.passwordState == 1 && room.userId != UserSession.getInstance().getUser().userId){  //密码房
                    new LockRoomDialog(context)
                            .setCodeListener(new LockRoomDialog.CodeListener() {
                                @Override
                                public void onCodeEntered(String password) {
                                    RoomRouter.enterRoomBasic(context,
                                            room.roomId,
                                            room.roomType,
                                            password);
                                }
                            })
                            .setConfirmText(R.string.text_confirm)
                            .show();
                } else {
                    RoomRouter.enterRoomBasic(context,
                            room.roomId,
                            room.roomType,
                            "");
                }
                // This runs in both branches right after the dialog is shown or entry starts, so
                // for a password room it fires before any password is typed.
                AnalyticsTracker.getInstance().trackEvent("home_enter_room");
            }
        });
    }
}
