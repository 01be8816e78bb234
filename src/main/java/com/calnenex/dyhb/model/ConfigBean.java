/*
 * Holds one response made of a status string, message, count and a list of DataBean entries, each
 * a record of string and int fields such as TheName, TheValue and MaxLength. Every method is a
 * getter or setter with no logic, so values read back are exactly those last stored.
 */
package com.calnenex.dyhb.model;

import java.util.List;

/**
 * Unlike CkeTeamBean it does not implement Serializable, so passing it to
 * ObjectOutputStream.writeObject throws NotSerializableException. status, msg and count are public
 * and also have accessors, and both routes read and write the same field.
 */
public class ConfigBean {

    public String status;
    public String msg;
    public int count;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String KeySetId;
        /**
         * TheValue is always held as a String even though ValueType and ReturnType sit beside it
         * as ints; nothing here converts TheValue according to those fields.
         */
        private String TheValue;
        private String GroupCode;
        private String Remark;
        private int ReturnType;
        private int ValueType;
        /**
         * Only stored; no setter checks the length of TheValue against it.
         */
        private int MaxLength;
        private String TheName;

        public String getKeySetId() {
            return KeySetId;
        }

        public void setKeySetId(String KeySetId) {
            this.KeySetId = KeySetId;
        }

        public String getTheValue() {
            return TheValue;
        }

        public void setTheValue(String TheValue) {
            this.TheValue = TheValue;
        }

        public String getGroupCode() {
            return GroupCode;
        }

        public void setGroupCode(String GroupCode) {
            this.GroupCode = GroupCode;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getReturnType() {
            return ReturnType;
        }

        public void setReturnType(int ReturnType) {
            this.ReturnType = ReturnType;
        }

        public int getValueType() {
            return ValueType;
        }

        public void setValueType(int ValueType) {
            this.ValueType = ValueType;
        }

        public int getMaxLength() {
            return MaxLength;
        }

        public void setMaxLength(int MaxLength) {
            this.MaxLength = MaxLength;
        }

        public String getTheName() {
            return TheName;
        }

        public void setTheName(String TheName) {
            this.TheName = TheName;
        }
    }
}
