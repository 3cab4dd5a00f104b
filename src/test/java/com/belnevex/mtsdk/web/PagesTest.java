/*
 * Works out what opened by reading the latest Robolectric dialog, whose content holds the WebView
 * as first child, and by reading the application's next started activity for browser intents.
 * Setup starts BackendStub and zeroes GameSDKApi.webClickTime, which openActivityWeb uses to drop
 * a second open within two seconds.
 */
package com.belnevex.mtsdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevex.backend.BackendStub;
import com.belnevex.mtsdk.GameSDKApi;
import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.core.base.bean.RhPayInitBean;
import com.belnevex.mtsdk.requests.NetWorkConst;
import com.belnevex.mtsdk.sdk.widget.MeritExitdialog;
import com.belnevex.mtsdk.user.UserManager;
import com.blankj.utilcode.util.SPUtils;
import com.lorvevex.demo.MainActivity;
import com.lorvevex.demo.Phone;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's pages, its pay and exit dialogs, the floating marker and the demo's QQ button.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private MainActivity activity;
    private final String url = NetWorkConst.KBaseURL + "/page/event";

    @Before
    public void start() throws Exception {
        BackendStub.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameSDKApi.webClickTime = 0;
    }

    /**
     * WebPageOpener sets its WebView as the dialog's content view, so it is child 0 of this frame.
     */
    private static ViewGroup content(Dialog dialog) {
        return dialog.findViewById(android.R.id.content);
    }

    private static String page() {
        return shadowOf((WebView) content(ShadowDialog.getLatestDialog()).getChildAt(0)).getLastLoadedUrl();
    }

    private static String browsed() {
        // getNextStartedActivity also removes the intent, so each call sees the next one; null
        // means no browser was opened.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void faqButtonOpensTheServiceThenTheFaqPage() {
        // One FAQ tap opens two dialogs. The second from last shows the service page with the
        // device uuid and the roleName set here; the last shows the faq page with the demo's fixed
        // role values.
        UserManager.getInstance().roleName = "hero";
        Phone.tap(activity, "FAQButton");
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertEquals(NetWorkConst.KBaseURL + "/page/service?uuid=" + MeritTool.getUUID(activity) + "&name=hero",
                shadowOf((WebView) content(dialogs.get(dialogs.size() - 2)).getChildAt(0)).getLastLoadedUrl());
        assertEquals(NetWorkConst.KBaseURL + "/page/faq?roleId=111111&roleName=demoPlayer&serverId=1&vipLevel=EN", page());
    }

    @Test
    public void openActivityWebInTheAppOrTheBrowserOnceWithinTwoSeconds() {
        // The second call within two seconds is dropped, so the in-app page stays and no browser
        // intent starts. After webClickTime is zeroed, an out-of-app call starts ACTION_VIEW with
        // the URL.
        GameSDKApi.openActivityWeb(activity, url, true);
        GameSDKApi.openActivityWeb(activity, url + "/again", false);
        assertEquals(url, page());
        assertNull(browsed());
        GameSDKApi.webClickTime = 0;
        GameSDKApi.openActivityWeb(activity, url, false);
        assertEquals(Intent.ACTION_VIEW + " " + url, browsed());
    }

    @Test
    public void openPurposeUrlAndTheSdksOwnPage() {
        // openPurposeUrl with false goes to the browser. openWebviewPage builds the h5 page from
        // the stored user id and token; 42 and t1 give /page/h5?uid=42&token=t1.
        GameSDKApi.openPurposeUrl(activity, url, false);
        assertEquals(Intent.ACTION_VIEW + " " + url, browsed());
        SPUtils.getInstance().put(NetWorkConst.kEYU_USER_ID, "42");
        SPUtils.getInstance().put(NetWorkConst.kEYU_USER_TOKEN, "t1");
        GameSDKApi.openWebviewPage(activity);
        assertEquals(NetWorkConst.KBaseURL + "/page/h5?uid=42&token=t1", page());
    }

    @Test
    public void floatingMarkerOpensTheSdksPage() {
        ViewGroup screen = activity.findViewById(android.R.id.content);
        // The marker is added last to the activity's content view, so it is the final child, and
        // clicking it opens the h5 page in the app.
        GameSDKApi.showFloatingWindow(activity);
        ImageView marker = (ImageView) screen.getChildAt(screen.getChildCount() - 1);
        assertNotNull(marker.getDrawable());
        marker.performClick();
        assertTrue(page().startsWith(NetWorkConst.KBaseURL + "/page/h5?uid="));
    }

    @Test
    public void payChoiceEndsInPayFailAndClosingInPayCancel() {
        Phone.Answers answers = new Phone.Answers();
        RhPayInitBean bean = new RhPayInitBean().create(activity);
        // The dialog's first row shows amount and discount, followed by one button per JSON entry,
        // so with alipay and wechat the wechat button is child 2.
        GameSDKApi.handlePayUI(activity, answers, "6", "unit", bean, new JSONArray().put("alipay").put("wechat"));
        ViewGroup choices = (ViewGroup) content(ShadowDialog.getLatestDialog()).getChildAt(0);
        assertEquals("Amount 6.0\nDiscount 0.0", ((TextView) choices.getChildAt(0)).getText().toString());
        assertEquals("wechat", ((Button) choices.getChildAt(2)).getText().toString());
        choices.getChildAt(2).performClick();
        // Clicking a choice sends it to the back end, which answers unpaid with an order id made
        // of sdk and digits. That id keys the stored order whose product is the chosen wechat.
        assertTrue(answers.await(1).matches("fail \\{\"code\":0,\"msg\":\"unpaid\",\"payStatus\":\"payFail\",\"orderId\":\"sdk\\d+\"}"));
        assertEquals("wechat", BackendStub.orders.get(answers.all.get(0).replaceAll(".*\"(sdk\\d+)\".*", "$1"))
                .getAsJsonObject().get("product").getAsString());

        GameSDKApi.handlePayUI(activity, answers, "6", "unit", bean, new JSONArray().put("alipay"));
        // Cancelling the dialog instead answers payCancel.
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(answers.await(2).contains("\"payStatus\":\"payCancel\""));
    }

    @Test
    public void exitDialogButtonsReachItsListener() {
        List<String> calls = new ArrayList<>();
        MeritExitdialog dialog = new MeritExitdialog(activity, new MeritExitdialog.Exitdialoglistener() {
            @Override
            public void exit(MeritExitdialog dialog) {
                calls.add("exit");
            }

            @Override
            public void cancle(MeritExitdialog dialog) {
                calls.add("cancel");
            }
        });
        dialog.show();
        // Buttons are found by view name, and each tap reaches the listener once, in tap order.
        Phone.tap(activity, "exit");
        Phone.tap(activity, "cancel");
        assertEquals(List.of("exit", "cancel"), calls);
    }

    @Test
    public void qqButtonReachesTheQqLogin() {
        // The TestTwo button must leave exactly this one log line under the YSDKApi tag.
        Phone.tap(activity, "TestTwo");
        assertEquals(List.of("login QQ"), Phone.logs("YSDKApi"));
    }
}
