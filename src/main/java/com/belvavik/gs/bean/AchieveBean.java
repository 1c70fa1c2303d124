/*
 * Holds a team performance result: a member count, a total amount and a ranked list of members.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 我的业绩: 团队人数、总业绩和成员业绩排行 (app achieveList)
 */
public class AchieveBean {

    private int userCount;
    /**
     * Amounts are Strings, so they are shown as received and any arithmetic needs parsing first.
     */
    private String totalAmount;
    private List<UserListBean> userList;

    public int getUserCount() {
        return userCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * null when unset; the list itself is returned, so a caller that changes it changes this bean.
     */
    public List<UserListBean> getUserList() {
        return userList;
    }

    /**
     * 业绩排行中的一个成员
     */
    public static class UserListBean {

        private String headpic;
        private String userName;
        private String mobile;
        private String userAmount;
        private int zhishu;

        public String getHeadpic() {
            return headpic;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserAmount() {
            return userAmount;
        }

        public int getZhishu() {
            return zhishu;
        }
    }
}
