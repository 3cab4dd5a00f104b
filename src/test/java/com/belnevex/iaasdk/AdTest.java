package com.belnevex.iaasdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.belnevex.iaasdk.bean.AdUnit;
import com.belnevex.iaasdk.config.AppConfig;
import com.belnevex.iaasdk.config.AssetConfigLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    private static Context withSetting(String json) throws Exception {
        File zip = File.createTempFile("assets", ".apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("assets/ad_setting.json"));
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = AssetManager.class.newInstance();
        ReflectionHelpers.callInstanceMethod(assets, "addAssetPath", ReflectionHelpers.ClassParameter.from(String.class, zip.getPath()));
        Context app = RuntimeEnvironment.getApplication();
        Resources resources = new Resources(assets, app.getResources().getDisplayMetrics(), app.getResources().getConfiguration());
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void parse() throws Exception {
        AssetConfigLoader.parseAdSetting(withSetting("[{\"ad_key\":\"k1\",\"ad_name\":\"n\",\"ad_type\":\"rewardAd\",\"isAutoLoad\":\"false\"}]"));
        assertEquals(1, AppConfig.adUnits.size());
        assertEquals("k1", ((AdUnit) AppConfig.adUnits.get(0)).getKey());
    }
}
