/*
 * Checks the lock screen shown over the gallery, with a password saved before each test. Input
 * matching it in another case finishes the screen, marks the gallery open and clears the started
 * flag. Empty or wrong input shows a toast and stays. Back starts the home screen, and the
 * forgot-password menu goes through the shared helper.
 */
package com.telredex.jy;

import static com.telredex.jy.AppLockpermissionActivityTest.unlock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccessLockpermissionActivityTest {

	private Activity activity;

	@Before
	public void savePasswordAndOpen() {
		new UserDetailDBaccess(RuntimeEnvironment.getApplication()).setPassword("Secret");
		// This is set as the watcher service sets it on opening this screen, so the test can see
		// the unlock clear it.
		Constant.isAccessPageStarted = true;
		Constant.isGalleryOpen = false;
		activity = Robolectric.setupActivity(AccessLockpermissionActivity.class);
	}

	@Test
	public void savedPasswordFinishesAndOpensGallery() {
		// The password was saved as "Secret", so this passes only if the comparison ignores case.
		unlock(activity, "SECRET");
		assertTrue(activity.isFinishing());
		assertTrue(Constant.isGalleryOpen);
		assertFalse(Constant.isAccessPageStarted);
	}

	@Test
	public void emptyAndWrongPasswordShowToastsAndStay() {
		unlock(activity, "");
		assertEquals("Please Enter Password.", ShadowToast.getTextOfLatestToast());
		unlock(activity, "wrong");
		assertEquals("Please Enter Correct Password.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertFalse(Constant.isGalleryOpen);
	}

	@Test
	public void fixedMasterStringIsRefusedAndBackGoesHome() {
		unlock(activity, "MASTER_PASSWORD_PLACEHOLDER");
		assertEquals("Please Enter Correct Password.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void forgotPasswordMenuOffersQuestionAndEmail() {
		AppLockpermissionActivityTest.checkForgotPasswordMenu(activity);
	}
}
