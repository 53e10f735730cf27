package com.telvavan.renvalor.main.bean;

import java.util.List;

public class RankTargetsInfoBean {

    public RankTargetsInfoBean.RankTargetInfoBean rankTargetInfoBean;
    public List<RankTargetsInfoBean.RankTargetInfoBean> rankTargetInfoBeanList;

    public List<RankTargetsInfoBean.RankTargetInfoBean> getRankTargetInfoBeanList() {
        return rankTargetInfoBeanList;
    }

    public RankTargetsInfoBean.RankTargetInfoBean getRankTargetInfoBean() {
        return rankTargetInfoBean;
    }

    public static class RankTargetInfoBean {
        public int roomId;
        public int rankTargetInfoBeanList;
        public int score;
        public int rankTargetInfoBean;
        public String pic;
        public String name;
        public int targetId;
        public int totalScore;

        public int getRoomId() {
            return roomId;
        }

        public int getRankTargetInfoBeanList() {
            return rankTargetInfoBeanList;
        }

        public int getScore() {
            return score;
        }

        public int getRankTargetInfoBean() {
            return rankTargetInfoBean;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public int getTargetId() {
            return targetId;
        }

        public int getTotalScore() {
            return totalScore;
        }

    }
}
