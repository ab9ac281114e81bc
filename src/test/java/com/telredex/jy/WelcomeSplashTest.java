/*
 * Checks the launcher's entry activity. It waits two seconds, then finishes and opens setup when
 * no password is saved, or the app lock screen when one is.
 */
package com.telredex.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeSplashTest {

	// Starts the app as the launcher does: the manifest's MAIN/LAUNCHER intent.
	static Activity launch() {
		Context context = RuntimeEnvironment.getApplication();
		// This is resolved from the manifest, so a change to the launcher activity fails the next
		// assert.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(WelcomeSplash.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(WelcomeSplash.class, intent).setup().get();
	}

	static String nextActivityAfterSplash(Activity splash) {
		// At 1.5 s the splash must not have finished yet; the next 0.5 s bring the total to 2 s,
		// by which point it must have.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(splash.isFinishing());
		// This throws if nothing was started.
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void noPasswordSavedOpensSetupAfterTwoSeconds() {
		assertEquals(UserDetailActivitypermission.class.getName(), nextActivityAfterSplash(launch()));
	}

	@Test
	public void savedPasswordOpensAppLockScreen() {
		new UserDetailDBaccess(RuntimeEnvironment.getApplication()).setPassword("secret");
		assertEquals(AppLockpermissionActivity.class.getName(), nextActivityAfterSplash(launch()));
	}
}
