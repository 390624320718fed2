// Stand-in for the tracking SDK: keeps, in order, the events given after initWithKeyAndChannelId; drops those before.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tracking {

    public static InitParameters initParameters = null;
    public static boolean debugMode = false;
    public static final List<String> events = new ArrayList<>();

    public static void initWithKeyAndChannelId(Application application, InitParameters parameters) {
        initParameters = parameters;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    private static void track(String event) {
        Log.i("Tracking", (initParameters == null ? "dropped before init: " : "") + event);
        if (initParameters != null) {
            events.add(event);
        }
    }

    public static void setPayment(String orderId, String platform, String currency, int amount) {
        track("setPayment(" + orderId + ", " + platform + ", " + currency + ", " + amount + ")");
    }

    public static void setRegisterWithAccountID(String accountId) {
        track("setRegisterWithAccountID(" + accountId + ")");
    }

    public static void setLoginSuccessBusiness(String accountId) {
        track("setLoginSuccessBusiness(" + accountId + ")");
    }
}
