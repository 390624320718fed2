// Stand-in for the WA SDK's purchase result.
package com.wa.sdk.pay.model;

import com.wa.sdk.common.model.WAResult;

public class WAPurchaseResult extends WAResult {
    private final String platform;
    private final String orderId;

    public WAPurchaseResult(int code, String platform, String orderId) {
        super(code);
        this.platform = platform;
        this.orderId = orderId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getOrderId() {
        return orderId;
    }
}
