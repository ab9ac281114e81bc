/*
 * Checks changing the security question. With the right password, the picked question index and
 * the new answer are saved. A one-letter answer or a case-changed password shows a dialog and
 * keeps the old answer.
 */
package com.telredex.jy;

import static com.telredex.jy.UserDetailActivitypermissionTest.errorAfterSubmit;
import static com.telredex.jy.UserDetailActivitypermissionTest.pickQuestion;
import static com.telredex.jy.UserDetailActivitypermissionTest.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingChangeSecurityQuestionpermissionTest {

	private final UserDetailDBaccess db = new UserDetailDBaccess(RuntimeEnvironment.getApplication());
	private Activity activity;

	@Before
	public void saveDetailsAndOpen() {
		db.setPassword("pw");
		db.sethintQuestionIndex(0);
		db.sethintAnswer("Tom");
		activity = Robolectric.setupActivity(SettingChangeSecurityQuestionpermission.class);
	}

	@Test
	public void rightPasswordSavesPickedQuestionAndAnswer() {
		type(activity, R.id.edtPassword, "pw");
		pickQuestion(activity, 1);
		type(activity, R.id.edtAnswer, "Smith");
		// The dialog message is ignored here; only the stored values are checked.
		errorAfterSubmit(activity);
		assertEquals(1, db.getHintQuestionIndex());
		assertEquals("Smith", db.getHintAnswer());
	}

	@Test
	public void shortAnswerAndWrongPasswordShowDialogs() {
		type(activity, R.id.edtPassword, "pw");
		// A single character counts as no answer.
		type(activity, R.id.edtAnswer, "S");
		assertEquals("Please Enter answer", errorAfterSubmit(activity));
		// The password match is case-sensitive on this screen.
		type(activity, R.id.edtPassword, "PW");
		type(activity, R.id.edtAnswer, "Smith");
		assertEquals("Please Enter Correct Password.", errorAfterSubmit(activity));
		// Neither failed submit changed the stored answer.
		assertEquals("Tom", db.getHintAnswer());
	}
}
