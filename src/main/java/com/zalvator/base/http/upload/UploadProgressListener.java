package com.zalvator.base.http.upload;

/**
 * 上传文件进度监听器
 */
public interface UploadProgressListener {

    /**
     * 传输进度
     * 
     * @param transferred 已经传输数量
     * @param count 总数量
     */
    public abstract void transferred(long transferred, long count);


}
