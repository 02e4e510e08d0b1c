/*
 * Holds one promotional poster as a long id and an image URL, with plain getters and setters.
 */
package com.caltefen.ydgjapp.bean;

/**
 * 宣传海报
 */
public class PosterBean {
    private long   posterID;
    private String imgUrl;

    public long getPosterID() {
        return posterID;
    }

    public void setPosterID(long posterID) {
        this.posterID = posterID;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
