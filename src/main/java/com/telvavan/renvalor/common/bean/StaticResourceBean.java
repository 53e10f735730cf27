/*
 * Top-level container for a static-resource payload, with one field per named section, together
 * with the StaticResourceItem contract that the sections implement.
 */
package com.telvavan.renvalor.common.bean;

import org.greenrobot.greendao.AbstractDao;

public class StaticResourceBean {

    /**
     * Each implementation pairs the version it carries with the last stored one, exposes its data
     * and DAO, and reports a fixed int type code; getData and getDbDao may return null, as in the
     * version-only entries.
     */
    public interface StaticResourceItem<T> {
        String getCurrentVersion();

        T getData();

        AbstractDao getDbDao();

        String getLastVersion();

        int getStaticResourceType();

        void updateVersion(String version);
    }

    public PolicyBean yt_policy;
    public TopicListBean talk;
    public GiftListBean gift;
    public GoodsBean goods;
    public GlobalBean global;
    public GiftBiographyBean goods_lock;
    public RoomTypeTagBean voice_type;
    public HomeBannerBean banner;
    public RechargeListBean recharge_android;
    public RandomDoorBean voice_random;
    public UpgradeInfoBean app_android;
    public StartPageBean start_page;
    public MachineNewBean egg_machine;
    public PersonalityNewBean personality_dress_up;
    public ShopNewBean goods_shop;
}
