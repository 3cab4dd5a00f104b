/*
 * Robolectric tests for the demo MainActivity with BackendStub running. They cover the init and
 * protocol button toasts, the channel's lifecycle log under MeritRhImp, and MeritCLog's debug
 * gating. The controller is kept so a test can send a new intent and drive pause, stop and
 * destroy.
 */
package com.lorvevex.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belnevex.backend.BackendStub;
import com.belnevex.mtsdk.GameSDKApi;
import com.belnevex.mtsdk.requests.NetWorkConst;
import com.belnevex.mtsdk.sdk.util.MeritCLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoAppTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        BackendStub.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void initButtonShowsItsToastThenTheChannelsAnswer() {
        Phone.tap(controller.get(), "Initbutton");
        // The button's own toast comes first, then the channel's empty JSON answer.
        assertEquals(List.of("initBtnClick", "{}"), Phone.lastToasts(2));
    }

    @Test
    public void protocolButtonShowsBothAddresses() {
        Phone.tap(controller.get(), "GetProviceButton");
        assertEquals(List.of(NetWorkConst.KBaseURL + "/page/protocol", NetWorkConst.KBaseURL + "/page/privacy"), Phone.lastToasts(2));
    }

    @Test
    public void lifecycleCallsReachTheChannel() {
        // Setup registered the activity as gameActivity. Each later lifecycle step must show up as
        // one MeritRhImp log line, in call order.
        assertSame(controller.get(), GameSDKApi.gameActivity);
        controller.newIntent(new Intent("again"));
        GameSDKApi.onActivityResult(1, 0, null);
        controller.pause().stop().destroy();
        assertEquals(List.of("onCreate", "init", "onResume", "onNewIntent", "onActivityResult ", "onPause",
                "onStop", "onDestroy"), Phone.logs("MeritRhImp"));
    }

    @Test
    public void infoLinesOnlyWhenDebugWasSetBeforeInit() {
        // initLog reads isDebug, so only a line logged after isDebug is set true and initLog has
        // run again appears under EYUTAG.
        GameSDKApi.isDebug = false;
        MeritCLog.initLog();
        MeritCLog.showLogI("hidden");
        GameSDKApi.isDebug = true;
        MeritCLog.initLog();
        MeritCLog.showLogI("shown");
        assertTrue(Phone.logs(NetWorkConst.EYUTAG).contains("shown"));
        assertTrue(!Phone.logs(NetWorkConst.EYUTAG).contains("hidden"));
    }
}
