/*
 * Creates one SdkHelper when the class loads and forwards its static calls to it, so every caller
 * shares that helper's state.
 */
package com.fenvotix.gamesdk;

/**
 * Holds the one SdkHelper that the game uses.
 */
public class SdkTool {

    private static final SdkHelper sdkHelper = new SdkHelper();

    public static SdkHelper getSdkHelper() {
        return sdkHelper;
    }

    public static void setEnterUserCenter(boolean bOpen) {
        sdkHelper.setEnterUserCenter(bOpen);
    }

    public static void sendMessageLogout() {
        sdkHelper.logout();
    }
}
