/*
 * Response bean for the list of child agents used when sending activation codes. Besides status
 * and msg, data carries the caller's free and sent code counts and one row per child agent. Every
 * field is read through a getter only.
 */
package com.calnenex.dyhb.model;

import java.util.List;

/**
 * 下级代理列表（激活码下发）
 */
public class AgentListBean {

    private String status;
    private String msg;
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

        /**
         * Codes of the caller still free to send, and codes already sent.
         */
        private int ActiveCount;
        private int SendCount;
        /**
         * list is null until assigned, so a caller with no rows should check it before iterating.
         */
        private List<ListBean> list;

        public int getActiveCount() {
            return ActiveCount;
        }

        public int getSendCount() {
            return SendCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One child agent. HeadImg is a path that the screens prefix with the host.
         */
        public static class ListBean {

            private int UserId;
            private String AgentName;
            private String HeadImg;
            /**
             * CreateTime is kept as the server's text and is not parsed here.
             */
            private String CreateTime;
            /**
             * AllocateCount and RegCount are plain per-agent counters; their meaning is set by the
             * server and not computed here.
             */
            private int AllocateCount;
            private int RegCount;

            public int getUserId() {
                return UserId;
            }

            public String getAgentName() {
                return AgentName;
            }

            public String getHeadImg() {
                return HeadImg;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public int getAllocateCount() {
                return AllocateCount;
            }

            public int getRegCount() {
                return RegCount;
            }
        }
    }
}
