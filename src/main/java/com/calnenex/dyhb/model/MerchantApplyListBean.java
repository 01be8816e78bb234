/*
 * Holds a status text, a message text, an untyped sign value and a list of nested DataBean
 * records. Each field is written by its setter and read back unchanged by its getter. No method
 * validates, copies or computes anything, so an instance is a plain mutable carrier. Every field
 * keeps its Java default (null for objects, 0 for ints, false for booleans) until it is set.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class MerchantApplyListBean {

    private String status;
    private String msg;
    /**
     * Typed as Object, so any value can be stored here; code that reads it must check its runtime
     * type before casting.
     */
    private Object sign;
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

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * show through getData; null is accepted and stored as is.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be created without an outer instance. Each record carries its
     * own int ids and counter, name and mobile text, three region name strings, an add time string
     * and a boolean flag.
     */
    public static class DataBean {

        private int Id;
        private int UserId;
        private String Name;
        private String Mobile;
        private String ProvinceName;
        private String CityName;
        private String AreaName;
        private int BuyCodeNum;
        private String AddTime;
        private int AgentId;
        private boolean IsAgent;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public int getBuyCodeNum() {
            return BuyCodeNum;
        }

        public void setBuyCodeNum(int BuyCodeNum) {
            this.BuyCodeNum = BuyCodeNum;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getAgentId() {
            return AgentId;
        }

        public void setAgentId(int AgentId) {
            this.AgentId = AgentId;
        }

        /**
         * Uses the is prefix that JavaBeans gives a boolean getter, so bean introspection reports
         * this property as isAgent rather than IsAgent.
         */
        public boolean isIsAgent() {
            return IsAgent;
        }

        public void setIsAgent(boolean IsAgent) {
            this.IsAgent = IsAgent;
        }
    }
}
