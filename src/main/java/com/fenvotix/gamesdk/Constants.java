/*
 * Mutable static settings that SdkHelper reads: debug flag, tracking branch, payment multiplier,
 * tracking key and channel.
 */
package com.fenvotix.gamesdk;

public class Constants
{
    public static boolean DEBUG_MODE   = false;

    public static int   TrackPlatform   = 1;

    public static int   decode   = 3;

    public static String APP_KEY       = "YOUR_TRACKING_APP_KEY";
    public static String CHANNEL       = "_default_";

}
