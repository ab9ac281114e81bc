/*
 * Guards the app's settings behind the stored password, using the same screen_lock layout and ads
 * as the gallery lock screen. onCreate reads and trims the stored password into pwd. onClick
 * accepts any non-empty input equal to it regardless of case, then opens SettingActivity and
 * finishes, so leaving settings does not return here. Unlike the gallery lock, it changes none of
 * the Constant flags. The forgot-password dialog and support email work the same way, and Back
 * goes to the home screen instead of closing.
 */
package com.telredex.jy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AppLockpermissionActivity extends Activity implements View.OnClickListener {

	private EditText edtPassword;
	private Button btnUnlock;
	private TextView txtForgotPassword, txtPwd;

	// For Ads
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private InterstitialAd interstitialAd;
	AdRequest adRequest1;

	/**
	 * Filled in onCreate and already trimmed there, so the extra trim in onClick changes nothing.
	 */
	String pwd = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_lock);
		AdView mAdView1 = this.findViewById(R.id.adView_ad1);
		AdView mAdView2 = this.findViewById(R.id.adView_ad2);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView1.loadAd(adRequest);
		mAdView2.loadAd(adRequest);
		// ad ends

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		adRequest1 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest1);
		addAdListner();
		initComponents();

		UserDetailDBaccess userDb = new UserDetailDBaccess(AppLockpermissionActivity.this);
		// Trimming here means spaces around the stored password never count; a null from
		// getPassword would throw at this call.
		pwd = userDb.getPassword().trim();
	}

	private void initComponents() {
		txtPwd = findViewById(R.id.txtPwd);

		edtPassword = findViewById(R.id.screen_lock_edt_pwd);
		btnUnlock = findViewById(R.id.screen_lock_btn_unlock);
		txtForgotPassword = findViewById(R.id.txtForgotPassword);
		txtForgotPassword.setOnClickListener(this);
		btnUnlock.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v == btnUnlock) {
			if (edtPassword.getText().toString().length() == 0) {
				Toast.makeText(this, "Please Enter Password.", Toast.LENGTH_SHORT).show();
			} else if (!edtPassword.getText().toString().equalsIgnoreCase(pwd.trim())) {
				Toast.makeText(this, "Please Enter Correct Password.", Toast.LENGTH_SHORT).show();
			} else if (edtPassword.getText().toString().equalsIgnoreCase(pwd.trim())) {
				Intent intent = new Intent(AppLockpermissionActivity.this, SettingActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.righttoleftscreen, R.anim.stable);
				this.finish();
			}
		} else if (v == txtForgotPassword) {
			showForgotDialog();
		}
	}

	@Override
	public void onBackPressed() {

		// Back starts the home launcher and leaves this activity in place, so settings can't be
		// reached by backing out.
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		startActivity(i);

	}

	private void showForgotDialog() {
		final CharSequence[] items = { "By Security Question", "By Email to Support" };
		AlertDialog.Builder builder = new AlertDialog.Builder(AppLockpermissionActivity.this);
		builder.setTitle("Forgot Password").setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Index 0 opens the security-question screen without finishing this one, so
				// returning from it lands back on the lock.
				if (which == 0) {
					Intent intent = new Intent(AppLockpermissionActivity.this, ForgotPasswordactivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.righttoleftscreen, R.anim.stable);
				} else if (which == 1) {
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
					i.putExtra(Intent.EXTRA_SUBJECT, "Gallery Lock Forgot Password");
					// The body includes the result of getDeviceId, read at the moment the email
					// option is picked.
					i.putExtra(Intent.EXTRA_TEXT, "Hello Support Team,\nI have forgot my Password. My IMEI is " + getImei() + " . Kindly provide me.");
					try {
						startActivity(Intent.createChooser(i, "Send mail..."));
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(AppLockpermissionActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		builder.show();
	}

	private String getImei() {
		TelephonyManager tele = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tele.getDeviceId();
	}

	private void addAdListner() {
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Shown as soon as it loads; the failure callback is empty, so a failed load
				// leaves the screen without an interstitial.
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
