/*
 * Robolectric tests that drive the demo MainActivity and GameSDKApi against BackendStub and the
 * MiCommplatform class; each test sets the login and pay result codes it needs. Game answers are
 * collected in a Phone.Answers as strings starting with ok or fail, and the tests wait on them by
 * count.
 */
package com.belnevex.mtsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnevex.backend.BackendStub;
import com.belnevex.mtsdk.entities.MeritPayModel;
import com.belnevex.mtsdk.user.UserManager;
import com.belnevex.rhsdk.MeritRhImp;
import com.lorvevex.demo.MainActivity;
import com.lorvevex.demo.Phone;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.HashMap;
import java.util.List;

/**
 * Login, pay, report, exit and account switch, through GameSDKApi, MeritFactory and the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private MainActivity activity;
    private final Phone.Answers answers = new Phone.Answers();

    @Before
    public void start() throws Exception {
        BackendStub.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The static click time is zeroed before every test so that no earlier test's click is on
        // record; PagesTest does the same with webClickTime.
        GameSDKApi.firstClickTime = 0;
        // Default channel codes: login 0 and pay -18003. With these, the pay button test expects a
        // payFail answer.
        MiCommplatform.getInstance().setLoginCode(0);
        MiCommplatform.getInstance().setPayCode(-18003);
    }

    /**
     * onPay answers payOrderFail when MeritPayModel.current is null, so tests that pay first build
     * a model here with the given cpOrderId and item1.
     */
    private static void order(String cpOrderId) {
        HashMap<String, String> infos = new HashMap<>();
        infos.put("cpOrderId", cpOrderId);
        infos.put("itemId", "item1");
        new MeritPayModel().setPayModelWithMap(infos);
    }

    @Test
    public void loginButtonShowsTheBackEndsUser() throws Exception {
        // Counts toasts first, then waits for a new one. The newest toast is the back end's JSON
        // login answer, and its user uid must match the one GameSDKApi stores.
        int toasts = Phone.toasts().size();
        Phone.tap(activity, "CustomLoginButton");
        assertTrue(Phone.await(() -> Phone.toasts().size() > toasts));
        JSONObject answer = new JSONObject(Phone.lastToasts(1).get(0));
        assertEquals(GameSDKApi.getUserUid(), answer.getJSONObject("data").getJSONObject("user").getString("uid"));
    }

    @Test
    public void channelLoginFailuresReachTheGame() {
        // Code -12 reaches the game as a failure with no toast. Code -102 fails too and also shows
        // one toast carrying that code.
        MiCommplatform.getInstance().setLoginCode(-12);
        int toasts = Phone.toasts().size();
        GameSDKApi.login(activity, answers, true, false);
        assertTrue(answers.await(1).startsWith("fail {\"code\":-12,"));
        assertEquals(toasts, Phone.toasts().size());
        MiCommplatform.getInstance().setLoginCode(-102);
        GameSDKApi.login(activity, answers, true, false);
        assertTrue(answers.await(2).startsWith("fail {\"code\":-102,"));
        assertEquals(List.of("小米登录失败 错误码:-102"), Phone.lastToasts(1));
    }

    @Test
    public void payButtonEndsInTheChannelsUnpaidAnswer() {
        Phone.tap(activity, "InpurchesButton");
        // The test waits for the failure log line. Order 111111 must be stored at the back end
        // with product code triple.app.credit1, and the channel's answer must report payFail for
        // that order.
        assertTrue(Phone.await(() -> !Phone.logs("支付失败收到回调").isEmpty()));
        String error = Phone.logs("支付失败收到回调").get(0);
        assertTrue(error, error.contains("\"payStatus\":\"payFail\",\"orderId\":\"111111\""));
        assertEquals("triple.app.credit1", BackendStub.orders.get("111111").get("productCode").getAsString());
    }

    @Test
    public void secondPayWithinTwoSecondsIsIgnored() {
        order("o-guard");
        // Two onPay calls back to back. After one answer and a settle, the list must still hold
        // only one.
        GameSDKApi.onPay(activity, answers);
        GameSDKApi.onPay(activity, answers);
        answers.await(1);
        Phone.settle();
        assertEquals(1, answers.all.size());
    }

    @Test
    public void channelCancelIsPayCancel() {
        // Pay code -18004 is expected to become payCancel, carrying the order id.
        MiCommplatform.getInstance().setPayCode(-18004);
        order("o-cancel");
        GameSDKApi.onPay(activity, answers);
        assertTrue(answers.await(1).contains("\"payStatus\":\"payCancel\",\"orderId\":\"o-cancel\""));
    }

    @Test
    public void payWithoutAnOrderFails() {
        // With no current pay model, GameSDKApi.onPay answers payOrderFail, and the channel's Pay
        // called directly fails with code -1 and the same status.
        MeritPayModel.current = null;
        GameSDKApi.onPay(activity, answers);
        assertTrue(answers.await(1).contains("\"payStatus\":\"payOrderFail\""));
        new MeritRhImp().Pay(activity, answers);
        assertTrue(answers.await(2).startsWith("fail {\"code\":-1,"));
        assertTrue(answers.await(2).contains("\"payStatus\":\"payOrderFail\""));
    }

    @Test
    public void reportButtonDeliversBothEvents() {
        int events = BackendStub.events.size();
        Phone.tap(activity, "ReportEventButton");
        // One tap must deliver two events in this order, create_role then login, and leave
        // roleName set to the reported nick name tester.
        assertTrue(Phone.await(() -> BackendStub.events.size() == events + 2));
        assertEquals("create_role", BackendStub.events.get(events).get("event").getAsString());
        assertEquals("login", BackendStub.events.get(events + 1).get("event").getAsString());
        assertEquals("tester", BackendStub.events.get(events + 1).getAsJsonObject("values").get("nickName").getAsString());
        assertEquals("tester", UserManager.getInstance().roleName);
    }

    @Test
    public void logoutAnswersOnlyAfterSwithUser() {
        // A channel logout before swithUser has been given answers produces no answer. Only the
        // logout after it reaches answers, with code 1.
        new MeritRhImp().logout(activity, "1");
        GameSDKApi.swithUser(answers);
        assertEquals(0, answers.all.size());
        GameSDKApi.logout(activity, "1");
        assertEquals("ok {\"code\":1,\"msg\":\"SUCCESS\",\"status\":0,\"data\":\"\"}", answers.await(1));
    }

    @Test
    public void backRunsTheChannelsExit() {
        // Back on the activity must end with the process killed, as ShadowProcess records.
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
