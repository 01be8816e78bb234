/*
 * Holds a status text, a message text, an int count and a list of nested DataBean records, all
 * passed in and out through setters and getters with no checks or conversion. Because count is an
 * int, a response that never sets it reads as 0, the same as an explicit zero, while status and
 * msg stay null. Each DataBean keeps per-user text fields plus several int counters and flags,
 * again as plain stored values.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class MerchantBean {

    private String status;
    private String msg;
    /**
     * No code here ties this to the size of data, so the two can disagree; read each one from its
     * own getter.
     */
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given list reference itself, so the caller and this bean share it; null is stored
     * as is.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int UserId;
        private String UserName;
        private String HeadImg;
        private String RealName;
        private String ShopName;
        private String CreateTime;
        private int T1;
        private int OpenPayCount;
        /**
         * The Is fields are ints rather than booleans, so any int value can be stored; nothing
         * here limits them to 0 and 1.
         */
        private int IsOpenPay;
        private int IsRealName;
        private int IsRealNameCount;
        private int IsOpenPlan;
        private int LvId;

        public int getLvId() {
            return LvId;
        }

        public void setLvId(int LvId) {
            this.LvId = LvId;
        }

        public int getIsOpenPay() {
            return IsOpenPay;
        }

        public void setIsOpenPay(int IsOpenPay) {
            this.IsOpenPay = IsOpenPay;
        }

        public int getIsOpenPlan() {
            return IsOpenPlan;
        }

        public void setIsOpenPlan(int IsOpenPlan) {
            this.IsOpenPlan = IsOpenPlan;
        }

        public int getIsRealName() {
            return IsRealName;
        }

        public void setIsRealName(int IsRealName) {
            this.IsRealName = IsRealName;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getT1() {
            return T1;
        }

        public void setT1(int T1) {
            this.T1 = T1;
        }

        public int getOpenPayCount() {
            return OpenPayCount;
        }

        public void setOpenPayCount(int OpenPayCount) {
            this.OpenPayCount = OpenPayCount;
        }

        /**
         * IsRealNameCount and OpenPayCount are independent of the IsRealName and IsOpenPay flags;
         * no code here keeps the counters and flags consistent.
         */
        public int getIsRealNameCount() {
            return IsRealNameCount;
        }

        public void setIsRealNameCount(int IsRealNameCount) {
            this.IsRealNameCount = IsRealNameCount;
        }
    }
}
