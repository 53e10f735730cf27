/*
 * Describes one room type with its name, index and list of tags, and also serves as the greenDAO
 * PropertyConverter that turns such a tag list into a JSON string for storage and back. Writing
 * goes through JsonUtils.toJson and reading through JsonUtils.fromJsonList with TagInfoBeansBean
 * as the element type, so the two directions must stay symmetric. Equality compares only roomType.
 */
package com.telvavan.renvalor.common.bean;

import androidx.annotation.Nullable;

import app.util.JsonUtils;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RoomTypeTagItemBean implements PropertyConverter<List<RoomTypeTagItemBean.TagInfoBeansBean>, String> {
    @Override
    public String convertToDatabaseValue(List<TagInfoBeansBean> tagInfoBeansBeans) {
        return JsonUtils.toJson(tagInfoBeansBeans);
    }

    @Override
    public List<TagInfoBeansBean> convertToEntityProperty(String databaseValue) {
        return JsonUtils.fromJsonList(databaseValue, TagInfoBeansBean.class);
    }

    public int roomType;
    public String name;
    public int index;
    public List<TagInfoBeansBean> tagInfoBeans;

    public RoomTypeTagItemBean(int roomType, String name, int index, List<TagInfoBeansBean> tagInfoBeans) {
        this.roomType = roomType;
        this.name = name;
        this.index = index;
        this.tagInfoBeans = tagInfoBeans;
    }

    public RoomTypeTagItemBean() {
    }

    // Two items are equal when they share the same room type
    @Override
    public boolean equals(@Nullable Object object) {
        // name, index and tagInfoBeans are ignored, so two items with the same roomType but
        // different tags count as equal, for example in List.contains or indexOf.
        if (object instanceof RoomTypeTagItemBean) {
            if (getRoomType() == ((RoomTypeTagItemBean) object).getRoomType()) {
                return true;
            }
        }
        return false;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<TagInfoBeansBean> getTagInfoBeans() {
        return tagInfoBeans;
    }

    public void setTagInfoBeans(List<TagInfoBeansBean> tagInfoBeans) {
        this.tagInfoBeans = tagInfoBeans;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * One tag entry with plain fields; color may hold several comma-separated values.
     */
    public static class TagInfoBeansBean {
        public int index;
        public String name;
        public String color;
        public String roomTagId;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        // The first entry of the comma-separated color list
        public String getTagColor() {
            // split drops trailing empty strings, so a color made only of commas yields an empty
            // array and null is returned; for "a,b" the result is "a".
            String[] split = color.split(",");
            if (split.length > 0) {
                return split[0];
            } else {
                return null;
            }
        }

        public String getRoomTagId() {
            return roomTagId;
        }

        public void setRoomTagId(String roomTagId) {
            this.roomTagId = roomTagId;
        }
    }
}
