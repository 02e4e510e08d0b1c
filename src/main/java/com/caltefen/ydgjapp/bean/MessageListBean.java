/*
 * Holds one message entry for a list: id, handling and feedback codes, client system type, title,
 * display text, image and three timestamps. Each field has only a getter and setter, and nothing
 * is derived or checked. The object carries exactly what was set, with 0 or null for anything left
 * out, and it is Serializable so it can be passed as one object.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;

public class MessageListBean implements Serializable {
    private int messageId;
    /**
     * handleType and feedbackType are int codes with no values defined in this class; an unset
     * bean reads 0 for both.
     */
    private int handleType;
    private String clientSystemType;
    private String messageTitle;
    private String showContent;
    private String messageImage;
    /**
     * sendTime, notifyTime and expectSendTime are Strings, so their format is whatever the source
     * sends, and no order between them is checked here.
     */
    private String sendTime;
    private String notifyTime;
    private String expectSendTime;
    private int feedbackType;



    public String getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getExpectSendTime() {
        return expectSendTime;
    }

    public void setExpectSendTime(String expectSendTime) {
        this.expectSendTime = expectSendTime;
    }



    public int getMessageId() {
        return messageId;
    }

    public int getHandleType() {
        return handleType;
    }

    public String getClientSystemType() {
        return clientSystemType;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getShowContent() {
        return showContent;
    }

    public String getMessageImage() {
        return messageImage;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public void setClientSystemType(String clientSystemType) {
        this.clientSystemType = clientSystemType;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public void setMessageImage(String messageImage) {
        this.messageImage = messageImage;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }
}
