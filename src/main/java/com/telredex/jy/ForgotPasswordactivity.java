/*
 * Recovers the password through the security question chosen at setup. initComponents reads the
 * question index, answer and password from UserDetailDBaccess, looks up the question text in
 * Utility.getSercurityQuestionList and shows it. On submit, the typed answer is trimmed and
 * compared without case, and the result decides whether Utility.showError shows the password or an
 * error. Ads load as on the lock screens, and the interstitial is shown once loaded.
 */
package com.telredex.jy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ForgotPasswordactivity extends Activity implements View.OnClickListener {
	private EditText edtAnswer;
	private TextView txtQuestion;
	private Button btnUnlock;

	// For Ads
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private InterstitialAd interstitialAd;
	AdRequest adRequest1;

	String hintQuestion = "", hintAnswer = "", pwd = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgotpassword);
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
	}

	private void initComponents() {
		txtQuestion = findViewById(R.id.txtQuestion);
		edtAnswer = findViewById(R.id.edtAnswer);
		btnUnlock = findViewById(R.id.btnSubmit);
		btnUnlock.setOnClickListener(this);

		UserDetailDBaccess userDb = new UserDetailDBaccess(ForgotPasswordactivity.this);

		int index = userDb.getHintQuestionIndex();
		// The stored index must lie within the question list, or get throws.
		hintQuestion = Utility.getSercurityQuestionList().get(index);

		hintAnswer = userDb.getHintAnswer();
		pwd = userDb.getPassword();
		txtQuestion.setText(hintQuestion);
	}

	@Override
	public void onClick(View v) {
		if (v == btnUnlock) {
			// Only the typed answer is trimmed and case is ignored, so a typed " Blue " matches a
			// stored "blue".
			if (hintAnswer.equalsIgnoreCase(edtAnswer.getText().toString().trim())) {
				String msg = "Your Password is " + pwd;
				Utility.showError(msg, this);
			} else {
				Utility.showError("Invalid Password.", this);
			}
		}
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
