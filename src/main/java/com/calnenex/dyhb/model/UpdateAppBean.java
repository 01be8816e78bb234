/*
 * Holds an app update response in two layers: top-level fields for count, name, content, version,
 * state, link, an open flag and a hash string, and a DataBean under data with its own copies of
 * most of these plus an id, a remark and a type. The two layers are filled separately and nothing
 * keeps them equal; the sample itself gives AppState 1 at the top and "2" in data. Values are only
 * stored and returned; no version is compared and no hash is checked here.
 */
package com.calnenex.dyhb.model;

public class UpdateAppBean {


    /**
     * count : 1
     * AppName : ...
     * AppContent : 修复已知问题，优化用户体验。
     * AppVersions : 53
     * AppState : 1
     * AppUrl : ...
     * AppOpen : 1
     * status : 0
     * msg : 查询成功
     * data : {"Id":1,"AppName":"...","AppContent":"修复已知问题，优化用户体验。","AppVersions":"53","AppState":"2","AppUrl":"...","ReMark":"","AppOpen":1,"AppType":1,"FileHash":"..."}
     * sign : ...
     */

    private int count;
    private String AppName;
    private String AppContent;
    /**
     * AppVersions is text in both layers; compared as strings, "53" sorts before "9", so string
     * order differs from numeric order.
     */
    private String AppVersions;
    /**
     * AppState is an int here but a String in DataBean, so comparing the two needs a conversion
     * first; unset, it reads 0 here and null there.
     */
    private int AppState;
    private String AppUrl;
    private int AppOpen;
    /**
     * The top-level field is FileHashStr while DataBean's is FileHash; the sample shows FileHash
     * only inside data, and nothing here copies it up to this field.
     */
    private String FileHashStr;
    private String status;
    private String msg;
    /**
     * Null until setData is called, so reading any nested field needs a check of getData first.
     */
    private DataBean data;
    /**
     * Unlike the Object-typed sign in the other response beans, this one is declared String, so
     * only text can be stored.
     */
    private String sign;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public String getAppContent() {
        return AppContent;
    }

    public void setAppContent(String AppContent) {
        this.AppContent = AppContent;
    }

    public String getAppVersions() {
        return AppVersions;
    }

    public void setAppVersions(String AppVersions) {
        this.AppVersions = AppVersions;
    }

    public int getAppState() {
        return AppState;
    }

    public void setAppState(int AppState) {
        this.AppState = AppState;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public void setAppUrl(String AppUrl) {
        this.AppUrl = AppUrl;
    }

    public int getAppOpen() {
        return AppOpen;
    }

    public void setAppOpen(int AppOpen) {
        this.AppOpen = AppOpen;
    }

    public String getFileHashStr() {
        return FileHashStr;
    }

    public void setFileHashStr(String fileHashStr) {
        FileHashStr = fileHashStr;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Id, AppOpen and AppType are ints that read 0 when unset, while the text fields, AppState
     * included, stay null.
     */
    public static class DataBean {
        /**
         * Id : 1
         * AppName : ...
         * AppContent : 修复已知问题，优化用户体验。
         * AppVersions : 53
         * AppState : 2
         * AppUrl : ...
         * ReMark :
         * AppOpen : 1
         * AppType : 1
         * FileHash : ...
         */

        private int Id;
        private String AppName;
        private String AppContent;
        private String AppVersions;
        private String AppState;
        private String AppUrl;
        private String ReMark;
        private int AppOpen;
        private int AppType;
        private String FileHash;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String AppName) {
            this.AppName = AppName;
        }

        public String getAppContent() {
            return AppContent;
        }

        public void setAppContent(String AppContent) {
            this.AppContent = AppContent;
        }

        public String getAppVersions() {
            return AppVersions;
        }

        public void setAppVersions(String AppVersions) {
            this.AppVersions = AppVersions;
        }

        public String getAppState() {
            return AppState;
        }

        public void setAppState(String AppState) {
            this.AppState = AppState;
        }

        public String getAppUrl() {
            return AppUrl;
        }

        public void setAppUrl(String AppUrl) {
            this.AppUrl = AppUrl;
        }

        public String getReMark() {
            return ReMark;
        }

        public void setReMark(String ReMark) {
            this.ReMark = ReMark;
        }

        public int getAppOpen() {
            return AppOpen;
        }

        public void setAppOpen(int AppOpen) {
            this.AppOpen = AppOpen;
        }

        public int getAppType() {
            return AppType;
        }

        public void setAppType(int AppType) {
            this.AppType = AppType;
        }

        public String getFileHash() {
            return FileHash;
        }

        public void setFileHash(String FileHash) {
            this.FileHash = FileHash;
        }
    }
}
