/*
 * Holds the SDK's identity values in static fields shared by the whole process. The device UUID
 * and OAID live in memory and in PrefsUtils storage: the setters change only memory, saveData
 * writes them out, and the getters read storage back when memory is empty. saveData also rebuilds
 * CUSTOM_DATA, a JSON string of both ids.
 */
package com.belnevex.iaasdk;

import android.text.TextUtils;
import android.util.Log;

import com.belnevex.iaasdk.util.PrefsUtils;

import org.json.JSONObject;

public class AdCommon {
    private static String IAA_APP_ID;
    private static String IAA_APP_NAME;
    public static String SDK_UUID;
    public static String SDK_OAID;
    public static String SDK_VERSION = "1.0.0";
    public static String USER_ID;
    public static String CUSTOM_DATA;
    private static String TAG="AdCommon";
    /**
     * Only non-empty ids are written, so a blank value never overwrites a stored one. CUSTOM_DATA
     * is then built through the getters, so an id missing from memory is taken from storage. A
     * JSON failure leaves CUSTOM_DATA as it was.
     */
    public static void saveData(){
        if (!TextUtils.isEmpty(SDK_UUID)){
            PrefsUtils.putString("sdk_uuid",SDK_UUID);
        }
        if (!TextUtils.isEmpty(SDK_OAID)){
            PrefsUtils.putString("sdk_oaid",SDK_OAID);
        }

        try {
            JSONObject retObj = new JSONObject();
            retObj.put("device_uuid",getSdkUuid());
            retObj.put("device_oaid",getSdkOaid() );
            CUSTOM_DATA=retObj.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getIaaAppId() {
        return IAA_APP_ID;
    }

    public static void setIaaAppId(String iaaAppId) {
        IAA_APP_ID = iaaAppId;
    }

    public static String getIaaAppName() {
        return IAA_APP_NAME;
    }

    public static void setIaaAppName(String iaaAppName) {
        IAA_APP_NAME = iaaAppName;
    }

    /**
     * When SDK_UUID is null or empty, it reads "sdk_uuid" with default "" and caches the result.
     * For example, after a restart with "abc" stored, the first call sets SDK_UUID to "abc".
     */
    public static String getSdkUuid() {
        if (TextUtils.isEmpty(SDK_UUID)){
            SDK_UUID= PrefsUtils.getString("sdk_uuid","");
        }
        return SDK_UUID;
    }

    /**
     * Changes memory only; the value reaches storage only when saveData runs.
     */
    public static void setUUID(String SDK_UUID) {
        AdCommon.SDK_UUID = SDK_UUID;
        Log.i(TAG,"UUID "+SDK_UUID);
    }

    public static String getSdkOaid() {
        if (TextUtils.isEmpty(SDK_OAID)){
            SDK_OAID= PrefsUtils.getString("sdk_oaid","");
        }

        return SDK_OAID;
    }

    public static void setOAID(String SDK_OAID) {
        AdCommon.SDK_OAID = SDK_OAID;
        Log.i(TAG,"SDK_OAID "+SDK_OAID);
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static void setSdkVersion(String sdkVersion) {
        SDK_VERSION = sdkVersion;
    }

    public static String getUserId() {
        return USER_ID;
    }

    public static void setUserId(String  usrId) {
        USER_ID = usrId;
        Log.i(TAG,"userid "+usrId);
    }
}
