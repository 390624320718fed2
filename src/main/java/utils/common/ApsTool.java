package utils.common;

/**
 * The real-name info of the signed-in account, as JSON, which the game reads.
 */
public class ApsTool {

    public static String APS_INFO = "";
}
