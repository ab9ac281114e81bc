/*
 * Polls which activity is on top and raises the gallery password screen when a gallery or album
 * activity is in front. Each start runs checkApp once, and the repeating alarm set by the boot
 * receiver supplies those starts. It shares Constant.isAccessPageStarted and
 * Constant.isGalleryOpen with AccessLockpermissionActivity. Setting both blocks relaunches while
 * the lock or an unlocked gallery is showing, and both are cleared once another app leads.
 */
package com.telredex.jy;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class AppsLockpermissionService extends Service {

	private Handler handler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Returns the top activity's class name, or an empty string on any failure; an empty name
	 * matches none of the checks in checkApp, so both flags are cleared.
	 */
	private String getCurrentTopActivity() {
		String strName = "";
		ActivityManager.RunningTaskInfo foregroundTaskInfo;
		try {
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

			// The first in the list of RunningTasks is always the foreground
			// task.
			foregroundTaskInfo = am.getRunningTasks(1).get(0);

			strName = foregroundTaskInfo.topActivity.getClassName();

		} catch (Exception e) {
			e.printStackTrace();
			strName = "";
		}

		return strName;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		checkApp();
	}

	private void checkApp() {

		String strProcessName = getCurrentTopActivity();
		UserDetailDBaccess db = new UserDetailDBaccess(getApplicationContext());
		if (db.isSecurable() && !Constant.isAccessPageStarted && !Constant.isGalleryOpen
				&& (strProcessName.contains("gallery") || strProcessName.contains("Gallery") || strProcessName.contains("album"))) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					// Flags are set before the launch so the next poll, a second later, does not
					// start a second lock screen.
					Constant.isAccessPageStarted = true;
					Constant.isGalleryOpen = true;
					Intent gotoMain = new Intent(getApplicationContext(), AccessLockpermissionActivity.class);
					gotoMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(gotoMain);

				}
			});
		} else {
			// Names containing "applock" also leave the flags untouched, so while such an activity
			// is on top the lock is neither reset nor relaunched.
			if (!strProcessName.contains("gallery") && !strProcessName.contains("Gallery") && !strProcessName.contains("album")
					&& !strProcessName.contains("applock")) {
				Constant.isAccessPageStarted = false;
				Constant.isGalleryOpen = false;
			}
		}
	}
}
