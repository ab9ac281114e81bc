/*
 * Checks the service that watches the foreground task. Each start command reads the top activity.
 * When the lock is on and the gallery is in front, it starts AccessLockpermissionActivity as a new
 * task and sets both Constant flags. While set, those flags keep it from opening the lock page
 * again, and they are cleared when another app comes to the front. The boot receiver's alarm is
 * what starts the service.
 */
package com.telredex.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppsLockpermissionServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void noLockPageShown() {
		// The Constant fields are static and can carry over between tests, so each test starts
		// from false.
		Constant.isAccessPageStarted = false;
		Constant.isGalleryOpen = false;
	}

	// The device's foreground task, then one tick of the gallery lock's alarm, run as the system runs the service.
	private void tick(String topActivity) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("some.app", topActivity);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		Intent started = new Intent(app, AppsLockpermissionService.class);
		// startCommand(0, 1) passes flags 0 and start id 1, as one alarm tick would deliver.
		Robolectric.buildService(AppsLockpermissionService.class, started).create().startCommand(0, 1);
		// Work queued on the main looper runs only when the looper is idled, so assertions come
		// after this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void alarmStartsWatcherThatLocksTheGallery() {
		new UserDetailDBaccess(app).setSecurable(true);
		new AppsLockServiceReceiverpermission().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		assertEquals(AppsLockpermissionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		tick("com.android.gallery3d.app.GalleryActivity");
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertEquals(AccessLockpermissionActivity.class.getName(), lock.getComponent().getClassName());
		// The flag is required because the start comes from a service, not from an activity.
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(Constant.isAccessPageStarted);
		assertTrue(Constant.isGalleryOpen);

		tick("com.example.album.AlbumActivity");
		// Both flags are still set from the previous tick, so a second foreground match starts
		// nothing.
		assertNull("the lock page is already shown", shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void lockOffOpensNothing() {
		tick("com.android.gallery3d.app.GalleryActivity");
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void leavingTheGalleryResetsTheFlags() {
		new UserDetailDBaccess(app).setSecurable(true);
		Constant.isAccessPageStarted = true;
		Constant.isGalleryOpen = true;
		tick("com.android.launcher3.Launcher");
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(Constant.isAccessPageStarted);
		assertFalse(Constant.isGalleryOpen);
	}
}
