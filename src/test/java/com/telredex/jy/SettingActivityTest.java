/*
 * Checks the settings screen. The security toggle stores the lock flag, flips its label and
 * selected state, and schedules or cancels the service alarm. Help and about show dialogs, while
 * more apps and the settings menu start their screens or view intents. checkServiceAlarm is shared
 * with the boot receiver test, so both paths must schedule the same alarm.
 */
package com.telredex.jy;

import static com.telredex.jy.AppLockpermissionActivityTest.nextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * This is built in a field initializer, so each test instance gets a fresh activity.
	 */
	private final Activity activity = Robolectric.setupActivity(SettingActivity.class);

	// The alarm that the gallery lock schedules: every 1000 ms, starting AppsLockpermissionService.
	static void checkServiceAlarm(Context context) {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// A 1000 ms repeat interval means the watcher service is started about once a second.
		assertEquals(1000, alarm.getIntervalMs());
		// The PendingIntent must target a service, not a broadcast, so the alarm starts the
		// watcher directly.
		assertTrue(shadowOf(alarm.operation).isService());
		assertEquals(AppsLockpermissionService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	private String securityText() {
		return ((TextView) activity.findViewById(R.id.txt_Security)).getText().toString();
	}

	private String dialogMessageAfterTap(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void securitySwitchEnablesAndDisablesGalleryLock() {
		// Fresh settings start disabled, with "Disable" as the label in that state.
		assertEquals("Disable", securityText());
		activity.findViewById(R.id.img_security).performClick();
		assertTrue(new UserDetailDBaccess(activity).isSecurable());
		assertEquals("Enable", securityText());
		assertTrue(activity.findViewById(R.id.img_security).isSelected());
		// Enabling schedules the same repeating alarm that the boot receiver schedules.
		checkServiceAlarm(activity);

		// A second instance reads the saved flag, showing that the state persists beyond the first
		// activity.
		Activity reopened = Robolectric.setupActivity(SettingActivity.class);
		assertEquals("Enable", ((TextView) reopened.findViewById(R.id.txt_Security)).getText().toString());
		assertTrue(reopened.findViewById(R.id.img_security).isSelected());

		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		activity.findViewById(R.id.img_security).performClick();
		assertFalse(new UserDetailDBaccess(activity).isSecurable());
		assertEquals("Disable", securityText());
		assertFalse(activity.findViewById(R.id.img_security).isSelected());
		assertEquals(AppsLockpermissionService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		// Disabling also cancels the alarm, leaving none scheduled.
		assertNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
	}

	@Test
	public void helpAboutAndMoreApps() {
		// Only the start of the help text is checked, so its wording can grow.
		assertTrue(dialogMessageAfterTap(R.id.txtHelp).startsWith("Gallery Lock is very simple"));
		assertEquals("Gallery Lock\nVersion 1.0\nDeveloped By Sample Studio", dialogMessageAfterTap(R.id.txtAbout));
		activity.findViewById(R.id.txtMoreApps).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=", view.getDataString());
	}

	@Test
	public void settingMenuOpensItsScreens() {
		activity.findViewById(R.id.imgSetting).performClick();
		// The menu items run in order: change password, change security question, then rate.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(SettingChangePasswordpermission.class.getName(), nextActivity(activity));
		activity.findViewById(R.id.imgSetting).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(SettingChangeSecurityQuestionpermission.class.getName(), nextActivity(activity));
		activity.findViewById(R.id.imgSetting).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://www.google.com", rate.getDataString());
	}
}
