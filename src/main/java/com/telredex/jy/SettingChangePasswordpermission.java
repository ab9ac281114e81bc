/*
 * Changes the stored password. The current password is read once at creation into savedPwd, and on
 * submit the old-password field must match it and the two new fields must match each other before
 * the new value is written through UserDetailDBaccess. Two banners and a self-showing interstitial
 * load alongside, as on the other settings screens.
 */
package com.telredex.jy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingChangePasswordpermission extends Activity implements
		View.OnClickListener {

	private EditText edtPassword,edtNewPassword,edtConfirmNewPassword;
	private Button btnSubmit;
	private Activity activity;
	String savedPwd;
	UserDetailDBaccess userDB;

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitialAd;
	AdRequest adRequest1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingchangepwd);

		AdView mAdView1 = findViewById(R.id.adView_ad1);
		AdView mAdView2 = findViewById(R.id.adView_ad2);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView1.loadAd(adRequest);
		mAdView2.loadAd(adRequest);

		interstitialAd = new InterstitialAd(SettingChangePasswordpermission.this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);

		adRequest1 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest1);
		addAdListner();

		edtPassword = findViewById(R.id.edtPassword);
		edtNewPassword = findViewById(R.id.edtNewPassword);
		edtConfirmNewPassword = findViewById(R.id.edtConfirmNewPassword);
		
		btnSubmit = findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		userDB = new UserDetailDBaccess(this);
		// Submissions compare against this cached copy and not storage, so it must be kept in step
		// with every write made here.
		savedPwd = userDB.getPassword();
		activity = this;
	}

	@Override
	public void onClick(View v) {
		// Only btnSubmit registers this listener, so no view check is needed.
		String oldPwd = edtPassword.getText().toString();
		String newPwd = edtNewPassword.getText().toString();
		String confirmNewPassword = edtConfirmNewPassword.getText().toString();
		if (oldPwd.equals(savedPwd)) {
			// No length rule applies, so two equal empty fields are saved as an empty password.
			if (newPwd.equals(confirmNewPassword)) {
				userDB.setPassword(newPwd);
				// Refreshing the cache lets a second change in the same visit check against the
				// new password, for example changing a to b and then b to c.
				savedPwd = newPwd;
				Toast.makeText(activity, "Password Changed.", Toast.LENGTH_LONG).show();
			} else {
				Utility.showError("Password and Confirm Password must be same.", activity);
			}
		} else {
			// A wrong old password is caught before the new fields are checked, so it is the only
			// message shown even if they also differ.
			Utility.showError("Please Enter Correct Password.", activity);
		}
	}

	private void addAdListner() {

		// Shows the interstitial the moment it loads, and a failed load changes nothing.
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
