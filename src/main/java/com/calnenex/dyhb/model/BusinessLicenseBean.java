/*
 * Holds a result with an int code, a text description and a nested record of license details, all
 * nine of which are plain strings. Nothing is parsed or validated, so date, capital and period
 * values stay as the text they were set to.
 */
package com.calnenex.dyhb.model;

public class BusinessLicenseBean {

    /**
     * Primitive int, so a result with no code reads back as 0.
     */
    private int code;
    private String desc;
    private DataBean data;

    /**
     * Returns null when no details record was set, so callers should check it before reading the
     * license values.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean {

        /**
         * The first two letters of each name are upper case, so JavaBeans introspection keeps the
         * property names exactly as written, such as BLIC_CODE, matching the field names.
         */
        private String BLIC_CODE;
        private String BLIC_NAME;
        private String BLIC_TYPE;
        private String BLIC_ADDR;
        private String BLIC_PERSON;
        /**
         * The getter and setter use this name exactly as it stands, so renaming the field means
         * renaming both accessors to keep the pair matched.
         */
        private String BLIC_CAPTIAL;
        private String BLIC_DATE;
        private String BLIC_PERIOD;
        private String BLIC_ISSUE;

        public String getBLIC_CODE() {
            return BLIC_CODE;
        }

        public void setBLIC_CODE(String BLIC_CODE) {
            this.BLIC_CODE = BLIC_CODE;
        }

        public String getBLIC_NAME() {
            return BLIC_NAME;
        }

        public void setBLIC_NAME(String BLIC_NAME) {
            this.BLIC_NAME = BLIC_NAME;
        }

        public String getBLIC_TYPE() {
            return BLIC_TYPE;
        }

        public void setBLIC_TYPE(String BLIC_TYPE) {
            this.BLIC_TYPE = BLIC_TYPE;
        }

        public String getBLIC_ADDR() {
            return BLIC_ADDR;
        }

        public void setBLIC_ADDR(String BLIC_ADDR) {
            this.BLIC_ADDR = BLIC_ADDR;
        }

        public String getBLIC_PERSON() {
            return BLIC_PERSON;
        }

        public void setBLIC_PERSON(String BLIC_PERSON) {
            this.BLIC_PERSON = BLIC_PERSON;
        }

        public String getBLIC_CAPTIAL() {
            return BLIC_CAPTIAL;
        }

        public void setBLIC_CAPTIAL(String BLIC_CAPTIAL) {
            this.BLIC_CAPTIAL = BLIC_CAPTIAL;
        }

        public String getBLIC_DATE() {
            return BLIC_DATE;
        }

        public void setBLIC_DATE(String BLIC_DATE) {
            this.BLIC_DATE = BLIC_DATE;
        }

        public String getBLIC_PERIOD() {
            return BLIC_PERIOD;
        }

        public void setBLIC_PERIOD(String BLIC_PERIOD) {
            this.BLIC_PERIOD = BLIC_PERIOD;
        }

        public String getBLIC_ISSUE() {
            return BLIC_ISSUE;
        }

        public void setBLIC_ISSUE(String BLIC_ISSUE) {
            this.BLIC_ISSUE = BLIC_ISSUE;
        }
    }
}
