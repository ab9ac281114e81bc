/*
 * Checks the forgot-password screen. It shows the saved question by index from Utility's list. An
 * answer matching after trimming and ignoring case reveals the password in the dialog, and a wrong
 * one is refused.
 */
package com.telredex.jy;

import static com.telredex.jy.UserDetailActivitypermissionTest.errorAfterSubmit;
import static com.telredex.jy.UserDetailActivitypermissionTest.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordactivityTest {

	private Activity activity;

	@Before
	public void saveDetailsAndOpen() {
		UserDetailDBaccess db = new UserDetailDBaccess(RuntimeEnvironment.getApplication());
		db.setPassword("Secret");
		db.sethintQuestionIndex(2);
		db.sethintAnswer("Paris");
		activity = Robolectric.setupActivity(ForgotPasswordactivity.class);
	}

	@Test
	public void savedAnswerInAnyCaseShowsPassword() {
		assertEquals(Utility.getSercurityQuestionList().get(2), ((TextView) activity.findViewById(R.id.txtQuestion)).getText().toString());
		// Leading and trailing spaces and mixed case still match the saved "Paris".
		type(activity, R.id.edtAnswer, " pARIS ");
		assertEquals("Your Password is Secret", errorAfterSubmit(activity));
	}

	@Test
	public void wrongAnswerIsRefused() {
		type(activity, R.id.edtAnswer, "London");
		// The wrong-answer dialog uses this exact text, so the check is on the whole message.
		assertEquals("Invalid Password.", errorAfterSubmit(activity));
	}
}
