/*
 * Holds a list of notices: status, msg, a count and a newkey string, plus a list of DataBean
 * items, one per notice. The outer fields are public and also have accessors; only the list is
 * private. Nothing ties count to the size of data, so a reader that needs the number of items held
 * should use the list itself. Both types are Serializable, so a list bean can be written whole
 * with Java serialization.
 */
package com.calnenex.dyhb.model;

import java.io.Serializable;
import java.util.List;

public class SysNoticeListBean implements Serializable {

    /**
     * count : 6
     * newkey : ...
     * data : [{"Id":1,"Title":"...","TheContent":"...","TheType":6,"PopCount":2,"StartTime":"2016-05-19 09:00:00","EndTime":"2016-08-31 09:00:00","PopTime":0,"IsRead":0,"SendName":""}]
     * status : 0
     * msg :
     */

    public String status;
    public String msg;
    /**
     * count is set on its own and never checked against data; it reads 0 both when a response
     * gives 0 and when it omits the key.
     */
    public int count;
    public String newkey;
    /**
     * Id : 1
     * Title : ...
     * TheContent : ...
     * TheType : 6
     * PopCount : 2
     * StartTime : 2016-05-19 09:00:00
     * EndTime : 2016-08-31 09:00:00
     * PopTime : 0
     * IsRead : 0
     * SendName :  发送人姓名
     */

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

    /**
     * Returns the stored list itself, or null if setData was never called, so callers that iterate
     * must check for null first.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One notice entry; its int fields (TheType, PopCount, PopTime, IsRead) default to 0, so an
     * entry with IsRead never set reads the same as the sample's 0.
     */
    public static class DataBean implements Serializable {
        private int Id;
        private String Title;
        private String TheContent;
        private int TheType;
        private int PopCount;
        /**
         * Start and end stay as text holding both date and time, as in the sample; nothing here
         * parses or orders them.
         */
        private String StartTime;
        private String EndTime;
        private int PopTime;
        private int IsRead;
        private String SendName;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            this.Id = id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            this.Title = title;
        }

        public String getTheContent() {
            return TheContent;
        }

        /**
         * The parameter has the same name as the field, so this. is required; without it the
         * assignment would set the parameter to itself and leave the field unchanged.
         */
        public void setTheContent(String TheContent) {
            this.TheContent = TheContent;
        }

        public int getTheType() {
            return TheType;
        }

        public void setTheType(int TheType) {
            this.TheType = TheType;
        }

        public int getPopCount() {
            return PopCount;
        }

        public void setPopCount(int PopCount) {
            this.PopCount = PopCount;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public int getPopTime() {
            return PopTime;
        }

        public void setPopTime(int PopTime) {
            this.PopTime = PopTime;
        }

        public int getIsRead() {
            return IsRead;
        }

        public void setIsRead(int IsRead) {
            this.IsRead = IsRead;
        }

        public String getSendName() {
            return SendName;
        }

        public void setSendName(String SendName) {
            this.SendName = SendName;
        }
    }
}
