/*
 * Checks the store path of the shared helper: gotoGame hands the role to WACoreProxy and fills
 * skuIds from WAPayProxy.store, and pay checks the product, calls billing and reports through
 * nativePayCallback and Tracking. payWith picks a paid or unpaid answer.
 */
package com.beltavio.dsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvotix.gamesdk.JniCallback;
import com.reyun.tracking.sdk.Tracking;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.pay.model.WASkuDetails;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class StoreTest extends GameTestBase {

    private static final String CP_ID = "{\"productId\":\"gem60\",\"orderId\":\"o1\"}";

    private static String role(String level) {
        return "{\"roleId\":\"r7\",\"roleLevel\":\"" + level + "\",\"serverId\":\"s2\",\"uid\":\"u9\"}";
    }

    /**
     * The store is filled before queryInventory copies it into the helper's skuIds, so pay can
     * find gem60.
     */
    private void startWithGemListed() {
        start();
        WAPayProxy.store.add(new WASkuDetails("gem60"));
        helper().queryInventory();
    }

    private static JSONObject lastPayJson(boolean paid) throws Exception {
        String call = JniCallback.calls.get(JniCallback.calls.size() - 1);
        String start = "nativePayCallback(" + paid + ", ";
        assertTrue(call, call.startsWith(start));
        // The JSON is the text between the prefix and the final ")"; the call is the assert
        // message, so a wrong prefix shows the whole call.
        return new JSONObject(call.substring(start.length(), call.length() - 1));
    }

    @Test
    public void gotoGameSetsTheRoleAndQueriesProductsTheFirstTime() throws Exception {
        start();
        WAPayProxy.store.add(new WASkuDetails("gem60"));
        helper().gotoGame(role("12"));
        // Called twice, yet gem60 is expected once in skuIds: only the first gotoGame queries
        // products.
        helper().gotoGame(role("12"));
        assertEquals(Arrays.asList("u9", "s2", "r7", 12),
                Arrays.asList(WACoreProxy.userId, WACoreProxy.serverId, WACoreProxy.gameUserId, WACoreProxy.level));
        assertEquals(List.of("gem60"), skuIds());
    }

    @Test
    public void nonNumericRoleLevelStopsAfterTheIds() throws Exception {
        start();
        WACoreProxy.setLevel(4);
        WAPayProxy.store.add(new WASkuDetails("gem60"));
        // "high" is not a number, so the ids are expected to be set while the level keeps its
        // earlier 4 and no products are queried.
        helper().gotoGame(role("high"));
        assertEquals("r7", WACoreProxy.gameUserId);
        assertEquals(4, WACoreProxy.level);
        assertTrue(skuIds().isEmpty());
    }

    @Test
    public void productListSkipsNullAndEmptySkus() throws Exception {
        // A null entry, an empty sku and a null sku are expected to be skipped, leaving a then b;
        // no start() is needed, as WAPayProxy answers the query from store at once.
        WAPayProxy.store.addAll(Arrays.asList(new WASkuDetails("a"), null, new WASkuDetails(""),
                new WASkuDetails(null), new WASkuDetails("b")));
        helper().queryInventory();
        assertEquals(List.of("a", "b"), skuIds());
    }

    @Test
    public void paidPayIsTrackedAndReportsThePlatform() throws Exception {
        startWithGemListed();
        WAPayProxy.payWith = "WECHAT";
        helper().pay(650, CP_ID, "60 gems");
        JSONObject json = lastPayJson(true);
        assertEquals("WECHAT", json.getString("channel"));
        assertEquals(6, json.getInt("payAmountCent"));
        assertFalse(json.getString("cpId").isEmpty());
        assertEquals(List.of("setPayment(o1, WECHAT, CNY, 18)"), Tracking.events);

        // An empty platform from billing is expected to be reported as channel "wingsdk".
        WAPayProxy.payWith = "";
        helper().pay(650, CP_ID, "60 gems");
        assertEquals("wingsdk", lastPayJson(true).getString("channel"));
    }

    @Test
    public void unpaidPayShowsAToastAndCallsBackAsUnpaidWithTheGamesCpId() throws Exception {
        startWithGemListed();
        // payWith is null after clearHosts, so billing errors with "Payment was not completed",
        // which the helper is expected to show as a toast.
        helper().pay(650, CP_ID, "60 gems");
        assertEquals("Payment was not completed", ShadowToast.getTextOfLatestToast());
        JSONObject json = lastPayJson(false);
        assertEquals("wingsdk", json.getString("channel"));
        assertEquals(CP_ID, json.getString("cpId"));
        assertTrue(Tracking.events.isEmpty());
    }

    @Test
    public void nothingIsPaidForAnUnlistedProductAMissingOrderIdOrAReleasedService() {
        startWithGemListed();
        WAPayProxy.payWith = "WECHAT";
        // Expected to pay nothing: an unlisted productId, a cpId without orderId, and a pay after
        // helper().onDestroy released the pay service.
        helper().pay(650, "{\"productId\":\"gem999\",\"orderId\":\"o1\"}", "999 gems");
        helper().pay(650, "{\"productId\":\"gem60\"}", "60 gems");
        helper().onDestroy();
        helper().pay(650, CP_ID, "60 gems");
        assertTrue(JniCallback.calls.isEmpty());
        assertTrue(Tracking.events.isEmpty());
    }
}
