/*
 * Collects the password, its confirmation, a security question chosen through ListDialog, and an
 * answer. isVeried checks them, and only then are all three values written through
 * UserDetailDBaccess and AppLockpermissionActivity started. A boolean extra named setting fills
 * every field from storage first, so the same form can edit saved details. Two banners and a
 * self-showing interstitial load as on the other screens.
 */
package com.telredex.jy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class UserDetailActivitypermission extends Activity implements
		View.OnClickListener {

	private EditText edtPassword, edtConfirmPassword, edtAnswer;
	private Button btnSubmit;
	private LinearLayout llQuetion;
	private TextView txtQuestion;
	private int hintQuestionIndex = 0;
	private ArrayList<String> list;
	private String answer, password, confirmPassword;
	private Activity activity;
	private ListDialog listDialog;
	UserDetailDBaccess userDetailDb;

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitialAd;
	AdRequest adRequest1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// WelcomeSplash starts this screen with no extras, so isSetting stays false there;
		// getBoolean also gives false when the key is absent.
		Bundle b = getIntent().getExtras();
		boolean isSetting = false;
		if (b != null) {
			isSetting = b.getBoolean("setting");
		}

		setContentView(R.layout.userdetailinput);

		AdView mAdView1 = findViewById(R.id.adView_ad1);
		AdView mAdView2 = findViewById(R.id.adView_ad2);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView1.loadAd(adRequest);
		mAdView2.loadAd(adRequest);

		interstitialAd = new InterstitialAd(UserDetailActivitypermission.this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);

		adRequest1 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest1);
		addAdListner();
		edtPassword = findViewById(R.id.edtPassword);
		edtConfirmPassword = findViewById(R.id.edtConfirmPassword);

		llQuetion = findViewById(R.id.llQuestion);
		txtQuestion = findViewById(R.id.txtQuestion);

		list = Utility.getSercurityQuestionList();
		activity = this;
		// Created up front so submit has a selection to read even if the question row is never
		// tapped.
		listDialog = new ListDialog(activity, txtQuestion, list, "");

		llQuetion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listDialog = new ListDialog(activity, txtQuestion,
						list, "");
				listDialog.createList(txtQuestion);
			}
		});

		edtAnswer = findViewById(R.id.edtAnswer);
		btnSubmit = findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		userDetailDb = new UserDetailDBaccess(activity);

		// Filling in the stored values also sets listDialog.selectedIndex, so submitting without
		// reopening the list saves the stored question again. The stored index must lie within the
		// five-entry list or get throws.
		if (isSetting) {
			edtPassword.setText(userDetailDb.getPassword());
			edtConfirmPassword.setText(userDetailDb.getPassword());
			txtQuestion.setText(Utility.getSercurityQuestionList().get(
					userDetailDb.getHintQuestionIndex()));
			listDialog.selectedIndex = userDetailDb.getHintQuestionIndex();
			edtAnswer.setText(userDetailDb.getHintAnswer());
		}
	}

	@Override
	public void onClick(View v) {
		// All four inputs are copied into fields before isVeried runs, because isVeried reads
		// those fields and not the views.
		password = edtPassword.getText().toString();
		confirmPassword = edtConfirmPassword.getText().toString();
		hintQuestionIndex = listDialog.getSelectedIndexOfList();
		answer = edtAnswer.getText().toString();
		if (isVeried()) {
			userDetailDb.setPassword(password);
			userDetailDb.sethintQuestionIndex(hintQuestionIndex);
			userDetailDb.sethintAnswer(answer);
			// This activity is not finished, so it stays beneath the new screen on the back stack.
			Intent intent = new Intent(this, AppLockpermissionActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.righttoleftscreen, R.anim.stable);

		}
	}

	/**
	 * The rules are checked in order, and only the first one that fails shows its message. For
	 * example password ab, confirmation ab and answer x pass the first two and fail on the answer.
	 * Both the password and the answer need at least two characters.
	 */
	private boolean isVeried() {
		boolean isVerified = false;
		if (password.length() < 2) {
			Utility.showError("Please enter Password.", activity);
		} else if (!password.equals(confirmPassword)) {
			Utility.showError("Password and Confirm Password must be same.",
					activity);
		} else if (answer.length() < 2) {
			Utility.showError("Please enter answer.", activity);
		} else {
			isVerified = true;
		}
		return isVerified;
	}

	private void addAdListner() {

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});

	}
}
