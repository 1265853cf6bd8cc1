/*
 * Login screen that first tries to sign the user in without typing. Once the activity exists it
 * finds its views and prefills the fields from AccountStore, or else from UserFileStore, then
 * shows the auto-login dialog. The dialog starts AutoLoginTicker, whose third tick makes
 * LoginHandler send a password login with whatever the fields then hold. With no usable stored
 * account it asks the server for an auto login instead. Network callbacks and timer tasks never
 * touch views: they post numbered messages to handler, and LoginHandler does the UI work.
 */
package com.cy.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cy.activity.CyUserinfoActivity;
import com.cy.base.AppConfigs;
import com.cy.config.CyAppConfig;
import com.cy.sdk.SdkLoginApi;
import com.cy.utils.DeviceUtils;
import com.cy.view.CyAutiLoginDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CyUserLoginFragment extends CyBaseFragment implements View.OnClickListener{
	/**
	 * Saved account names. morePwdList and moreUidList hold the password and uid for the same
	 * index, so all three are cleared and filled together.
	 */
	List moreCountList;
	List morePwdList;
	List moreUidList;
	LinearLayout addlLinearLayout;
	private Button loginButton;
	private Button userRegisterButton;
	private Button phoneRegisterButton;
	EditText usernameEdit;
	EditText passwordEdit;
	private TextView forgetPasswordView;

	String username = "";
	String password ;
	CyAutiLoginDialog autoLoginDialog;
	private ImageView userListImage;
	private String uid = "";

	private Timer timer;
	/**
	 * Message codes for LoginHandler; they differ from the 4, 5, 14 and 20 codes the callbacks and
	 * the popup task post.
	 */
	static final int MSG_AUTO_LOGIN_TICK = 51;
	static final int MSG_AUTO_LOGIN_STOP =52;


	public CyUserLoginFragment(){
		moreCountList = new ArrayList();
		morePwdList = new ArrayList();
		moreUidList = new ArrayList();
		accountList = new ArrayList();
		// The handler is made here so it exists before initViews can start a request or the
		// ticker; the no-argument Handler binds to the Looper of the thread that constructs it.
		handler = new LoginHandler(this);
	}
	/**
	 * 登录请求
	 * @param username
	 * @param password
	 */
	final void requestLogin(final String username, final String password) {
		// The typed credentials go into the callback so it can store exactly what was sent once
		// the server accepts them.
		SdkLoginApi.getInstance().login(getActivity(), AppConfigs.cy_id,
				AppConfigs.APP_KEY, DeviceUtils.getDeviceId(getActivity()),
				username, password, new LoginResponseCallback(this, username, password));
	}
	public void requestAutoLogin(String username, String password,String uid,String type) {
		// Empty credentials with type "1" are what initViews sends when no local account is
		// usable. A successful reply arrives as code 4, which fills the fields and goes on to
		// showAutoDialog.
		SdkLoginApi.getInstance().autoLogin(getActivity(), AppConfigs.cy_id, AppConfigs.APP_KEY,
				DeviceUtils.getDeviceId(getActivity()), username, password,uid, type,
				new AutoLoginCallback(this));
	}


	/**
	 * Needs getView(), so it runs from onActivityCreated after onCreateView has inflated the
	 * layout.
	 */
	private void initViews() {
		usernameEdit = (EditText) getView().findViewById(AppConfigs.getResId(getActivity(), "qy_edit_user", "id"));
		passwordEdit = (EditText) getView().findViewById(AppConfigs.getResId(getActivity(), "qy_edit_pwd", "id"));
		forgetPasswordView=(TextView) getView().findViewById(AppConfigs.getResId(getActivity(), "qy_forgetpassword", "id"));
		forgetPasswordView.setOnClickListener(this);
		loginButton = (Button) getView().findViewById(AppConfigs.getResId(getActivity(), "qy_login", "id"));
		loginButton.setOnClickListener(this);
		phoneRegisterButton = (Button) getView().findViewById(AppConfigs.getResId(getActivity(), "qy_phonerregister", "id"));
		phoneRegisterButton.setOnClickListener(this);
		userRegisterButton = (Button) getView().findViewById(AppConfigs.getResId(getActivity(), "qy_userregister", "id"));
		userRegisterButton.setOnClickListener(this);
		userListImage = (ImageView) getView().findViewById(AppConfigs.getResId(getActivity(), "qy_userlist", "id"));
		userListImage.setOnClickListener(this);
		addlLinearLayout = (LinearLayout) getView().findViewById(AppConfigs.getResId(getActivity(), "linear", "id"));
		// Used only to delay showing the account popup; onDestroyView cancels it.
		timer = new Timer();

		// AccountStore is checked before the user file. Its entry 1 goes into the fields before
		// the dialog starts, because the later password login reads the fields.
		if (AccountStore.hasAccounts()) {
			String username2 = AccountStore.getString("cyaccount_file_name","cyaccount_1");
			String password2 = AccountStore.getPassword("cypassword_1");
			String uid2 = AccountStore.getString("cyaccount_file_name","cyuid_1");
			usernameEdit.setText(username2);
			passwordEdit.setText(password2);
			//保存帐号密码信息到CyAppConfig
			CyAppConfig.saveMap(username2, password2, uid2);
			showAutoDialog();
		} else {
			if (UserFileStore.hasUsers()) {
				// Without storage permission the user file is not read, and the server auto login
				// is used instead.
				if (ContextCompat.checkSelfPermission(getActivity(),
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					//未授予存储权限时请求自动登录
					requestAutoLogin("","","","1");
				} else {
					loadSavedAccounts();
					if (moreCountList.isEmpty()) {
						//文件中没有可用帐号时同样请求自动登录
						requestAutoLogin("","","","1");
						return;
					}
					// Index 0 is the first valid entry parsed from the file.
					String username2 = (String) moreCountList.get(0);
					String password2 = (String) morePwdList.get(0);
					String uid2 = (String) moreUidList.get(0);
					usernameEdit.setText(username2);
					passwordEdit.setText(password2);
					//保存帐号密码信息到CyAppConfig
					CyAppConfig.saveMap(username2, password2, uid2);
					showAutoDialog();
				}
			} else {

				requestAutoLogin("","","","1");

			}
		}
	}
	/**
	 * 从文件中加载已保存的帐号信息，并置到相应的list中，
	 * 再倒序保存用户。
	 */
	private void loadSavedAccounts() {
		// Cleared first so a repeated call, such as each opening of the popup, does not append
		// duplicates.
		moreCountList.clear();
		morePwdList.clear();
		moreUidList.clear();
		Map moreCountMap = UserFileStore.getUsers();
		// Keys are looked up as user0 to user(size-1). A missing key gives null and that entry is
		// skipped.
		for (int i = 0; i < moreCountMap.size(); i++) {
			String account = "";
			String password = "";
			String uid = "";
			String cennectacc = (String)moreCountMap.get("user"+i);
			// Each value must split on ':' into exactly three parts, account:password:uid. For
			// example "amy:pw1:1001" gives amy, pw1 and 1001. "amy:pw1", or a password containing
			// ':', gives the wrong part count and is dropped. A part equal to the marker word
			// "empty" is dropped too.
			account = (cennectacc!=null&&cennectacc.split(":").length==3?cennectacc.split(":")[0]:"empty");
			password = (cennectacc!=null&&cennectacc.split(":").length==3?cennectacc.split(":")[1]:"empty");
			uid = (cennectacc!=null&&cennectacc.split(":").length==3?cennectacc.split(":")[2]:"empty");
			if (!uid.equals("empty")&&!account.equals("empty")&&!password.equals("empty")){
				moreCountList.add(account);
				morePwdList.add(password);
				moreUidList.add(uid);
			}
		}

		//倒序保存到AccountStore
		for (int j = moreCountMap.size()-1; j >= 0; j--) {
			String chaccount = "";
			String chpassword = "";
			String chuid = "";
			String cennectchacc = (String)moreCountMap.get("user"+j);
			chaccount = (cennectchacc!=null&&cennectchacc.split(":").length==3?cennectchacc.split(":")[0]:"empty");
			chpassword = (cennectchacc!=null&&cennectchacc.split(":").length==3?cennectchacc.split(":")[1]:"empty");
			chuid = (cennectchacc!=null&&cennectchacc.split(":").length==3?cennectchacc.split(":")[2]:"empty");
			if (!chaccount.equals("empty")&&!chpassword.equals("empty")&&!chuid.equals("empty")){
				AccountStore.saveAccount(chaccount, chpassword,chuid);
			}
			
		}
	
		
	}
	PopupWindow accountPopup;
	Rect anchorRect;
	/**
	 * Builds the popup but does not show it. The caller schedules ShowPopupTask, and LoginHandler
	 * case 14 shows the popup next to the username field.
	 */
	private void showAccountPopup() {
		anchorRect = new Rect();
		//获取usernameeditText在屏幕中位置宽高信息
		usernameEdit.getGlobalVisibleRect(anchorRect);
		View v = LayoutInflater.from(getActivity()).inflate( AppConfigs.getResId(getActivity(), "cypopwindow", "layout"), null);
		v.setOnTouchListener(new TouchListener(this));
		// The list shows AccountStore accounts when there are any, else the parsed user file.
		if (AccountStore.hasAccounts()) {
			loadAccountsFromStore();
		} else {
			loadSavedAccounts();
		}
		ListView listView = (ListView) v.findViewById(AppConfigs.getResId(getActivity(), "poplist", "id"));
		// The adapter is backed by moreCountList itself, so a clicked position also indexes
		// morePwdList and moreUidList.
		ArrayAdapter adapter = new ArrayAdapter(getActivity(), AppConfigs.getResId(getActivity(), "cyitemcountlist", "layout"), AppConfigs.getResId(getActivity(), "TextView", "id"), moreCountList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		//设置好参数之后再show
		accountPopup = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		accountPopup.setFocusable(true);
		accountPopup.setAnimationStyle(AppConfigs.getResId(getActivity(), "qytx_popwindow_anim_style", "style"));
		// The popup is as wide as the username field.
		accountPopup.setWidth(anchorRect.width());
	}

	List accountList;
	
	
	Handler handler;
	
	/**
	 * Read by the AutoLoginTicker thread; LoginHandler sets it false on the third tick.
	 */
	boolean autoLoginRunning = true;
	
	/**
	 * Starting at 1, the third tick sees 3 > 2 and triggers the login. That is about 1.8 s after
	 * the first tick: two sleeps of 900 ms.
	 */
	int tickCount = 1;

	private class ShowPopupTask extends TimerTask{
		@Override
		public void run(){
			// Runs on the Timer thread, so it only posts code 14 and leaves the popup to the
			// handler's thread.
			Message message = new Message();
			message.what = 14;
			handler.sendMessage(message);
		}
	}

	/**
	 * Each list item is a HashMap with account, password and uid keys. When AccountStore gives
	 * null, the method returns false and all three lists are left empty.
	 */
	public boolean loadAccountsFromStore() {
		moreCountList.clear();
		morePwdList.clear();
		moreUidList.clear();
		accountList = AccountStore.getAccountList();
		if (accountList != null) {
			for (int i = 0; i < accountList.size(); i++) {
				moreCountList.add((String) ((HashMap) accountList.get(i)).get("account"));
				morePwdList.add((String) ((HashMap) accountList.get(i)).get("password"));
				moreUidList.add((String) ((HashMap) accountList.get(i)).get("uid"));
			}
			return true;
		}
		return false;
	}

	/**
	 * 调用这个方法，显示 自动登录中 的提示框。
	 */
	public void showAutoDialog() {
		// When the flag is false, this call only sets it back to true. One call is skipped this
		// way, and the next call shows the dialog.
		if (AppConfigs.autoLoginEnabled) {
			// The dialog is created once and reused on later calls.
			if (autoLoginDialog == null) {
				autoLoginDialog = new CyAutiLoginDialog(getActivity(), AppConfigs.getResId(getActivity(), "qytx_MyDialog",
						"style"), new CyCallback() {
					@Override
					public void onFinishCallBack(Object mark) {
						// 隐藏布局并关闭autoLoginDialog
						addlLinearLayout.setVisibility(View.GONE);
						autoLoginDialog.dismiss();

					}

				});
			}
			autoLoginDialog.setCancelable(false);
			autoLoginDialog.show();
			// Each call starts a new ticker thread; its tick messages lead to the password login
			// in LoginHandler.
			new Thread(new AutoLoginTicker(this)).start();
		} else {
			AppConfigs.autoLoginEnabled = true;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Timer.cancel drops a pending ShowPopupTask, so no code 14 arrives after the view is
		// gone.
		timer.cancel();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onClick(View v) {
		// View ids are looked up by name at run time, so each branch compares against the resolved
		// id.
		if (v.getId() == AppConfigs.getResId(getActivity(), "qy_login", "id")) {
			//用户名
			username = usernameEdit.getText().toString().trim();
			//密码框
			password = passwordEdit.getText().toString().trim();
			if (TextUtils.isEmpty(username)) {
				showMsg("账号不能为空！");
			} else if (TextUtils.isEmpty(password)) {
				showMsg("密码不为空！");
			} else {
				// Both values were trimmed before the empty checks, so input of only spaces is
				// rejected.
				requestLogin(username, password);
			}
		} else if (v.getId() == AppConfigs.getResId(getActivity(), "qy_userregister","id")) {
			CyUserRegisterFragment pr = new CyUserRegisterFragment();
			replaceFragment(getFragmentManager(), pr, AppConfigs.getResId(getActivity(), "qycontent", "id"));
		} else if (v.getId() == AppConfigs.getResId(getActivity(), "qy_phonerregister","id")) {



			CyPhoneRegisterFragment pr = new CyPhoneRegisterFragment();
			replaceFragment(getFragmentManager(), pr, AppConfigs.getResId(getActivity(), "qycontent", "id"));
		} else if (v.getId() == AppConfigs.getResId(getActivity(), "qy_forgetpassword","id")) {
			Intent intent=new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("url",AppConfigs.forgetPasswordUrl);
			intent.setClass(getActivity(), CyUserinfoActivity.class);
			startActivity(intent);
		} else if (v.getId() == AppConfigs.getResId(getActivity(), "qy_userlist", "id")) {
			// Either store having data leads to the popup; showAccountPopup itself picks which
			// store to read.
			if (AccountStore.hasAccounts()) {
				showAccountPopup();
				//稍作延迟后再显示popupwindow
				timer.schedule(new ShowPopupTask(), 5);
			} else {
				if (UserFileStore.hasUsers()) {
					showAccountPopup();
					timer.schedule(new ShowPopupTask(), 5);
				} else {
					showMsg("亲,快点登陆吧!");
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(AppConfigs.getResId(getActivity(), "cylogin_main", "layout"), container, false);

		// A clickable root consumes touches so they do not fall through to views underneath.
		v.setClickable(true);
		return v;
	}
}
