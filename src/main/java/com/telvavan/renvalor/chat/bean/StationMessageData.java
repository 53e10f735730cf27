/*
 * Plain data holder for a list of station messages and a version number, with getters and setters
 * and no logic. DataInfo holds one message's fields. Because it is a non-static inner class,
 * creating one in code needs an enclosing StationMessageData instance.
 */
package com.telvavan.renvalor.chat.bean;

import java.util.List;

public class StationMessageData {
    /**
     * Stored as given; nothing in this class compares or updates it.
     */
    public long version;

    public List<DataInfo> data;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * setData likewise keeps the caller's reference.
     */
    public List<DataInfo> getData() {
        return data;
    }

    public long getVersion() {
        return version;
    }

    public void setData(List<DataInfo> data) {
        this.data = data;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public class DataInfo{
        /**
         * createTime and endSendTime are kept as strings while sendTime is a long; this class
         * converts none of them.
         */
        public String createTime;
        public long sendTime;
        public String endSendTime;
        public String messageImgUrl;
        public String messageContents;
        public String messageLink;
        /**
         * An int flag kept as given; no value is interpreted here.
         */
        public int isRead;
        public String messageReceiver;
        /**
         * Held as a String, unlike the int type constants used by CustomChatHistoryBean, and never
         * mapped to them here.
         */
        public String messageType;
        public String remarks;



        public String getCreateTime() {
            return createTime;
        }

        public String getEndSendTime() {
            return endSendTime;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getMessageContents() {
            return messageContents;
        }

        public String getMessageImgUrl() {
            return messageImgUrl;
        }

        public String getMessageLink() {
            return messageLink;
        }

        public String getMessageReceiver() {
            return messageReceiver;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getRemarks() {
            return remarks;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndSendTime(String endSendTime) {
            this.endSendTime = endSendTime;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setMessageContents(String messageContents) {
            this.messageContents = messageContents;
        }

        public void setMessageImgUrl(String messageImgUrl) {
            this.messageImgUrl = messageImgUrl;
        }

        public void setMessageLink(String messageLink) {
            this.messageLink = messageLink;
        }

        public void setMessageReceiver(String messageReceiver) {
            this.messageReceiver = messageReceiver;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSendTime(long sendTime) {
            // Like every setter here, it assigns the field with no check, so zero or null values
            // are stored unchanged.
            this.sendTime = sendTime;
        }
    }
}
