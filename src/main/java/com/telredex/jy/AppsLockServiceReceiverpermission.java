/*
 * Restores the gallery lock after boot: if UserDetailDBaccess reports protection enabled, a
 * repeating alarm keeps starting AppsLockpermissionService, otherwise the service is stopped.
 */
package com.telredex.jy;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AppsLockServiceReceiverpermission extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// on boot, schedule the lock service every second if protection is enabled
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			UserDetailDBaccess db = new UserDetailDBaccess(context);
			if (db.isSecurable()) {
				Calendar cal = Calendar.getInstance();
				Intent intnet = new Intent(context, AppsLockpermissionService.class);
				intnet.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				PendingIntent pintent = PendingIntent.getService(context, 0, intnet, 0);
				AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				// Starting at the current time and repeating every 1000 ms, each alarm delivers a
				// new start, and the service's onStart runs one foreground check per start.
				alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 1000, pintent);
			} else {
				Intent intnet = new Intent(context, AppsLockpermissionService.class);
				context.stopService(intnet);
			}
		}
	}
}
