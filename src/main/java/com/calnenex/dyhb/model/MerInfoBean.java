/*
 * Holds a response with one merchant record. The outer status, msg and count sit beside a single
 * DataBean that carries twenty-four flat fields: names, document and account numbers, image
 * strings, two time strings, a numeric state, a content string and four LX contact strings. Every
 * accessor only reads or writes its field, with no parsing, copying or validation. Neither class
 * implements Serializable.
 */
package com.calnenex.dyhb.model;

public class MerInfoBean {

    /**
     * A single nested object that stays null until setData is called.
     */
    private DataBean data;
    private String status;
    private String msg;

    /**
     * Independent of data; no method sets or checks it against the record.
     */
    private int count;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Twenty-four fields with getters and setters. Most names begin with a capital letter and are
     * set without this, but the four LX fields share their exact names with their setter
     * parameters and so need this.
     */
    public static class DataBean {

        /**
         * The only int field besides TheState, so an unset UserId reads as 0 rather than null.
         */
        private int UserId;
        private String MerName;
        private String MerShortName;
        private String RealName;
        /**
         * IdCard, LicenceNum and BankNum are Strings, so leading zeros and any letters are kept as
         * given, and no length or checksum is checked here.
         */
        private String IdCard;
        private String LicenceNum;
        private String MerAddress;
        private String BankName;
        private String BankNum;
        private String BankRealName;
        /**
         * The five image fields are plain Strings; nothing here loads, checks or resolves them.
         */
        private String IdCardImgA;
        private String IdCardImgB;
        private String LicenceImg;
        private String BankCardImg;
        private String ShopImg;
        /**
         * AddTime and PassTime are unparsed Strings, so their format is whatever was set, and
         * compareTo orders them as text, not as times.
         */
        private String AddTime;
        private String PassTime;
        /**
         * An int with no allowed range defined here; an unset state reads as 0, the same as an
         * explicit 0.
         */
        private int TheState;
        private String TheContent;
        private String AuthImg;
        private String LXTel;
        private String LXName;
        private String LXWeiXin;
        private String LXQQ;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getMerName() {
            return MerName;
        }

        public void setMerName(String merName) {
            MerName = merName;
        }

        public String getMerShortName() {
            return MerShortName;
        }

        public void setMerShortName(String merShortName) {
            MerShortName = merShortName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getIdCard() {
            return IdCard;
        }

        public void setIdCard(String idCard) {
            IdCard = idCard;
        }

        public String getLicenceNum() {
            return LicenceNum;
        }

        public void setLicenceNum(String licenceNum) {
            LicenceNum = licenceNum;
        }

        public String getMerAddress() {
            return MerAddress;
        }

        public void setMerAddress(String merAddress) {
            MerAddress = merAddress;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public String getBankNum() {
            return BankNum;
        }

        public void setBankNum(String bankNum) {
            BankNum = bankNum;
        }

        public String getBankRealName() {
            return BankRealName;
        }

        public void setBankRealName(String bankRealName) {
            BankRealName = bankRealName;
        }

        public String getIdCardImgA() {
            return IdCardImgA;
        }

        public void setIdCardImgA(String idCardImgA) {
            IdCardImgA = idCardImgA;
        }

        public String getIdCardImgB() {
            return IdCardImgB;
        }

        public void setIdCardImgB(String idCardImgB) {
            IdCardImgB = idCardImgB;
        }

        public String getLicenceImg() {
            return LicenceImg;
        }

        public void setLicenceImg(String licenceImg) {
            LicenceImg = licenceImg;
        }

        public String getBankCardImg() {
            return BankCardImg;
        }

        public void setBankCardImg(String bankCardImg) {
            BankCardImg = bankCardImg;
        }

        public String getShopImg() {
            return ShopImg;
        }

        public void setShopImg(String shopImg) {
            ShopImg = shopImg;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public String getPassTime() {
            return PassTime;
        }

        public void setPassTime(String passTime) {
            PassTime = passTime;
        }

        public int getTheState() {
            return TheState;
        }

        public void setTheState(int theState) {
            TheState = theState;
        }

        public String getTheContent() {
            return TheContent;
        }

        public void setTheContent(String theContent) {
            TheContent = theContent;
        }

        public String getAuthImg() {
            return AuthImg;
        }

        public void setAuthImg(String authImg) {
            AuthImg = authImg;
        }

        public String getLXTel() {
            return LXTel;
        }

        /**
         * this is required because the parameter has the same name as the field; without it the
         * assignment would set the parameter to itself and leave the field unchanged.
         */
        public void setLXTel(String LXTel) {
            this.LXTel = LXTel;
        }

        public String getLXName() {
            return LXName;
        }

        /**
         * Same shadowing rule as setLXTel: this is what makes the assignment reach the field.
         */
        public void setLXName(String LXName) {
            this.LXName = LXName;
        }

        public String getLXWeiXin() {
            return LXWeiXin;
        }

        public void setLXWeiXin(String LXWeiXin) {
            this.LXWeiXin = LXWeiXin;
        }

        public String getLXQQ() {
            return LXQQ;
        }

        /**
         * Same shadowing rule as setLXTel, so this must stay for the value to be stored.
         */
        public void setLXQQ(String LXQQ) {
            this.LXQQ = LXQQ;
        }
    }
}
