/*
 * Listener that reports a boolean outcome through a success method or a failure method.
 */
package com.belnevex.mtsdk.callbacks;

public interface MeritBoolCallback {

    void EyuBoolSuccessCallBack(boolean result);

    void EyuBoolFailCallBack(boolean result);
}
