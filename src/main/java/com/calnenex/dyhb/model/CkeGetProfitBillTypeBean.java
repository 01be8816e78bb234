/*
 * Response bean listing the profit bill types: status, msg and one entry per type. An entry maps
 * the number stored in a profit row to its display name, and toString lets the entry be shown
 * directly in a list.
 */
package com.calnenex.dyhb.model;

import java.util.List;

/**
 * 分润类型列表：each type has a numeric value (the TheType of a bill row) and a Chinese name.
 */
public class CkeGetProfitBillTypeBean {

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

    public static class DataBean {

        private int IntValue;
        private String ChineseName;

        public int getIntValue() {
            return IntValue;
        }

        public String getChineseName() {
            return ChineseName;
        }

        /**
         * The filter popup labels each cell with toString(), so this gives the Chinese name.
         */
        @Override
        public String toString() {
            // Returns null when the name was not supplied.
            return ChineseName;
        }
    }
}
