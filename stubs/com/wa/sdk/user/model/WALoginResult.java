// Stand-in for the WA SDK's sign-in result.
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public class WALoginResult extends WAResult {
    private final String userId;
    private final String token;

    public WALoginResult(int code, String userId, String token) {
        super(code);
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
