/*
 * Checks the first-run setup screen, which saves the password, question index and answer and then
 * opens AppLockpermissionActivity; with the setting extra it shows the saved details for editing.
 * Its static helpers are shared by the other form tests. errorAfterSubmit taps btnSubmit and
 * returns the latest alert message, and pickQuestion drives the ListDialog picker.
 */
package com.telredex.jy;

import static com.telredex.jy.AppLockpermissionActivityTest.nextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivitypermissionTest {

	/**
	 * This reads the same store the activities write, so the saved values can be checked after
	 * each submit.
	 */
	private final UserDetailDBaccess db = new UserDetailDBaccess(RuntimeEnvironment.getApplication());

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String errorAfterSubmit(Activity activity) {
		activity.findViewById(R.id.btnSubmit).performClick();
		// The result is null only if no alert dialog was shown in this test; a dialog from an
		// earlier submit is still returned, so callers check messages in order.
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	// The question picker (ListDialog) as the llQuestion row opens it.
	static void pickQuestion(Activity activity, int index) {
		activity.findViewById(R.id.llQuestion).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's view is the ListDialog's ListView, whose adapter holds every question
		// because no filter was applied.
		ListView list = (ListView) shadowOf(dialog).getView();
		assertEquals(Utility.getSercurityQuestionList().size(), list.getAdapter().getCount());
		// performItemClick reaches ListDialog.onItemClick, which writes the item to txtQuestion
		// and cancels the dialog.
		list.performItemClick(null, index, index);
		assertEquals(Utility.getSercurityQuestionList().get(index),
				((TextView) activity.findViewById(R.id.txtQuestion)).getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void savesDetailsAndOpensLockScreen() {
		Activity activity = Robolectric.setupActivity(UserDetailActivitypermission.class);
		type(activity, R.id.edtPassword, "pw");
		type(activity, R.id.edtConfirmPassword, "pw");
		type(activity, R.id.edtAnswer, "Tom");
		assertNull(errorAfterSubmit(activity));
		assertEquals("pw", db.getPassword());
		// Without a pick, index 0 is saved, matching the first question that the ListDialog
		// constructor shows.
		assertEquals(0, db.getHintQuestionIndex());
		assertEquals("Tom", db.getHintAnswer());
		assertEquals(AppLockpermissionActivity.class.getName(), nextActivity(activity));
	}

	@Test
	public void pickedQuestionIsShownAndItsIndexSaved() {
		Activity activity = Robolectric.setupActivity(UserDetailActivitypermission.class);
		pickQuestion(activity, 3);
		type(activity, R.id.edtPassword, "pw");
		type(activity, R.id.edtConfirmPassword, "pw");
		type(activity, R.id.edtAnswer, "Tom");
		errorAfterSubmit(activity);
		assertEquals(3, db.getHintQuestionIndex());
	}

	@Test
	public void invalidInputShowsErrorsAndSavesNothing() {
		Activity activity = Robolectric.setupActivity(UserDetailActivitypermission.class);
		// A one-character password is treated as missing.
		type(activity, R.id.edtPassword, "p");
		assertEquals("Please enter Password.", errorAfterSubmit(activity));
		type(activity, R.id.edtPassword, "pw");
		type(activity, R.id.edtConfirmPassword, "pw2");
		assertEquals("Password and Confirm Password must be same.", errorAfterSubmit(activity));
		type(activity, R.id.edtConfirmPassword, "pw");
		type(activity, R.id.edtAnswer, "T");
		assertEquals("Please enter answer.", errorAfterSubmit(activity));
		// The store gives "0" when no password was saved, so this shows nothing was written.
		assertEquals("0", db.getPassword());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void settingExtraShowsSavedDetails() {
		db.setPassword("pw");
		db.sethintQuestionIndex(4);
		db.sethintAnswer("Tom");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivitypermission.class).putExtra("setting", true);
		// buildActivity with an intent is needed so that onCreate sees the extra.
		Activity activity = Robolectric.buildActivity(UserDetailActivitypermission.class, intent).setup().get();
		assertEquals("pw", ((EditText) activity.findViewById(R.id.edtPassword)).getText().toString());
		assertEquals("pw", ((EditText) activity.findViewById(R.id.edtConfirmPassword)).getText().toString());
		assertEquals(Utility.getSercurityQuestionList().get(4), ((TextView) activity.findViewById(R.id.txtQuestion)).getText().toString());
		assertEquals("Tom", ((EditText) activity.findViewById(R.id.edtAnswer)).getText().toString());
		// Resubmitting the unchanged details raises no dialog and keeps index 4.
		assertNull(errorAfterSubmit(activity));
		assertEquals(4, db.getHintQuestionIndex());
	}
}
