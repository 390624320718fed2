// Stand-in for the WA SDK (sign-in, pay, social, customer service): the callback of its calls.
package com.wa.sdk.common.model;

public interface WACallback<T> {
    void onSuccess(int code, String message, T result);

    void onError(int code, String message, T result, Throwable throwable);

    void onCancel();
}
