/*
 * Keeps a user's wealth and charm scores as a list of typed entries. It reads or writes the score
 * for one type by a linear scan for the first entry whose levelType matches. Reads return 0 when
 * the list is missing or empty, or has no entry of that type.
 */
package com.telvavan.renvalor.login.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 魅力等级和财富等级
 */
public class UserLevelBean {

    /**
     * levelType codes for the entries; changeLevel dispatches on them and ignores any other value.
     */
    public static final int TYPE_WEALTH = 1;
    public static final int TYPE_CHARM = 2;

    public List<DataInfoBean> dataInfo;

    public static class DataInfoBean {
        /**
         * levelScore : 0
         * levelType : 0  1:财富 2:魅力
         * userId : 1000
         */

        public int levelScore;
        public int levelType;
        public int userId;

    }

    /**
     * Returns the first wealth entry's score and never reads later duplicates, e.g. entries
     * [(1,50),(1,80)] give 50.
     */
    public int getWealthScore() {
        if (dataInfo == null || dataInfo.size() == 0) {
            return 0;
        }
        for (DataInfoBean infoBean : dataInfo) {
            if (infoBean.levelType == TYPE_WEALTH) {
                return infoBean.levelScore;
            }
        }
        return 0;
    }

    public int getCharmScore() {
        if (dataInfo == null || dataInfo.size() == 0) {
            return 0;
        }
        for (DataInfoBean infoBean : dataInfo) {
            if (infoBean.levelType == TYPE_CHARM) {
                return infoBean.levelScore;
            }
        }
        return 0;
    }

    public void changeLevel(int levelType, int levelScore) {
        switch (levelType) {
            case TYPE_CHARM:
                updateCharmScore(levelScore);
                break;
            case TYPE_WEALTH:
                updateWealthScore(levelScore);
                break;
        }
    }

    /**
     * When the list is missing or empty, replaces it with a single wealth entry whose userId stays
     * 0. When the list has entries but none of type wealth, nothing is added and the score is
     * dropped, so a later getWealthScore still returns 0.
     */
    public void updateWealthScore(int score) {
        if (dataInfo == null || dataInfo.size() == 0) {
            dataInfo = new ArrayList<DataInfoBean>();
            DataInfoBean infoBean = new DataInfoBean();
            infoBean.levelType = TYPE_WEALTH;
            infoBean.levelScore = score;
            dataInfo.add(infoBean);
            return;
        }
        for (DataInfoBean infoBean : dataInfo) {
            if (infoBean.levelType == TYPE_WEALTH) {
                infoBean.levelScore = score;
                break;
            }
        }
    }

    /**
     * Mirrors updateWealthScore for the charm type with the same edge cases; only the first
     * matching entry changes.
     */
    public void updateCharmScore(int score) {
        if (dataInfo == null || dataInfo.size() == 0) {
            dataInfo = new ArrayList<DataInfoBean>();
            DataInfoBean infoBean = new DataInfoBean();
            infoBean.levelType = TYPE_CHARM;
            infoBean.levelScore = score;
            dataInfo.add(infoBean);
            return;
        }
        for (DataInfoBean infoBean : dataInfo) {
            if (infoBean.levelType == TYPE_CHARM) {
                infoBean.levelScore = score;
                break;
            }
        }
    }
}
