/*
 * Checks the change-password screen. The saved old password plus matching new entries replace it
 * with a toast and no dialog. A mismatch or a wrong old password shows a dialog and leaves the
 * password unchanged.
 */
package com.telredex.jy;

import static com.telredex.jy.UserDetailActivitypermissionTest.errorAfterSubmit;
import static com.telredex.jy.UserDetailActivitypermissionTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingChangePasswordpermissionTest {

	private final UserDetailDBaccess db = new UserDetailDBaccess(RuntimeEnvironment.getApplication());
	private Activity activity;

	@Before
	public void savePasswordAndOpen() {
		db.setPassword("old");
		activity = Robolectric.setupActivity(SettingChangePasswordpermission.class);
	}

	@Test
	public void rightOldPasswordAndMatchingNewOnesSaveIt() {
		type(activity, R.id.edtPassword, "old");
		type(activity, R.id.edtNewPassword, "new");
		type(activity, R.id.edtConfirmNewPassword, "new");
		// Null means no alert dialog was shown at any point in this test.
		assertNull(errorAfterSubmit(activity));
		assertEquals("Password Changed.", ShadowToast.getTextOfLatestToast());
		assertEquals("new", db.getPassword());
	}

	@Test
	public void mismatchAndWrongOldPasswordShowDialogs() {
		type(activity, R.id.edtPassword, "old");
		type(activity, R.id.edtNewPassword, "new");
		type(activity, R.id.edtConfirmNewPassword, "newer");
		// A mismatch is reported even when the old password is right.
		assertEquals("Password and Confirm Password must be same.", errorAfterSubmit(activity));
		// The old password is compared case-sensitively here, unlike on the lock screens, so "OLD"
		// fails.
		type(activity, R.id.edtPassword, "OLD");
		type(activity, R.id.edtConfirmNewPassword, "new");
		assertEquals("Please Enter Correct Password.", errorAfterSubmit(activity));
		assertEquals("old", db.getPassword());
	}
}
