/*
 * Response bean for expired activation codes: status, msg and data holding one page of code rows.
 */
package com.calnenex.dyhb.model;

import java.util.List;

/**
 * 过期激活码记录：one page of codes that ran out unused.
 */
public class InviteCodeOverRecordBean {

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
         * list is null until assigned; an empty list means this page has no expired codes.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Code and the time it stopped being valid (Vld).
         */
        public static class ListBean {

            private String Code;
            /**
             * Vld stays as the server's text and is not parsed here.
             */
            private String Vld;

            public String getCode() {
                return Code;
            }

            public String getVld() {
                return Vld;
            }
        }
    }
}
