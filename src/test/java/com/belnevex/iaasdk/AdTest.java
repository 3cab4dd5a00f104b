/*
 * Robolectric tests for the ad SDK. They cover the config read at application start,
 * authorisation, loading and showing a rewarded ad through AdManager, retries of a failed load in
 * RewardManager, the parsing rules of ad_setting.json, and stored device ids. Every AdCallback
 * event is appended to events as a short string, so a whole sequence can be compared in one
 * assertion.
 */
package com.belnevex.iaasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;

import com.belnevex.iaasdk.ad.ADHelper;
import com.belnevex.iaasdk.ad.RewardManager;
import com.belnevex.iaasdk.bean.AdError;
import com.belnevex.iaasdk.bean.AdUnit;
import com.belnevex.iaasdk.callback.AdCallback;
import com.belnevex.iaasdk.commom.AdFormat;
import com.belnevex.iaasdk.config.AppConfig;
import com.belnevex.iaasdk.config.AssetConfigLoader;
import com.belnevex.iaasdk.entity.bean.DeviceBean;
import com.lorvevex.demo.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private MainActivity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * onAdDisplayed also records RewardManager's isReady at that moment, so the expected sequence
     * shows the ad is no longer ready while it plays.
     */
    private final AdCallback recorder = new AdCallback() {
        @Override
        public void onCompletedAuthorize(AdError adError) {
            events.add("authorize " + adError.code);
        }

        @Override
        public void onAdLoaded(AdUnit adUnit) {
            events.add("loaded " + adUnit.getKey());
        }

        @Override
        public void onAdLoadFailed(AdUnit adUnit, AdError adError) {
            events.add("load failed");
        }

        @Override
        public void onAdDisplayed(AdUnit adUnit) {
            events.add("shown ready=" + RewardManager.getInstance().isReady());
        }

        @Override
        public void onUserRewarded(AdUnit adUnit) {
            events.add("rewarded");
        }

        @Override
        public void onAdDisplayedComplete(AdUnit adUnit) {
            events.add("complete");
        }

        @Override
        public void onAdHidden(AdUnit adUnit) {
            events.add("closed");
        }
    };

    @Before
    public void start() {
        // A fresh MainActivity for each test; the config checked in
        // applicationCreateLoadsTheConfig is already loaded when the application is created,
        // before this runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A context whose assets hold only this ad_setting.json. */
    private static Context withSetting(String json) throws Exception {
        // Builds a temporary zip laid out like an APK, whose only entry is assets/ad_setting.json,
        // so assets opened from it contain just that file.
        File zip = File.createTempFile("assets", ".apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("assets/ad_setting.json"));
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // AssetManager offers no public way to add a path, so the hidden addAssetPath is called by
        // reflection. The wrapper context returns Resources built on these assets, keeping the
        // application's display metrics and configuration.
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

    private static String unit(String key, String autoLoad) {
        // autoLoad is spliced in raw, so it must be empty or start with a comma. For example, key
        // a with an empty autoLoad gives {"ad_key":"a","ad_name":"n","ad_type":"rewardAd"}.
        return "{\"ad_key\":\"" + key + "\",\"ad_name\":\"n\",\"ad_type\":\"rewardAd\"" + autoLoad + "}";
    }

    @Test
    public void applicationCreateLoadsTheConfig() {
        // These values come from the demo's own assets, read when the application was created.
        assertEquals("demo_ad_app", AppConfig.appId);
        assertEquals("demo_iaa_app", AdCommon.getIaaAppId());
        assertEquals(1, AppConfig.adUnits.size());
        assertEquals("demo_reward_unit", ((AdUnit) AppConfig.adUnits.get(0)).getKey());
    }

    @Test
    public void authoriseLoadAndPlayARewardedAd() {
        // The static flag is cleared before init, and the expected events start with an
        // authorisation answer.
        ADHelper.inited = false;
        AdManager.getInstance().init(activity, recorder);
        AdManager.getInstance().loadAd(activity);
        assertTrue(AdManager.getInstance().isReady(AdFormat.REWARDED));
        AdManager.getInstance().show(activity, AdFormat.REWARDED);
        // Traced order: authorisation answers 1, then the one configured unit loads. While it
        // shows, isReady is already false; then come the reward, completion and close, and a
        // second load of the same unit after closing.
        assertEquals(List.of("authorize 1", "loaded demo_reward_unit", "shown ready=false", "rewarded", "complete", "closed",
                "loaded demo_reward_unit"), events);
    }

    @Test
    public void emptyAppIdIsNotAuthorised() {
        ADHelper.inited = false;
        // With the IAA app id emptied, init answers -100, no load event follows and no rewarded ad
        // becomes ready.
        AdCommon.setIaaAppId("");
        AdManager.getInstance().init(activity, recorder);
        assertEquals(List.of("authorize -100"), events);
        assertFalse(AdManager.getInstance().isReady(AdFormat.REWARDED));
    }

    @Test
    public void failedLoadIsRetriedUntilDestroy() {
        // A new RewardManager rather than the shared instance; a unit with an empty key makes its
        // load fail at once.
        RewardManager rewards = new RewardManager();
        rewards.init(activity, recorder);
        AdUnit unit = new AdUnit();
        unit.setKey("");
        rewards.load(activity, unit);
        assertEquals(List.of("load failed"), events);
        // Advancing the main looper by two seconds runs one retry, which fails again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("load failed", "load failed"), events);
        rewards.onDestroy();
        // After onDestroy, eight more seconds pass with no new failure, so destroying the manager
        // stops the pending retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(List.of("load failed", "load failed"), events);
    }

    @Test
    public void adSettingRules() throws Exception {
        // isAutoLoad given as the string false turns auto loading off, and a unit without the key
        // defaults to auto.
        AssetConfigLoader.parseAdSetting(withSetting("[" + unit("a", ",\"isAutoLoad\":\"false\"") + "," + unit("b", "") + "]"));
        assertFalse(((AdUnit) AppConfig.adUnits.get(0)).isAuto());
        assertTrue(((AdUnit) AppConfig.adUnits.get(1)).isAuto());

        // The second file has an entry without ad_type. AdUnits must still be the very same list
        // object afterwards, so such a file does not replace the list.
        ArrayList before = AppConfig.adUnits;
        AssetConfigLoader.parseAdSetting(withSetting("[" + unit("c", "") + ",{\"ad_key\":\"d\",\"ad_name\":\"n\"}]"));
        assertSame(before, AppConfig.adUnits);
    }

    @Test
    public void storedDeviceIdsOutliveAnEmptyOne() throws Exception {
        // Saves uuid-1 and oaid-1, then saves again with the uuid emptied. The stored uuid-1 must
        // survive, and a DeviceBean built afterwards carries both ids, the oaid inside its
        // custom_data JSON.
        AdCommon.setUUID("uuid-1");
        AdCommon.setOAID("oaid-1");
        AdCommon.saveData();
        AdCommon.setUUID("");
        AdCommon.saveData();
        assertEquals("uuid-1", AdCommon.getSdkUuid());
        DeviceBean device = new DeviceBean().create(activity);
        assertEquals("uuid-1", device.device_uuid);
        assertEquals("oaid-1", new JSONObject(device.custom_data).getString("device_oaid"));
    }
}
