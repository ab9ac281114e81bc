/*
 * Checks the app's own lock screen. A saved password typed in any case opens SettingActivity and
 * finishes, empty or wrong input shows a toast and starts nothing, and back starts the home
 * screen. The static helpers unlock, nextActivity and checkForgotPasswordMenu are imported by the
 * other screen tests, so changing them changes those tests too.
 */
package com.telredex.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppLockpermissionActivityTest {

	private Activity activity;

	@Before
	public void savePasswordAndOpen() {
		new UserDetailDBaccess(RuntimeEnvironment.getApplication()).setPassword("Secret");
		activity = Robolectric.setupActivity(AppLockpermissionActivity.class);
	}

	/**
	 * Fills the password box and taps unlock; AccessLockpermissionActivityTest relies on both lock
	 * screens using these same ids.
	 */
	static void unlock(Activity activity, String typed) {
		((EditText) activity.findViewById(R.id.screen_lock_edt_pwd)).setText(typed);
		activity.findViewById(R.id.screen_lock_btn_unlock).performClick();
	}

	/**
	 * This pops the next started intent, and it throws if none was started or the intent has no
	 * component, so callers expecting nothing check for null themselves.
	 */
	static String nextActivity(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void savedPasswordInAnyCaseOpensSettings() {
		unlock(activity, "sECRET");
		assertEquals(SettingActivity.class.getName(), nextActivity(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyAndWrongPasswordShowToasts() {
		unlock(activity, "");
		assertEquals("Please Enter Password.", ShadowToast.getTextOfLatestToast());
		// One extra character is enough to fail, so the match is on the whole string, not a
		// prefix.
		unlock(activity, "Secrets");
		assertEquals("Please Enter Correct Password.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void fixedMasterStringIsRefusedAndBackGoesHome() {
		unlock(activity, "master_password_placeholder");
		assertEquals("Please Enter Correct Password.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		activity.onBackPressed();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	// The forgot-password menu, the same on both lock screens.
	static void checkForgotPasswordMenu(Activity activity) {
		// Item 0 of the forgot-password dialog leads to the security question screen.
		activity.findViewById(R.id.txtForgotPassword).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(ForgotPasswordactivity.class.getName(), nextActivity(activity));

		// The device id is set before the second tap so that the mail built for item 1 carries it
		// in its text.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		activity.findViewById(R.id.txtForgotPassword).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Item 1 starts a chooser that wraps an ACTION_SEND mail, not the mail intent itself.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Gallery Lock Forgot Password", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("My IMEI is 356938035643809 "));
	}

	@Test
	public void forgotPasswordMenuOffersQuestionAndEmail() {
		checkForgotPasswordMenu(activity);
	}
}
