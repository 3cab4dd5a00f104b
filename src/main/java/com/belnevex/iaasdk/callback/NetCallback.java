/*
 * Reports a network result: the value, or a failure code with message.
 */
package com.belnevex.iaasdk.callback;

public interface NetCallback<T> {

    void onSuccess(T t);

    void onFailed(int code, String message);

}
