/*
 * Response bean for a rate change: status, msg and data, which carries only the refusal message.
 */
package com.calnenex.dyhb.model;

/**
 * Answer of a rate change. When the change is refused because lower agents would need changing
 * too, data.UpdateRateMsg says so and the dialog offers to resubmit with synchronizing on.
 */
public class UpdateRateResultBean {

    private String status;
    private String msg;
    /**
     * data is null when the answer has none, so check it before reading UpdateRateMsg.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String UpdateRateMsg;

        public String getUpdateRateMsg() {
            return UpdateRateMsg;
        }
    }
}
