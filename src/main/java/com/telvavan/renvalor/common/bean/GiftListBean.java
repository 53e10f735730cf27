/*
 * Static-resource payload of gifts grouped by send type. getData flattens the groups into one item
 * list for the GiftItemBean DAO, and the version is tracked under its own preference key.
 */
package com.telvavan.renvalor.common.bean;

import org.greenrobot.greendao.AbstractDao;

import app.data.DatabaseManager;

import app.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftListBean implements StaticResourceBean.StaticResourceItem<List<GiftItemBean>> {

    public String version;
    public List<GiftListData> data;

    @Override
    public List<GiftItemBean> getData() {
        // Null or empty data gives null, not an empty list.
        if (data == null || data.size() == 0) {
            return null;
        }
        List<GiftItemBean> tempList = new ArrayList<>();
        // Items keep group order and their order within each group. Each one is changed in place
        // to carry its group's id and name: groups 1 (two items) and 2 (one item) give three
        // items, the first two with id 1.
        for (GiftListData entity : data) {
            for (GiftItemBean giftInfo : entity.goods) {
                giftInfo.setGoodsSendTypeId(entity.goodsSendTypeId);
                giftInfo.setGoodsSendTypeName(entity.goodsSendTypeName);
                tempList.add(giftInfo);
            }
        }
        return tempList;
    }

    @Override
    public String getCurrentVersion() {
        return version;
    }

    @Override
    public AbstractDao getDbDao() {
        return DatabaseManager.getInstance().getDaoSession().getGiftItemBeanDao();
    }

    @Override
    public String getLastVersion() {
        return PreferenceUtil.getInstance().getString("STATIC_RESOURCE_VERSION_GIFT");
    }

    @Override
    public void updateVersion(String version) {
        PreferenceUtil.getInstance().putString("STATIC_RESOURCE_VERSION_GIFT", version);
    }

    @Override
    public int getStaticResourceType() {
        return 109;
    }

    /**
     * A group's icon and sort number are not copied onto its items.
     */
    public static class GiftListData {

        public int goodsSendTypeId;
        public String goodsSendTypeIoc;
        public String goodsSendTypeName;
        public int sortNum;
        public List<GiftItemBean> goods;
    }
}
