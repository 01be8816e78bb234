/*
 * Response bean for the history of sending activation codes: status, msg and a list of sendings,
 * each with time, count and receiving agent name.
 */
package com.calnenex.dyhb.model;

import java.util.List;

/**
 * 激活码下发记录
 */
public class InviteCodeRecordBean {

    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One sending: to AgentName, TheCount codes at TheTime. A negative count is a recovery by the
     * system.
     */
    public static class DataBean {

        private String TheTime;
        /**
         * TheCount is a signed int, so a screen showing it must handle the minus sign of
         * recoveries.
         */
        private int TheCount;
        private String AgentName;

        public String getTheTime() {
            return TheTime;
        }

        public int getTheCount() {
            return TheCount;
        }

        public String getAgentName() {
            return AgentName;
        }
    }
}
