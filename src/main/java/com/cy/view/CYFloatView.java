/*
 * Places a draggable icon with a five-entry menu into the activity's window through WindowManager.
 * mWmParams holds the window position and is pushed back after every drag and snap. mIsRight
 * decides whether x is measured from the left or the right edge. show and each touch release
 * restart one shared Timer, swapping its task so only one countdown is pending. Menu entries open
 * CyUserinfoActivity with the URL at the matching index.
 */
package com.cy.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.activity.CyUserinfoActivity;
import com.cy.base.AppConfigs;
import com.cy.config.CyAppConfig;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮图标与菜单，加在游戏界面的窗口上。点图标开合菜单，拖动后贴到较近的一边；
 * 显示或移动 3 秒后由 FloatTimerTask 通知 mTimerHandler 把它半透明地贴边收起。
 */
public class CYFloatView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Resource names of the menu entries; their order must match the URL array in onClick.
	 */
	private static final String[] MENU_ITEMS = {"tv_account", "tv_kefu", "tv_libao", "tv_tuijian", "tv_fudian"};
	Context mContext;
	WindowManager mWindowManager;
	WindowManager.LayoutParams mWmParams;
	ImageView mIvFloatLogo;
	LinearLayout mLlFloatMenu;
	boolean mCanHide;
	/**
	 * True when the window gravity is RIGHT, so mWmParams.x is the distance from the right edge.
	 */
	boolean mIsRight;
	Handler mTimerHandler = new FloatTimerHandler(this);
	/**
	 * A daemon Timer; once destroy cancels it, it cannot schedule again, so show must not be
	 * called after destroy.
	 */
	private Timer mTimer = new Timer(true);
	private TimerTask mTimerTask;
	private boolean mAdded;
	private boolean mMoved;
	private float mDownX;
	private float mDownY;
	private int mStartX;
	private int mStartY;

	public CYFloatView(Activity activity) {
		super(activity);
		mContext = activity;
		mWindowManager = activity.getWindowManager();
		mWmParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
		LayoutInflater.from(activity).inflate(AppConfigs.getResId(activity, "cy_float_view", "layout"), this);
		mIvFloatLogo = (ImageView) findViewById(AppConfigs.getResId(activity, "float_view_icon_imageView", "id"));
		mIvFloatLogo.setOnTouchListener(this);
		mLlFloatMenu = (LinearLayout) findViewById(AppConfigs.getResId(activity, "ll_menu", "id"));
		for (String item : MENU_ITEMS) {
			findViewById(AppConfigs.getResId(activity, item, "id")).setOnClickListener(this);
		}
	}

	public void show() {
		// mAdded keeps the view from being added to the window twice; later calls only make it
		// visible and restart the countdown.
		if (!mAdded) {
			mWindowManager.addView(this, mWmParams);
			mAdded = true;
		}
		setVisibility(VISIBLE);
		startTimer();
	}

	public void hide() {
		// Only hides: the view stays in the window and a pending countdown still runs.
		setVisibility(GONE);
	}

	public void destroy() {
		mTimer.cancel();
		// Drops pending what-100 messages from mTimerHandler before the view leaves the window.
		mTimerHandler.removeMessages(100);
		if (mAdded) {
			mWindowManager.removeView(this);
			mAdded = false;
		}
	}

	private void startTimer() {
		if (mTimerTask != null) {
			mTimerTask.cancel();
		}
		// Set here and cleared on ACTION_DOWN, so it is true only between the start of a countdown
		// and the next press.
		mCanHide = true;
		mTimerTask = new FloatTimerTask(this);
		mTimer.schedule(mTimerTask, 3000);
	}

	/**
	 * 菜单放在图标靠屏幕内的一侧。
	 */
	void refreshFloatMenu(boolean isRight) {
		ViewGroup parent = (ViewGroup) mLlFloatMenu.getParent();
		parent.removeView(mLlFloatMenu);
		// Index 1 requires the parent to hold at least one other child.
		parent.addView(mLlFloatMenu, isRight ? 0 : 1);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mCanHide = false;
			mMoved = false;
			mDownX = event.getRawX();
			mDownY = event.getRawY();
			mStartX = mWmParams.x;
			mStartY = mWmParams.y;
			mWmParams.alpha = 1f;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getRawX() - mDownX;
			float dy = event.getRawY() - mDownY;
			// Moves under 10 px on both axes count as a tap, so a slightly shaky press still
			// toggles the menu.
			if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
				mMoved = true;
				mLlFloatMenu.setVisibility(GONE);
				// 贴在右边时 x 从右边算起
				mWmParams.x = mStartX + (int) (mIsRight ? -dx : dx);
				mWmParams.y = mStartY + (int) dy;
				mWindowManager.updateViewLayout(this, mWmParams);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mMoved) {
				int screenWidth = getResources().getDisplayMetrics().widthPixels;
				int left = mIsRight ? screenWidth - mWmParams.x - getWidth() : mWmParams.x;
				// Snaps by centre. Example: a 1080 px screen and a 100 px view anchored left at x
				// 600 give a centre of 650 > 540, so it moves right with x 0. Anchored right at x
				// 200, left is 1080 - 200 - 100 = 780.
				mIsRight = left + getWidth() / 2 > screenWidth / 2;
				mWmParams.gravity = (mIsRight ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
				mWmParams.x = 0;
			} else {
				mLlFloatMenu.setVisibility(mLlFloatMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
			refreshFloatMenu(mIsRight);
			mWindowManager.updateViewLayout(this, mWmParams);
			startTimer();
			break;
		default:
		}
		// Consumes every event so the icon receives the whole gesture through ACTION_UP.
		return true;
	}

	@Override
	public void onClick(View v) {
		String[] urls = {CyAppConfig.USERURL, CyAppConfig.SERVICEURL, CyAppConfig.LIBAOURL, CyAppConfig.TUIJIANURL,
				CyAppConfig.ORDERURL};
		for (int i = 0; i < MENU_ITEMS.length; i++) {
			// Ids are resolved by name on each click; the entry at index i opens urls[i], so
			// tv_kefu opens SERVICEURL.
			if (v.getId() == AppConfigs.getResId(mContext, MENU_ITEMS[i], "id")) {
				Intent intent = new Intent(mContext, CyUserinfoActivity.class);
				intent.putExtra("url", urls[i]);
				mContext.startActivity(intent);
			}
		}
	}
}
