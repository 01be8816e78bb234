/*
 * Holds a list response of shop records. The outer object carries status, msg and count next to a
 * List of DataBean entries, and each entry is a flat set of fifteen shop fields with paired
 * getters and setters. Nothing validates or derives a value. Unlike InviteCodeBean, neither class
 * implements Serializable, so passing an instance to ObjectOutputStream.writeObject throws
 * NotSerializableException.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class LifeShopBean {

    /**
     * Stored separately from data, so nothing makes it equal data.size(); the two can disagree.
     */
    private int count;
    private String status;
    private String msg;
    /**
     * Null until setData is called; getData returns the same list object rather than a copy, so
     * changes through it alter this bean.
     */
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declares the same fifteen fields as LifeShopDetailBean.DataBean but is a separate class, so
     * an item from this list cannot be passed where the detail type is expected without copying
     * field by field.
     */
    public static class DataBean {

        private String ProvinceName;
        private String CityName;
        private String ClassName;
        private String ShopName;
        private String ShopMCC;
        /**
         * A double, so fractional amounts fit but are held in binary floating point, and values
         * such as 0.1 are not exact.
         */
        private double ConsumeMoney;
        private String ShopProject;
        private String ShopContent;
        private String ShopAddress;
        /**
         * An int rather than a boolean, so any number can be stored; an unset value reads as 0.
         */
        private int ShopIsOpen;
        private String ShopImg;
        private String LiveCode;
        private String ClassCode;
        /**
         * ProvinceId and CityId are Strings sitting next to ProvinceName and CityName; nothing
         * links an id to its name or checks that they match.
         */
        private String ProvinceId;
        private String CityId;

        public String getLiveCode() {
            return LiveCode;
        }

        /**
         * The field names start with a capital letter, so setters assign without this, because the
         * lower-case parameter name is a different identifier.
         */
        public void setLiveCode(String liveCode) {
            LiveCode = liveCode;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String classCode) {
            ClassCode = classCode;
        }

        public String getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(String provinceId) {
            ProvinceId = provinceId;
        }

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String cityId) {
            CityId = cityId;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String provinceName) {
            ProvinceName = provinceName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public String getShopMCC() {
            return ShopMCC;
        }

        public void setShopMCC(String shopMCC) {
            ShopMCC = shopMCC;
        }

        public double getConsumeMoney() {
            return ConsumeMoney;
        }

        public void setConsumeMoney(double consumeMoney) {
            ConsumeMoney = consumeMoney;
        }

        public String getShopProject() {
            return ShopProject;
        }

        public void setShopProject(String shopProject) {
            ShopProject = shopProject;
        }

        public String getShopContent() {
            return ShopContent;
        }

        public void setShopContent(String shopContent) {
            ShopContent = shopContent;
        }

        public String getShopAddress() {
            return ShopAddress;
        }

        public void setShopAddress(String shopAddress) {
            ShopAddress = shopAddress;
        }

        public int getShopIsOpen() {
            return ShopIsOpen;
        }

        public void setShopIsOpen(int shopIsOpen) {
            ShopIsOpen = shopIsOpen;
        }

        public String getShopImg() {
            return ShopImg;
        }

        public void setShopImg(String shopImg) {
            ShopImg = shopImg;
        }

    }
}
