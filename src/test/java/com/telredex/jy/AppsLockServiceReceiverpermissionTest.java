/*
 * Checks the boot receiver. After BOOT_COMPLETED, a saved lock-on setting schedules the repeating
 * service alarm, and lock-off stops AppsLockpermissionService.
 */
package com.telredex.jy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsLockServiceReceiverpermissionTest {

	private final Application app = RuntimeEnvironment.getApplication();

	// Sent as the system sends it: the manifest registration delivers it.
	private void boot() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is delivered on the main looper, so that looper must be idled before
		// asserting.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootWithLockOnSchedulesTheService() {
		new UserDetailDBaccess(app).setSecurable(true);
		boot();
		SettingActivityTest.checkServiceAlarm(app);
	}

	@Test
	public void bootWithLockOffStopsTheService() {
		// There is no setSecurable call here, so this relies on the default stored setting meaning
		// lock off.
		boot();
		assertEquals(AppsLockpermissionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
