/*
 * Reports the outcome of a member export: the success and failure counts plus a list of
 * FailMemberBean entries for the failed accounts, all held in a nested Data that callers reach
 * through getData.
 */
package com.caltefen.ydgjapp.rsp;

import com.caltefen.ydgjapp.bean.FailMemberBean;

import java.util.List;

/**
 * 描述：导出用户结果返回
 * 
 */
public class ExportMemberRsp extends BaseRSP {
    /**
     * 内容
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
    
    /**
     * 描述：内容
     */
    public class Data{
        /**
         * 成功人数
         */
        private int successNum;
        /**
         * 失败人数
         */
        private int failureNum;
        /**
         * 失败账号信息
         */
        private List<FailMemberBean> failList;
        
        public int getSuccessNum() {
            return successNum;
        }
        
        /**
         * The counts are stored apart from failList; nothing here checks that failureNum equals
         * the list size.
         */
        public int getFailureNum() {
            return failureNum;
        }
        
        /**
         * Returns the stored list itself, or null when none was set.
         */
        public List<FailMemberBean> getFailList() {
            return failList;
        }
        
        public void setSuccessNum(int successNum) {
            this.successNum = successNum;
        }
        
        public void setFailureNum(int failureNum) {
            this.failureNum = failureNum;
        }
        
        public void setFailList(List<FailMemberBean> failList) {
            this.failList = failList;
        }
        
    }
}
