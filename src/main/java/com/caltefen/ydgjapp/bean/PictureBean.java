/*
 * Holds one uploaded picture as an attachment id, a file URL and a business index, and joins lists
 * of these pictures into comma-separated strings. Both static helpers put a comma before each
 * entry and then drop the first character, so no separator is left at either end.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;
import java.util.List;

public class PictureBean implements Serializable {
	private static final long serialVersionUID = 6000132226420533721L;
	private int attachementId;
	private String fileUrl;
	private String bizIndex;// 业务索引ID

    public PictureBean(int attachmentId, String fileUrl) {
        this.attachementId = attachmentId;
        this.fileUrl = fileUrl;
    }

    public PictureBean() {
    }

    public int getAttachementId() {
		return attachementId;
	}

	public void setAttachementId(int attachementId) {
		this.attachementId = attachementId;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getBizIndex() {
		return bizIndex;
	}

	public void setBizIndex(String bizIndex) {
		this.bizIndex = bizIndex;
	}

    /**
     * Skips beans whose id is 0, so ids [5, 0, 7] give "5,7". An empty list, or one where every id
     * is 0, gives "".
     */
    public static String appendIds(List<PictureBean> beans) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < beans.size(); i++) {
            PictureBean bean = beans.get(i);
            if (bean.getAttachementId() != 0) {
                sb.append(',').append(bean.getAttachementId());
            }
        }
        return sb.length() > 0 ? sb.substring(1) : "";
    }

    /**
     * Unlike appendIds, this skips no entry: URLs ["a", "b"] give "a,b", and an empty list gives
     * "".
     */
    public static String appendUrls(List<PictureBean> beans) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < beans.size(); i++) {
            PictureBean bean = beans.get(i);
            sb.append(',').append(bean.getFileUrl());
        }
        return sb.length() > 0 ? sb.substring(1) : "";
    }
}
