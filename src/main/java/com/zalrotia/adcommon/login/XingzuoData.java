/*
 * Models a horoscope response: a BaseResponse whose data block names one sign and holds five
 * Fortune readings, one per period. Each Fortune pairs numeric indexes with matching text. Every
 * class offers getters only, so the values are whatever the object was built with.
 */
package com.zalrotia.adcommon.login;

import com.zalrotia.adcommon.http.BaseResponse;

/**
 * 星座运势：今日、明日、本周、本月、今年
 */
public class XingzuoData extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An unset int reads 0, so 0 cannot be told apart from a missing value.
         */
        private int conType;
        private String name;
        /** 日期范围，如 3.21-4.19 */
        private String dateRange;
        /**
         * Every period shares the Fortune shape; any period the object lacks stays null, so check
         * before reading it.
         */
        private Fortune today;
        private Fortune tomorrow;
        private Fortune week;
        private Fortune month;
        private Fortune year;

        public int getConType() {
            return conType;
        }

        public String getName() {
            return name;
        }

        public String getDateRange() {
            return dateRange;
        }

        public Fortune getToday() {
            return today;
        }

        public Fortune getTomorrow() {
            return tomorrow;
        }

        public Fortune getWeek() {
            return week;
        }

        public Fortune getMonth() {
            return month;
        }

        public Fortune getYear() {
            return year;
        }
    }

    /**
     * 一段时间的运势：指数 0-100 与说明
     */
    public static class Fortune {
        private String date;
        /**
         * Overall, love, money, work and health indexes; like every int field here, an absent one
         * reads 0, the same as a real score of 0.
         */
        private int all;
        private int love;
        private int money;
        private int work;
        private int health;
        private String color;
        private int number;
        private String match;
        private String summary;
        /**
         * Text for the love, money, work and health indexes, null when absent.
         */
        private String loveText;
        private String moneyText;
        private String workText;
        private String healthText;

        public String getDate() {
            return date;
        }

        public int getAll() {
            return all;
        }

        public int getLove() {
            return love;
        }

        public int getMoney() {
            return money;
        }

        public int getWork() {
            return work;
        }

        public int getHealth() {
            return health;
        }

        public String getColor() {
            return color;
        }

        public int getNumber() {
            return number;
        }

        public String getMatch() {
            return match;
        }

        public String getSummary() {
            return summary;
        }

        public String getLoveText() {
            return loveText;
        }

        public String getMoneyText() {
            return moneyText;
        }

        public String getWorkText() {
            return workText;
        }

        public String getHealthText() {
            return healthText;
        }
    }
}
