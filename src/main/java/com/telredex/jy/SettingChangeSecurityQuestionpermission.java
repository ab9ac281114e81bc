/*
 * Replaces the security question and answer after checking the stored password. Tapping the
 * question row opens a ListDialog over the fixed list from Utility. On submit the typed password
 * must equal the stored one, and the answer must be at least two characters. Then the selected
 * index and the answer are written through UserDetailDBaccess.
 */
package com.telredex.jy;

import android.app.Activity;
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

public class SettingChangeSecurityQuestionpermission extends Activity implements View.OnClickListener{

	private EditText edtPassword,edtAnswer;
	private Button btnSubmit;
	private LinearLayout llQuetion;
	private TextView txtQuestion;
	private int hintQuestionIndex = 0;
	private ArrayList<String> list;
	private String answer;
	private Activity activity;
	private ListDialog listDialog;
	UserDetailDBaccess userDetailDb;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitialAd;
	AdRequest adRequest1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingchangequestion);
		
		AdView mAdView1 = findViewById(R.id.adView_ad1);
		AdView mAdView2 = findViewById(R.id.adView_ad2);
		  AdRequest adRequest = new AdRequest.Builder().build();
		mAdView1.loadAd(adRequest);
		mAdView2.loadAd(adRequest);
		
		interstitialAd = new InterstitialAd(SettingChangeSecurityQuestionpermission.this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);

		adRequest1 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest1);
		addAdListner();
		
		edtPassword = findViewById(R.id.edtPassword);
		
		llQuetion = findViewById(R.id.llQuestion);
		txtQuestion = findViewById(R.id.txtQuestion);
		
		list = Utility.getSercurityQuestionList();
		activity = this;
		// Created up front so getSelectedIndexOfList has an object at submit even if the question
		// row was never tapped.
		listDialog = new ListDialog(activity, txtQuestion, list, "");

		llQuetion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap replaces listDialog, so submit reads the selection from the most
				// recently opened list.
				listDialog = new ListDialog(activity, txtQuestion, list, "");
				listDialog.createList(txtQuestion);
			}
		});
		
		
		edtAnswer = findViewById(R.id.edtAnswer);
		btnSubmit = findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		userDetailDb = new UserDetailDBaccess(activity);
		
	}
	@Override
	public void onClick(View v) {
		if(v==btnSubmit){
			// The answer field is reused, first for the typed password and then for the answer
			// text.
			answer = edtPassword.getText().toString();
			if(answer.equals(userDetailDb.getPassword())){
				answer = edtAnswer.getText().toString();
				// More than one character is needed, so "a" is rejected and "ab" is saved.
				if(answer.length()>1){
					hintQuestionIndex = listDialog.getSelectedIndexOfList();
					// The index is stored as a position in Utility's question list, which is how
					// it is read back elsewhere.
					userDetailDb.sethintQuestionIndex(hintQuestionIndex);
					userDetailDb.sethintAnswer(answer);
					Utility.showError("Password Changed Successfully.", activity);
				}else{
					Utility.showError("Please Enter answer", activity);
				}
			}else {
				Utility.showError("Please Enter Correct Password.", activity);
			}
		}
	}
	
	private void addAdListner() {

		// Shows the interstitial as soon as it loads, and a failed load changes nothing.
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
