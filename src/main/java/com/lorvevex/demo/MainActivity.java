/*
 * Demo screen that wires each button to one call of the game SDK or the ad SDK. onCreate starts
 * GameSDKApi and then registers the ad callback. A successful login is the step that stores the
 * user id and starts ad loading. Payment and reporting read the uid that login leaves in a field,
 * so they depend on login having succeeded first. Each lifecycle callback it overrides is
 * forwarded to GameSDKApi after the matching super call.
 */
package com.lorvevex.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.belnevex.iaasdk.AdCommon;
import com.belnevex.iaasdk.AdManager;
import com.belnevex.iaasdk.bean.AdError;
import com.belnevex.iaasdk.bean.AdUnit;
import com.belnevex.iaasdk.callback.AdCallback;
import com.belnevex.iaasdk.commom.AdFormat;
import com.belnevex.mtsdk.GameSDKApi;
import com.belnevex.mtsdk.MeritReportEventName;
import com.belnevex.mtsdk.MeritTool;
import com.belnevex.mtsdk.activity.ResourceUtil;
import com.belnevex.mtsdk.callbacks.MeritApiCallback;
import com.belnevex.mtsdk.callbacks.MeritBoolCallback;
import com.belnevex.mtsdk.entities.MeritPayModel;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Demo screen that wires each button to one SDK call and forwards each lifecycle callback it
 * overrides to GameSDKApi.
 */
public class MainActivity extends  Activity {
	public static final boolean IS_DEBUG = false;
	public static final  String LOG_TAG = "YSDK DEMO" ;
	/**
	 * Set only by a successful login callback. Until then it is null, so pay and report put a null
	 * uid into their maps.
	 */
	private String uid;
    private Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(ResourceUtil.getLayoutId(this, "activity_main"));
		// Kept so the anonymous login callback can hand this activity to AdManager.loadAd.
		mActivity = this;
		initView();

		// GameSDKApi gets its onCreate before init runs. init also runs again from the init
		// button.
		GameSDKApi.onCreate(this);
		init();
		// Only registers the ad callback; no unit loads here, because loading waits for the login
		// callback.
		initAD();
	}

    /**
     * Every handler is empty, so load, display, reward and authorization events are received and
     * dropped. Add handling here to react to ad results.
     */
    public void initAD(){
    	AdManager.getInstance().init(this,new AdCallback() {
			@Override
			public void onAdLoaded(AdUnit adUnit) {

			}

			@Override
			public void onAdLoadFailed(AdUnit adUnit, AdError adError) {

			}

			@Override
			public void onAdDisplayed(AdUnit adUnit) {

			}

			@Override
			public void onAdDisplayFailed(AdUnit adUnit, AdError adError) {

			}

			@Override
			public void onAdHidden(AdUnit adUnit) {

			}

			@Override
			public void onAdClicked(AdUnit adUnit) {

			}

			@Override
			public void onUserRewarded(AdUnit adUnit) {

			}

			@Override
			public void onCompletedAuthorize(AdError adError) {
			}

			@Override
			public void onUpdateAuthorize(AdError adError) {
			}

			@Override
			public void onAdDisplayedComplete(AdUnit adUnit) {

			}

			@Override
			public void onSkippedVideo(AdUnit adUnit) {

			}
		});
	}

	
	/**
	 * Ids are looked up by resource name. Each button gets its own listener instance, although
	 * they all behave the same because onClick dispatches on the view id.
	 */
	private void initView() {
		//初始化按钮
		Button initButton = findViewById(ResourceUtil.getId(this, "Initbutton"));
		initButton.setOnClickListener(new MyClickListener());

		Button customLoginButton = findViewById(ResourceUtil.getId(this, "CustomLoginButton"));
		customLoginButton.setOnClickListener(new MyClickListener());

		Button inpurchesButton = findViewById(ResourceUtil.getId(this, "InpurchesButton"));
		inpurchesButton.setOnClickListener(new MyClickListener());

		Button GetProviceButton = findViewById(ResourceUtil.getId(this, "GetProviceButton"));
		GetProviceButton.setOnClickListener(new MyClickListener());

		Button ReportEventButton = findViewById(ResourceUtil.getId(this, "ReportEventButton"));
		ReportEventButton.setOnClickListener(new MyClickListener());
		Button FAQButton = findViewById(ResourceUtil.getId(this, "FAQButton"));
		FAQButton.setOnClickListener(new MyClickListener());

		Button TestOne = findViewById(ResourceUtil.getId(this, "TestOne"));
		TestOne.setOnClickListener(new MyClickListener());
		Button TestTwo = findViewById(ResourceUtil.getId(this, "TestTwo"));
		TestTwo.setOnClickListener(new MyClickListener());

	}

	class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Resolves the ids again on every click and compares them in order. A view whose id
			// matches none of them does nothing.
			if (v.getId() == ResourceUtil.getId(MainActivity.this, "Initbutton")) {
				init();
			} else if (v.getId() == ResourceUtil.getId(MainActivity.this, "CustomLoginButton")) {
				login();
			} else if (v.getId() == ResourceUtil.getId(MainActivity.this, "InpurchesButton")) {
				pay();
			} else if (v.getId() == ResourceUtil.getId(MainActivity.this, "ReportEventButton")) {
				report();
			} else if (v.getId() == ResourceUtil.getId(MainActivity.this, "FAQButton")) {
				faq();
			} else if (v.getId() == ResourceUtil.getId(MainActivity.this, "GetProviceButton")) {
				getProtol();
			} else if (v.getId() == ResourceUtil.getId(MainActivity.this, "TestOne")) {
				testOneClick();
			} else if (v.getId() == ResourceUtil.getId(MainActivity.this, "TestTwo")) {
				testTwoClick();
			}
		}

	}

	/**
	 * Shows only a short toast with the given text.
	 */
	private void jumpToShow(String passin) {
		Toast.makeText(this, passin, Toast.LENGTH_SHORT).show();
	}
	/**
	 * The result of the show request arrives only at the empty handlers registered in initAD.
	 */
	private void testOneClick(){
		AdManager.getInstance().show(this, AdFormat.REWARDED);
	}
	// Calls YSDKApi.login(ePlatform.QQ) via reflection
	private void testTwoClick(){
		// The classes are found by name at run time, so there is no compile-time dependency on
		// them. A missing class, method or enum constant throws, and the catch only prints the
		// error. invoke with a null target works only because login is static.
		try {
			Class ePlatformClass =Class.forName("com.tencent.ysdk.framework.common.ePlatform");
			Class<?> YSDKApiClass= Class.forName("com.tencent.ysdk.api.YSDKApi");
			Method loginMethod = YSDKApiClass.getMethod("login", ePlatformClass);
			Object QQ =Enum.valueOf(ePlatformClass,"QQ");
			loginMethod.invoke(null,QQ);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * On success it reads data.user.uid from the result. For example,
	 * {"data":{"user":{"uid":"42"}}} sets uid to "42". It stores the id in AdCommon before calling
	 * loadAd, so the id is in place when the units load. Any parse failure is swallowed: uid keeps
	 * its old value and no ads load.
	 */
	private void login() {
		Log.e("1","----------");
		MeritApiCallback callback= new MeritApiCallback() {
			@Override
			public void EyuApiSuccessCallBack(JSONObject EyuApiResult) {
				Log.i("finishLoginProcess", EyuApiResult.toString());
				MainActivity.this.jumpToShow(EyuApiResult.toString());
				MeritTool.hideLoading(MainActivity.this);
				try {

					JSONObject resultdataObject=EyuApiResult.getJSONObject("data");
					JSONObject obj=resultdataObject.getJSONObject("user");
					uid=obj.getString("uid");
                    AdCommon.setUserId(uid);
                    AdManager.getInstance().loadAd(mActivity);
				} catch (Exception e) {
				}
				Log.i("EyuGameSdk", " " + EyuApiResult.toString());
			}

			@Override
			public void EyuApiFailCallBack(Error EyuApiError) {
				Log.i("登录失败的回调", EyuApiError.toString());

			}
		};
		GameSDKApi.login(this,callback,true,false);

	}

	/**
	 * Runs from onCreate and again on each press of the init button. The two static flags are
	 * assigned before every init call.
	 */
	private void init() {
		Toast.makeText(this, "initBtnClick", Toast.LENGTH_SHORT).show();
		MeritApiCallback initCallback = new MeritApiCallback() {
			@Override
			public void EyuApiSuccessCallBack(JSONObject EyuApiResult) {
				Log.i("这里成功的回调", EyuApiResult.toString());
				MainActivity.this.jumpToShow(EyuApiResult.toString());
			}

			@Override
			public void EyuApiFailCallBack(Error EyuApiError) {
				Log.i("这里失败的回调", EyuApiError.toString());
			}
		};
		GameSDKApi.isDebug =true;
		GameSDKApi.isNeedLoading =false;
		 GameSDKApi.init(this,initCallback,"YOUR_APP_ID","YOUR_APP_KEY","YOUR_APP_SECRET","demogame");
		
		
	}
	
	/**
	 * The map is fed into the model. onPay then receives only the activity and the callback.
	 */
	private void pay() {
		MeritPayModel model=new MeritPayModel();
		HashMap<String,String> infos=new HashMap<String,String>();

		infos.put("cpOrderId","111111");
		infos.put("roleId", "111111");
		infos.put("itemId", "triple.app.credit1");
		infos.put("serverId", "2");
		infos.put("uid", uid);
		infos.put("remark", "demotest");

		model.setPayModelWithMap(infos);
		
		MeritApiCallback payCallback=new MeritApiCallback() {
			@Override
			public void EyuApiSuccessCallBack(JSONObject EyuApiResult) {
				Log.e("支付成功收到回调", EyuApiResult.toString());

			}

			@Override
			public void EyuApiFailCallBack(Error EyuApiError) {
				Log.e("支付失败收到回调", EyuApiError.toString());
			}
		};

		GameSDKApi.onPay(this,payCallback);

		
		
	}
	
	/**
	 * The same map is sent for two events in a row. Before login, its "userID" is null.
	 */
	private void report() {
		HashMap<String,String> infos=new HashMap<String,String>();
		
		 infos.put("userID",uid);
			infos.put("nickName", "tester");
			infos.put("roleLv", "1");
			infos.put("vipLv", "1");
			infos.put("money", "1000");
			
			
			GameSDKApi.reportToServer(this,MeritReportEventName.EYU_CUSTOM_CREATE_ROLE, infos);
			GameSDKApi.reportToServer(this, MeritReportEventName.EYU_LOGIN, infos);
			
	}
	
	/**
	 * Opens two pages back to back with the same player data.
	 */
	private void faq() {
		GameSDKApi.openCustomPage(this,"111111", "demoPlayer", "1", "EN",true);
		GameSDKApi.openFAQPage(this,"111111", "demoPlayer", "1", "EN",true);
		
	}
	
	/**
	 * Shows two toasts one after the other; the second follows the first.
	 */
	private void getProtol() {
		jumpToShow(GameSDKApi.getProtocolUrl());
		jumpToShow(GameSDKApi.getPrivacyUrl());
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		GameSDKApi.onPermissionResponse(this,requestCode,permissions,grantResults);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GameSDKApi.onDestory(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameSDKApi.onPause(this);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		GameSDKApi.onRestart(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		GameSDKApi.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GameSDKApi.onStop(this);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		GameSDKApi.onNewIntent(intent);
	}
	
	
	@Override
	protected void onActivityResult(int requestcode, int resultCode, Intent data) {
		super.onActivityResult(requestcode, resultCode, data);
		GameSDKApi.onActivityResult(requestcode, resultCode, data);
	}
	

	/**
	 * Does not call super, so Back never closes the screen by itself. Only a success result from
	 * GameSDKApi.exit ends the app, and it does so with System.exit(0), which kills the process. A
	 * failure result leaves the app running.
	 */
	@Override
	public void onBackPressed() {
		GameSDKApi.exit(this,new MeritBoolCallback() {
			@Override
			public void EyuBoolSuccessCallBack(boolean result) {
				System.exit(0);
			}

			@Override
			public void EyuBoolFailCallBack(boolean result) {

			}
		});
		
	}
	
}
