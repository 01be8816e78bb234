/*
 * Holds one nested DataBean, an int count, a status text and a message, each stored and returned
 * through plain accessors. DataBean is a flat record of twenty-five fields: name, id, licence,
 * address and bank text, several image strings, add and pass times, an int TheState with a
 * TheContent text, four LX strings and an int UserId. Nothing here validates formats, derives one
 * field from another or copies values, so what a setter receives is exactly what the getter
 * returns.
 */
package com.calnenex.dyhb.model;

public class OpenCreditBean {

    private DataBean data;
    /**
     * Defaults to 0 and is independent of data. Because data is a single object here rather than a
     * list, count is not the size of anything this class holds.
     */
    private int count;
    private String status;
    private String msg;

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
     * Static nested, so it can be built without an outer instance. Because data stays null until
     * setData is called, check getData() before reading these fields.
     */
    public static class DataBean {

        private String MerName;
        private String MerShortName;
        private String RealName;
        /**
         * The identity, licence and bank numbers are kept as strings, so leading zeros and any
         * letters survive; no length or checksum is verified here.
         */
        private String IdCard;
        private String LicenceNum;
        private String MerAddress;
        private String BankName;
        private String BankNum;
        private String BankRealName;
        private String BankIdCard;
        /**
         * The image fields are plain strings; this class does not load, fetch or check what they
         * refer to.
         */
        private String IdCardImgA;
        private String IdCardImgB;
        private String LicenceImg;
        private String BankCardImg;
        private String ShopImg;
        private String AuthImg;
        private String AddTime;
        /**
         * AddTime and PassTime are unparsed strings, so comparing or ordering them needs parsing
         * by the caller; PassTime stays null until it is set.
         */
        private String PassTime;
        /**
         * An int with no range check; TheContent is stored alongside it, with no rule linking the
         * two.
         */
        private int TheState;
        private String TheContent;
        /**
         * The four LX fields are independent strings. None is required, and each stays null until
         * its setter runs.
         */
        private String LXTel;
        private String LXName;
        private String LXWeiXin;
        private String LXQQ;
        /**
         * An int, so an unset id reads as 0, unlike the string fields, which read as null.
         */
        private int UserId;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getMerName() {
            return MerName;
        }

        public void setMerName(String MerName) {
            this.MerName = MerName;
        }

        public String getMerShortName() {
            return MerShortName;
        }

        public void setMerShortName(String MerShortName) {
            this.MerShortName = MerShortName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getIdCard() {
            return IdCard;
        }

        public void setIdCard(String IdCard) {
            this.IdCard = IdCard;
        }

        public String getLicenceNum() {
            return LicenceNum;
        }

        public void setLicenceNum(String LicenceNum) {
            this.LicenceNum = LicenceNum;
        }

        public String getMerAddress() {
            return MerAddress;
        }

        public void setMerAddress(String MerAddress) {
            this.MerAddress = MerAddress;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBankNum() {
            return BankNum;
        }

        public void setBankNum(String BankNum) {
            this.BankNum = BankNum;
        }

        public String getBankRealName() {
            return BankRealName;
        }

        public void setBankRealName(String BankRealName) {
            this.BankRealName = BankRealName;
        }

        public String getBankIdCard() {
            return BankIdCard;
        }

        public void setBankIdCard(String BankIdCard) {
            this.BankIdCard = BankIdCard;
        }

        public String getIdCardImgA() {
            return IdCardImgA;
        }

        public void setIdCardImgA(String IdCardImgA) {
            this.IdCardImgA = IdCardImgA;
        }

        public String getIdCardImgB() {
            return IdCardImgB;
        }

        public void setIdCardImgB(String IdCardImgB) {
            this.IdCardImgB = IdCardImgB;
        }

        public String getLicenceImg() {
            return LicenceImg;
        }

        public void setLicenceImg(String LicenceImg) {
            this.LicenceImg = LicenceImg;
        }

        public String getBankCardImg() {
            return BankCardImg;
        }

        public void setBankCardImg(String BankCardImg) {
            this.BankCardImg = BankCardImg;
        }

        public String getShopImg() {
            return ShopImg;
        }

        public void setShopImg(String ShopImg) {
            this.ShopImg = ShopImg;
        }

        public String getAuthImg() {
            return AuthImg;
        }

        public void setAuthImg(String AuthImg) {
            this.AuthImg = AuthImg;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getPassTime() {
            return PassTime;
        }

        public void setPassTime(String PassTime) {
            this.PassTime = PassTime;
        }

        public int getTheState() {
            return TheState;
        }

        public void setTheState(int TheState) {
            this.TheState = TheState;
        }

        public String getTheContent() {
            return TheContent;
        }

        public void setTheContent(String TheContent) {
            this.TheContent = TheContent;
        }

        public String getLXTel() {
            return LXTel;
        }

        public void setLXTel(String LXTel) {
            this.LXTel = LXTel;
        }

        public String getLXName() {
            return LXName;
        }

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

        public void setLXQQ(String LXQQ) {
            this.LXQQ = LXQQ;
        }

    }
}
