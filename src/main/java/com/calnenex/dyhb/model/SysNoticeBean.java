/*
 * Holds a notice response: status and msg strings plus one DataBean describing a single notice.
 * Values are only stored and returned; none of the times or flags are parsed, compared or checked.
 * status and msg are public, so code can change them directly as well as through the setters, and
 * both paths reach the same field. Field names match the keys in the sample above, which ties each
 * field to its key.
 */
package com.calnenex.dyhb.model;

/**
 * 请求公告信息中的 实体类
 */
public class SysNoticeBean {


    /**
     * data : {"NoticeId":1,"NoticeTitle":"公告7恢复","NoticeContent":"xxxxxxxxx","NoticeType":1,
     * "Number":2,"NoticeStartTime":"2016-01-06","NoticeEndTime":"2016-03-05","Remark":"","TheState":0}
     * status : 0
     * msg :
     */

    public String status;
    public String msg;
    /**
     * Null until setData is called, so readers must check it before reading notice fields.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Neither this class nor SysNoticeBean implements Serializable, so writing either with
     * ObjectOutputStream throws NotSerializableException.
     */
    public static class DataBean {
        /**
         * NoticeId : 1   //编号
         * NoticeTitle : 公告7恢复
         * NoticeContent : xxxxxxxxx
         * NoticeType : 1
         * Number : 2
         * NoticeStartTime : 2016-01-06
         * NoticeEndTime : 2016-03-05
         * Remark :
         * TheState : 0
         */

        private int NoticeId;
        private String NoticeTitle;
        private String NoticeContent;
        private int NoticeType;
        private int Number;
        /**
         * Start and end stay as text in the sample's year-month-day form; nothing here turns them
         * into dates or checks that the start comes before the end.
         */
        private String NoticeStartTime;
        private String NoticeEndTime;
        private String Remark;
        /**
         * CreateTime has no key in the sample above, so a response of that shape leaves it null.
         */
        private String CreateTime;
        /**
         * NoticeId, NoticeType, Number and TheState are ints and read 0 when never set, the same
         * as a reported zero.
         */
        private int TheState;

        public int getNoticeId() {
            return NoticeId;
        }

        /**
         * The parameter name differs from the field only in its first letter's case, so the plain
         * assignment targets the field.
         */
        public void setNoticeId(int noticeId) {
            NoticeId = noticeId;
        }

        public String getNoticeTitle() {
            return NoticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            NoticeTitle = noticeTitle;
        }

        public String getNoticeContent() {
            return NoticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            NoticeContent = noticeContent;
        }

        public int getNoticeType() {
            return NoticeType;
        }

        public void setNoticeType(int noticeType) {
            NoticeType = noticeType;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int number) {
            Number = number;
        }

        public String getNoticeStartTime() {
            return NoticeStartTime;
        }

        public void setNoticeStartTime(String noticeStartTime) {
            NoticeStartTime = noticeStartTime;
        }

        public String getNoticeEndTime() {
            return NoticeEndTime;
        }

        public void setNoticeEndTime(String noticeEndTime) {
            NoticeEndTime = noticeEndTime;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public int getTheState() {
            return TheState;
        }

        public void setTheState(int theState) {
            TheState = theState;
        }
    }
}
