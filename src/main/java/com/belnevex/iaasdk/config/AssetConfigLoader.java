/*
 * Reads the SDK configuration from string resources and an asset JSON file into static fields of
 * AppConfig and AdCommon. parseConfig copies four string resources. parseAdSetting turns
 * ad_setting.json into AdUnit objects and publishes the list only if the whole array parses.
 * readAssetsString returns the asset's text, or an empty string on any error, and always closes
 * the stream.
 */
package com.belnevex.iaasdk.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belnevex.iaasdk.AdCommon;
import com.belnevex.iaasdk.bean.AdUnit;
import com.belnevex.iaasdk.util.ResourceUtils;
import com.belnevex.iaasdk.commom.AdFormat;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssetConfigLoader {


    public static void parseConfig(Context context) {
        AppConfig.appId = ResourceUtils.getString(context, "ad_app_id");
        AppConfig.appSecret = ResourceUtils.getString(context, "ad_app_secret");

        AdCommon.setIaaAppId(ResourceUtils.getString(context, "iaa_app_id"));
        AdCommon.setIaaAppName(ResourceUtils.getString(context, "iaa_app_name"));
    }


    public static void parseAdSetting(Context context) {
        ArrayList mList = null;

        String configStr = readAssetsString(context, "ad_setting.json");//读取广告配置
        // A missing, unreadable or empty file leaves AppConfig.adUnits untouched.
        if (!TextUtils.isEmpty(configStr)) {
            try {
                mList = new ArrayList();
                JSONArray ja = new JSONArray(configStr);

                for (int index = 0; index < ja.length(); index++) {
                    // optJSONObject yields null for an element that is not an object, and the
                    // getString below then throws, which aborts the entire parse.
                    JSONObject jo = ja.optJSONObject(index);
                    // ad_key, ad_name and ad_type are required, and any that is missing throws and
                    // discards every unit. isAutoLoad and orientation are optional and default to
                    // an empty string and 0.
                    String ad_key = jo.getString("ad_key");
                    String ad_name = jo.getString("ad_name");
                    String ad_type = jo.getString("ad_type");
                    String isAutoLoad = jo.optString("isAutoLoad");
                    int orientation = jo.optInt("orientation");
                    AdUnit unit = new AdUnit();
                    unit.setKey(ad_key);
                    unit.setName(ad_name);
                    unit.setOrientation(orientation);
                    unit.setType(ad_type);
                    //false 不自动加载 其他加载
                    unit.setAuto(TextUtils.isEmpty(isAutoLoad) || !isAutoLoad.equals("false"));

                    // A unit with an empty type is kept, but no AdFormat is set on it.
                    if (TextUtils.isEmpty(ad_type)) {
                        mList.add(unit);
                        continue;
                    }

                    // A type that matches no label also keeps the unit without setting an
                    // AdFormat.
                    if (AdFormat.REWARDED.getLabel().equals(ad_type)) {
                        unit.setAdFormat(AdFormat.REWARDED);
                    } else if (AdFormat.SPLASH.getLabel().equals(ad_type)) {
                        unit.setAdFormat(AdFormat.SPLASH);
                    } else if (AdFormat.INTERSTITIAL.getLabel().equals(ad_type)) {
                        unit.setAdFormat(AdFormat.INTERSTITIAL);
                    } else if (AdFormat.NATIVE.getLabel().equals(ad_type)) {
                        unit.setAdFormat(AdFormat.NATIVE);
                    } else if (AdFormat.BANNER.getLabel().equals(ad_type)) {
                        unit.setAdFormat(AdFormat.BANNER);
                    }
                    mList.add(unit);
                }
                // Published only after every element has parsed, so readers never see a partial
                // list.
                AppConfig.adUnits = mList;
            } catch (Exception e) {
                // On error the message is logged and any earlier adUnits list stays in place.
                Log.e("iaasdk", "ad_setting Config Error,Please Check Param");
            }

        }
    }


    public static String readAssetsString(Context context, String file) {
        String mStr = "";
        InputStream mInputStream = null;
        try {
            mInputStream = context.getResources().getAssets().open(file);
            byte[] buffer = new byte[mInputStream.available()];
            mInputStream.read(buffer, 0, mInputStream.available());
            // Bytes are decoded with the platform default charset, which on Android is UTF-8.
            mStr = new String(buffer);
        } catch (Exception e) {
            Log.e("iaasdk", e.toString());
        } finally {
            try {
                if (mInputStream != null) {
                    mInputStream.close();
                }
            } catch (Exception e) {
                Log.e("iaasdk", e.toString());
            }
        }
        return mStr;
    }

}
