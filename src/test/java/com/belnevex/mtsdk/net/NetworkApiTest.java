/*
 * Robolectric tests for NetworkApi and the GameSDKApi login entry points against BackendStub. They
 * cover dialog login, remembered login through inSideLogin, guest login, the back end's refusals,
 * network errors, activity config and the loading dialog. Preferences are cleared before each
 * test, and the account name is built from System.nanoTime, so each test uses a name not used
 * before.
 */
package com.belnevex.mtsdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.belnevex.backend.BackendStub;
import com.belnevex.mtsdk.GameSDKApi;
import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.requests.NetWorkConst;
import com.blankj.utilcode.util.SPUtils;
import com.lorvevex.demo.MainActivity;
import com.lorvevex.demo.Phone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class NetworkApiTest {
    private MainActivity activity;
    private final Phone.Answers answers = new Phone.Answers();
    private final String account = "player" + System.nanoTime();

    @Before
    public void start() throws Exception {
        BackendStub.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SPUtils.getInstance().clear();
    }

    /**
     * Answers are ok or fail, a space, then JSON. Dropping three characters leaves the JSON of an
     * ok answer, for example ok {...} becomes {...}, from which data.user.uid is read.
     */
    private static String uid(String answer) throws Exception {
        return new JSONObject(answer.substring(3)).getJSONObject("data").getJSONObject("user").getString("uid");
    }

    @Test
    public void customerLoginDialogThenInSideLoginWithoutIt() throws Exception {
        // The login dialog is filled and submitted by view name. The answer must close the dialog,
        // store ACPW as the last login type and make its uid the SDK's current user.
        GameSDKApi.customerLogin(activity, answers);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) Phone.find(activity, "account")).setText(account);
        ((EditText) Phone.find(activity, "password")).setText("secret");
        Phone.tap(activity, "login");
        String uid = uid(answers.await(1));
        assertFalse(dialog.isShowing());
        assertEquals("ACPW", SPUtils.getInstance().getString(NetWorkConst.KSharedPreferences_LASTLOGINTYPE));
        assertEquals(uid, GameSDKApi.getUserUid());

        // inSideLogin then gives the same uid again and shows no further dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        GameSDKApi.inSideLogin(activity, answers);
        assertEquals(uid, uid(answers.await(2)));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void inSideLoginAsGuestOrElseWithTheDialog() throws Exception {
        // With preferences cleared, inSideLogin has nothing stored, so it shows the login dialog.
        GameSDKApi.inSideLogin(activity, answers);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // After a GUEST login under the SDK's login name, inSideLogin returns the same uid without
        // a dialog.
        NetworkApi.networkWithregLoginByCode(activity, "", "", "", "GUEST", MeritTool.getUserLoginName(), "", answers);
        String uid = uid(answers.await(1));
        int dialogs = ShadowDialog.getShownDialogs().size();
        GameSDKApi.inSideLogin(activity, answers);
        assertEquals(uid, uid(answers.await(2)));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheBackEndsMsg() {
        // The first login is ok. The same account with another password fails with code 0,
        // carrying the back end's msg.
        NetworkApi.networkWithAccountLogin(activity, account, "right", "", "1", answers);
        assertTrue(answers.await(1).startsWith("ok"));
        NetworkApi.networkWithAccountLogin(activity, account, "wrong", "", "1", answers);
        assertEquals("fail {\"code\":0,\"msg\":\"wrong password\",\"status\":0,\"data\":\"\"}", answers.await(2));
    }

    @Test
    public void stoppedBackEndIsANetworkError() throws Exception {
        // With the back end stopped, the answer is a fail with result 11028 and a connection
        // message. finally restarts the back end so later tests find it running.
        BackendStub.stop();
        try {
            NetworkApi.networkWithAccountLogin(activity, account, "pw", "", "1", answers);
            assertTrue(answers.await(1).startsWith("fail {\"result\":11028,\"msg\":\"Network connection error\""));
        } finally {
            BackendStub.start();
        }
    }

    @Test
    public void activityConfigForTheParametersGiven() throws Exception {
        // The answer's data echoes the params sent and gives the page URL, with activity=spring as
        // its query.
        HashMap<String, String> params = new HashMap<>();
        params.put("activity", "spring");
        GameSDKApi.getActivityConfig(activity, params, answers);
        JSONObject data = new JSONObject(answers.await(1).substring(3)).getJSONObject("data");
        assertEquals("spring", data.getJSONObject("params").getString("activity"));
        assertEquals(NetWorkConst.KBaseURL + "/page/activity?activity=spring", data.getString("url"));
    }

    @Test
    public void loadingShowsWhileACallRuns() {
        // isNeedLoading is static, so finally resets it. While the call runs, the newest dialog is
        // a showing ProgressDialog, and it is dismissed once the answer arrives.
        GameSDKApi.isNeedLoading = true;
        try {
            NetworkApi.networkWithAccountLogin(activity, account, "pw", "", "1", answers);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof ProgressDialog && loading.isShowing());
            answers.await(1);
            assertFalse(loading.isShowing());
        } finally {
            GameSDKApi.isNeedLoading = false;
        }
    }
}
