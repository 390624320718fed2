// Stand-in for the WA SDK's real-name info of an account.
package com.wa.sdk.user.model;

public class WACertificationInfo {
    private final int userRealNameStatus;
    private final int age;

    public WACertificationInfo(int userRealNameStatus, int age) {
        this.userRealNameStatus = userRealNameStatus;
        this.age = age;
    }

    public int getUserRealNameStatus() {
        return userRealNameStatus;
    }

    public int getAge() {
        return age;
    }

    @Override
    public String toString() {
        return "WACertificationInfo{userRealNameStatus=" + userRealNameStatus + ", age=" + age + "}";
    }
}
