/*
 * Small UI and identity helpers: toasts, one shared loading dialog, a login name taken from the
 * device id, and the URL of the SDK's web page carrying the stored uid and token.
 */
package com.belnevex.mtsdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.belnevex.mtsdk.requests.NetWorkConst;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

public class MeritTool {
    /**
     * The single loading dialog; it is null whenever none is showing, so showLoading never stacks
     * a second one and hideLoading can be called repeatedly.
     */
    private static ProgressDialog loading;

    public static void toast(Context context, String msg, boolean isLong) {
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown while the SDK's network calls run, when GameSDKApi.isNeedLoading.
     */
    public static void showLoading(Activity activity) {
        if (GameSDKApi.isNeedLoading && loading == null) {
            loading = ProgressDialog.show(activity, null, "Loading...");
        }
    }

    public static void hideLoading(Activity activity) {
        if (loading != null) {
            loading.dismiss();
            // Clearing the field lets the next showLoading create a new dialog.
            loading = null;
        }
    }

    /**
     * The device's login code, kept by the app once made.
     */
    public static String getUserLoginName() {
        return DeviceUtils.getUniqueDeviceId();
    }

    /**
     * Returns the same device id as getUserLoginName.
     */
    public static String getUUID(Context context) {
        return getUserLoginName();
    }

    /**
     * The SDK's own page for the user logged in.
     */
    public static String getH5url(Activity activity) {
        // Appends "/page/h5" to the base URL and adds uid and token as query parameters, so uid
        // "u1" and token "t1" give KBaseURL/page/h5?uid=u1&token=t1.
        return Uri.parse(NetWorkConst.KBaseURL + "/page/h5").buildUpon()
                .appendQueryParameter("uid", GameSDKApi.getUserUid())
                .appendQueryParameter("token", SPUtils.getInstance().getString(NetWorkConst.kEYU_USER_TOKEN))
                .toString();
    }
}
