/*
 * Holds a list of area records plus a status, a message, a count and a newkey string. Each
 * DataBean describes one area with ids, codes, a name, a type, a sort order and coordinates. Its
 * toString returns only the area name, so anything that turns an entry into text shows that name.
 * Several fields are typed Object, so their contents are whatever was stored, and callers must
 * check the runtime type before casting.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class CityBean {

    /**
     * These four fields are public, so they can be read or written directly, and the getters and
     * setters are not the only path to them. Only data is private and reached solely through its
     * accessors.
     */
    public String status;
    public String msg;
    public int count;
    public String newkey;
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

    public String getNewkey() {
        return newkey;
    }

    public void setNewkey(String newkey) {
        this.newkey = newkey;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int AreaId;
        /**
         * ParentAreaId links an entry to another entry's AreaId by value only; nothing here
         * resolves or checks that link.
         */
        private int ParentAreaId;
        private String NewAreaCode;
        private String NewParentAreaCode;
        private String AreaName;
        private int AreaType;
        /**
         * Remark and the other Object-typed fields come back untyped from their getters. A caller
         * must test with instanceof before casting, or risk a ClassCastException.
         */
        private Object Remark;
        private int Sort;
        private Object ZipCode;
        /**
         * Plain doubles that read 0.0 when unset. Since 0.0 is also a valid coordinate, an unset
         * position cannot be told apart from one at 0, 0.
         */
        private double longitude;
        private double latitude;
        private Object Population;
        private Object Area;
        private Object TelCode;
        private String ImportCode;
        /**
         * AreaCode is an int, while NewAreaCode and NewParentAreaCode are Strings. A code with
         * leading zeros keeps them only in the String fields.
         */
        private int AreaCode;

        /**
         * Returns AreaName as is, so an entry whose name was never set yields null rather than a
         * string. String concatenation turns that null into the text null.
         */
        @Override
        public String toString() {
            return AreaName;
        }

        public int getAreaId() {
            return AreaId;
        }

        public void setAreaId(int AreaId) {
            this.AreaId = AreaId;
        }

        public int getParentAreaId() {
            return ParentAreaId;
        }

        public void setParentAreaId(int ParentAreaId) {
            this.ParentAreaId = ParentAreaId;
        }

        public String getNewAreaCode() {
            return NewAreaCode;
        }

        public void setNewAreaCode(String NewAreaCode) {
            this.NewAreaCode = NewAreaCode;
        }

        public String getNewParentAreaCode() {
            return NewParentAreaCode;
        }

        public void setNewParentAreaCode(String NewParentAreaCode) {
            this.NewParentAreaCode = NewParentAreaCode;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public int getAreaType() {
            return AreaType;
        }

        public void setAreaType(int AreaType) {
            this.AreaType = AreaType;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public Object getZipCode() {
            return ZipCode;
        }

        public void setZipCode(Object ZipCode) {
            this.ZipCode = ZipCode;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public Object getPopulation() {
            return Population;
        }

        public void setPopulation(Object Population) {
            this.Population = Population;
        }

        public Object getArea() {
            return Area;
        }

        public void setArea(Object Area) {
            this.Area = Area;
        }

        public Object getTelCode() {
            return TelCode;
        }

        public void setTelCode(Object TelCode) {
            this.TelCode = TelCode;
        }

        public String getImportCode() {
            return ImportCode;
        }

        public void setImportCode(String ImportCode) {
            this.ImportCode = ImportCode;
        }

        public int getAreaCode() {
            return AreaCode;
        }

        public void setAreaCode(int AreaCode) {
            this.AreaCode = AreaCode;
        }
    }
}
