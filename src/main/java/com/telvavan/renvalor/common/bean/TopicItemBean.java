/*
 * Groups topics under a name and a color, and supplies TalkListConverter, a greenDAO
 * PropertyConverter that packs a list of TopicBean into one string column and unpacks it again.
 * Each topic is serialized with JsonUtils and followed by the separator -:_, and decoding splits
 * on that separator and parses each piece back into a TopicBean.
 */
package com.telvavan.renvalor.common.bean;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TopicItemBean {
    // Stores the topic list as JSON entries joined by "-:_"
    public static class TalkListConverter implements PropertyConverter<List<TopicBean>, String> {

        @Override
        public String convertToDatabaseValue(List<TopicBean> entityProperty) {
            // null maps to null in both directions, while an empty list becomes an empty string
            // and comes back as an empty list, so the two cases stay distinct.
            if (entityProperty == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (TopicBean talk : entityProperty) {
                sb.append(JsonUtils.toJson(talk));
                sb.append("-:_");
            }
            return sb.toString();
        }

        @Override
        public List<TopicBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // String.split removes the trailing empty piece left by the final separator, so
            // "A-:_B-:_" yields ["A", "B"].
            List<String> jsonStrings = Arrays.asList(databaseValue.split("-:_"));
            List<TopicBean> topicBeans = new ArrayList<>();
            // Without this check an empty string would split into one empty piece, and that piece
            // would be passed to fromJson.
            if (!databaseValue.isEmpty()) {
                for (String jsonString : jsonStrings) {
                    topicBeans.add(JsonUtils.fromJson(jsonString, TopicBean.class));
                }
            }
            return topicBeans;
        }
    }

    public TopicItemBean(String groupName, String color, List<TopicBean> topicBeans) {
        this.groupName = groupName;
        this.color = color;
        this.talkList = topicBeans;
    }

    public TopicItemBean() {
    }

    public String groupName;
    public String color;
    public List<TopicBean> talkList;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<TopicBean> getTalkList() {
        return talkList;
    }

    public void setTalkList(List<TopicBean> talkList) {
        this.talkList = talkList;
    }

    public static class TopicBean {
        public int talkId;
        public String talk;
    }
}
