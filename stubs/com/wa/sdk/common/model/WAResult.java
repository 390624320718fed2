// Stand-in for the WA SDK: a call's result and its code.
package com.wa.sdk.common.model;

public class WAResult {
    private final int code;

    public WAResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
