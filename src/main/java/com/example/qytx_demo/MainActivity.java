/*
 * Demo activity that drives the CYApi SDK. Each lifecycle callback is forwarded to the matching
 * CYApi method, and buttons trigger init, login, an extra-data call, account switch, two payments
 * and exit. Init goes through PermissionsUtils: the button starts a permission check,
 * onRequestPermissionsResult hands the answer back, and either outcome calls init(), which calls
 * CYApi.initInterface. Exit, from the button or the back key, ends the process only when the SDK
 * reports success.
 */
package com.example.qytx_demo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyExitListener;
import com.cy.common.CyInitListener;
import com.cy.common.CyUserApiListenerInfo;
import com.cy.model.CyLoginMessageinfo;
import com.cy.model.CyPaymentInfo;
import com.test.cangyu.R;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * These are checked before init, but init() runs whether or not they are granted.
     */
    String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public Button mBinit;
    public Button mBlogin;
    public Button mBdata;
    public Button mBpay;
    public Button mBexit;
    public Button mBaccount;
    public Button mBpay2;
    
    /**
     * Passed unchanged to login, both payments and initInterface.
     */
    public    int appid=100000;  
	public    String appkey="123456"; 
			 
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_main); 
        CYApi.onCreate(this); 
        // Set once per onCreate; onLogout logs after the base handling.
        CYApi.setUserListener(new CyUserApiListenerInfo() {
			@Override
			public void onLogout(Object data) {
				super.onLogout(data);
				Log.i("17", "切换账号");
			}
		});
        
        // Must follow setContentView, since findViewById returns null before the layout is set.
        initView(); 
    }
    private void initView() { 
    	mBinit = (Button)findViewById(R.id.initbt);
    	mBinit.setOnClickListener(this);
    	mBlogin = (Button)findViewById(R.id.loginbt);
    	mBlogin.setOnClickListener(this);
    	// mBdata is bound to paybt, which onClick routes to setExtData; the payment buttons are
    	// paybt1 and paybt2.
    	mBdata = (Button)findViewById(R.id.paybt);
    	mBdata.setOnClickListener(this);
    	mBpay = (Button)findViewById(R.id.paybt1);
    	mBpay.setOnClickListener(this);
    	mBexit = (Button)findViewById(R.id.exitbt);
    	mBexit.setOnClickListener(this);
    	mBaccount = (Button)findViewById(R.id.account); 
    	mBaccount.setOnClickListener(this);
    	mBpay2=(Button)findViewById(R.id.paybt2);
    	mBpay2.setOnClickListener(this);
    	 
	}
    /**
     * Each lifecycle override calls super first, then the same-named CYApi method (onStop goes to
     * onstop).
     */
    @Override
	protected void onRestart() {
		super.onRestart();
		 CYApi.onRestart(this); 
	} 
    @Override
    protected void onResume() {
    	super.onResume();
         CYApi.onResume(this);
     }
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	CYApi.onNewIntent(intent);
    }
    @Override
    protected void onPause() {
    	super.onPause(); 
        CYApi.onPause(this);
    }
    @Override
	protected void onStop() {
	 	super.onStop();
	 	CYApi.onstop(this);
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        // All three values are passed through unchanged, along with this activity.
        CYApi.onActivityResult(this, requestCode, resultCode, data);
    }  
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	CYApi.onDestroy(this);
    }
	@Override
	public void onClick(View view) { 
		// Ids are compared one by one; a click on any other view does nothing.
		int id = view.getId();
		if (id == R.id.initbt) {
			// init() is not called here; it runs from permissionsResult once PermissionsUtils has
			// an answer.
			PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
		} else if (id == R.id.loginbt) {
			CYApi.login(this,appid,appkey, new CyApiListenerInfo() {
				@Override
				public void onSuccess(Object obj) {
					super.onSuccess(obj);
					if (obj != null) {
					// The cast assumes the SDK passes a CyLoginMessageinfo; any other type throws
					// ClassCastException.
					CyLoginMessageinfo mCyLoginMessageinfo = (CyLoginMessageinfo) obj;
					String result = mCyLoginMessageinfo.getResult();
					String msg = mCyLoginMessageinfo.getMsg();
					String time = mCyLoginMessageinfo.getTime();
					String uid = mCyLoginMessageinfo.getUid();
					Log.i("17", "登录结果:" + result + "|msg" + msg + "|time" + time + "|uid" + uid);
					}
				}
			});
		} else if (id == R.id.paybt) {
			// The eleven strings are passed in the order CYApi.setExtData expects; "enterServer"
			// is the event name.
			CYApi.setExtData(MainActivity.this, "enterServer", "11", "奇遇天下", "99", "1","1区", "80",
					"8", "逍遥", "21322220", "54456588");
		} else if (id == R.id.account) {
			CYApi.switchAccount();
		} else if (id == R.id.paybt1) {
		// Filled in the same order as the paybt2 branch; only the amount differs, "1" here and
		// "60" there. Agent, billno, extrainfo and uid are empty strings.
		CyPaymentInfo cyPaymentInfo = new CyPaymentInfo();
		cyPaymentInfo.setAppid(appid);
		cyPaymentInfo.setAppKey(appkey);
		cyPaymentInfo.setAgent("");
		cyPaymentInfo.setAmount("1");
		cyPaymentInfo.setBillno("");
		cyPaymentInfo.setExtrainfo("");
		cyPaymentInfo.setSubject("元宝");
		cyPaymentInfo.setIstest("1");
		cyPaymentInfo.setRoleid("1111");
		cyPaymentInfo.setRolename("qy");
		cyPaymentInfo.setRolelevel("100");
		cyPaymentInfo.setServerid("8888");
		cyPaymentInfo.setUid("");
		CYApi.payment(this, cyPaymentInfo, new CyApiListenerInfo() {
			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				if (data != null) {
					Log.i("17", "充值界面关闭" + data.toString());
				}
			}
		});
	
		}else if (id == R.id.paybt2) { 
			CyPaymentInfo cyPaymentInfo = new CyPaymentInfo();
			cyPaymentInfo.setAppid(appid);
			cyPaymentInfo.setAppKey(appkey);
			cyPaymentInfo.setAgent("");
			cyPaymentInfo.setAmount("60");
			cyPaymentInfo.setBillno("");
			cyPaymentInfo.setExtrainfo("");
			cyPaymentInfo.setSubject("元宝");
			cyPaymentInfo.setIstest("1");
			cyPaymentInfo.setRoleid("1111");
			cyPaymentInfo.setRolename("qy");
			cyPaymentInfo.setRolelevel("100");
			cyPaymentInfo.setServerid("8888");
			cyPaymentInfo.setUid("");
			CYApi.payment(this, cyPaymentInfo, new CyApiListenerInfo() {
				@Override
				public void onSuccess(Object data) {
					super.onSuccess(data);
					if (data != null) {
						Log.i("17", "充值界面关闭" + data.toString());
					}
				}
			});
		
			}
		else if (id == R.id.exitbt) {
			CYApi.exit(MainActivity.this, new CyExitListener() {
				@Override
				public void ExitSuccess(String data) {
					// Ends the whole process with status 0. fail is empty, so a failed exit leaves
					// the app running.
					System.exit(0);
				}

				@Override
				public void fail(String response) {

				}
			});
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CYApi.exit(MainActivity.this, new CyExitListener() {

				@Override
				public void ExitSuccess(String data) {
					System.exit(0);
				}

				@Override
				public void fail(String response) {

				}
			});
			// Returning true consumes every back press, so the activity never finishes by default;
			// leaving depends on the SDK exit callback.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	 
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarded with the same arguments plus this activity; this is how the check started from
		// initbt gets its answer.
		PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
	/**
	 * Both callbacks call init(), so the SDK is initialised even if permissions are refused.
	 */
	PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
		@Override
		public void passPermissons() {
			init();
		}

		@Override
		public void forbitPermissons() {
			init();
		}
	};

	private void init() {
		CYApi.initInterface(this,appid, appkey,new CyInitListener() { 
			@Override
			public void fail(String data) {
				
			}
			
			@Override
			public void Success(String data) {
				// Logs the success payload under tag "kk"; fail is ignored.
				Log.i("kk", data);
			}
		});
	}

}
