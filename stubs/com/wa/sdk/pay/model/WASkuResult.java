// Stand-in for the WA SDK's product list.
package com.wa.sdk.pay.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WASkuResult extends WAResult {
    private final List<WASkuDetails> skuList;

    public WASkuResult(int code, List<WASkuDetails> skuList) {
        super(code);
        this.skuList = skuList;
    }

    public List<WASkuDetails> getSkuList() {
        return skuList;
    }
}
