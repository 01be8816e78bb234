/*
 * Holds a status text, a message, an untyped sign and one nested DataBean. DataBean holds level
 * names, an image string, a has-next flag, int counters and totals, a double rate and a list of
 * AllLevelsBean entries. Each AllLevelsBean pairs a level name with an int TheLevel. No method
 * computes anything: values go in through setters and come back unchanged, and nothing checks that
 * the counters, names and list agree.
 */
package com.calnenex.dyhb.model;

import java.util.List;

public class MyRateLevelInfoBean {

    private String status;
    private String msg;
    private DataBean data;
    /**
     * Typed as Object, so whatever value is set is returned as is; readers must check its type
     * before casting.
     */
    private Object sign;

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

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    public static class DataBean {

        private String RateLevelName;
        private String LvImage;
        /**
         * Nothing here derives this from NextRateLevelName or AllLevels; it holds only what was
         * stored, and false by default.
         */
        private boolean HasNext;
        private int NextLvV5Count;
        private int NextLvOrderSum;
        private String NextRateLevelName;
        private int MyTotalMoney;
        private int MyV5Count;
        private double ShareRate;
        private List<AllLevelsBean> AllLevels;

        public double getShareRate() {
            return ShareRate;
        }

        /**
         * The parameter is lowercase, so the bare assignment reaches the field. Renaming the
         * parameter to ShareRate would make this line assign the parameter to itself and leave the
         * field at 0.0.
         */
        public void setShareRate(double shareRate) {
            ShareRate = shareRate;
        }

        public String getRateLevelName() {
            return RateLevelName;
        }

        public void setRateLevelName(String RateLevelName) {
            this.RateLevelName = RateLevelName;
        }

        public String getLvImage() {
            return LvImage;
        }

        public void setLvImage(String LvImage) {
            this.LvImage = LvImage;
        }

        public boolean isHasNext() {
            return HasNext;
        }

        public void setHasNext(boolean HasNext) {
            this.HasNext = HasNext;
        }

        public int getNextLvV5Count() {
            return NextLvV5Count;
        }

        public void setNextLvV5Count(int NextLvV5Count) {
            this.NextLvV5Count = NextLvV5Count;
        }

        public int getNextLvOrderSum() {
            return NextLvOrderSum;
        }

        public void setNextLvOrderSum(int NextLvOrderSum) {
            this.NextLvOrderSum = NextLvOrderSum;
        }

        public String getNextRateLevelName() {
            return NextRateLevelName;
        }

        public void setNextRateLevelName(String NextRateLevelName) {
            this.NextRateLevelName = NextRateLevelName;
        }

        public int getMyTotalMoney() {
            return MyTotalMoney;
        }

        public void setMyTotalMoney(int MyTotalMoney) {
            this.MyTotalMoney = MyTotalMoney;
        }

        public int getMyV5Count() {
            return MyV5Count;
        }

        public void setMyV5Count(int MyV5Count) {
            this.MyV5Count = MyV5Count;
        }

        public List<AllLevelsBean> getAllLevels() {
            return AllLevels;
        }

        /**
         * Stores the list reference unchanged, with no copying and no sorting by TheLevel, so
         * entries appear in the order the caller supplied.
         */
        public void setAllLevels(List<AllLevelsBean> AllLevels) {
            this.AllLevels = AllLevels;
        }

        /**
         * Static nested, so entries are created on their own; TheLevel is a plain int with no
         * range check.
         */
        public static class AllLevelsBean {

            private String RateLevelName;
            private int TheLevel;

            public String getRateLevelName() {
                return RateLevelName;
            }

            public void setRateLevelName(String RateLevelName) {
                this.RateLevelName = RateLevelName;
            }

            public int getTheLevel() {
                return TheLevel;
            }

            public void setTheLevel(int TheLevel) {
                this.TheLevel = TheLevel;
            }
        }
    }
}
