/*
 * Shows a settings screen with two banner ads and an interstitial, and sets its lock toggle from
 * the flag stored through UserDetailDBaccess. Taps go to the help text, the about text, an
 * external store page, the lock toggle or a settings menu. Toggling writes the new flag first,
 * then updates the view, then calls activate_AppLock, so the stored flag, the toggle and the
 * repeating alarm that starts AppsLockpermissionService always change together. The settings menu
 * leads to the password and security-question screens.
 */
package com.telredex.jy;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class SettingActivity extends Activity implements View.OnClickListener {
	
	TextView txtHelp,txtAbout,txtMoreApps,txtSecurity;
	ImageView imgSecurity,imgSetting;
	/**
	 * Shown word for word in an alert when txtHelp is tapped.
	 */
	String help = "Gallery Lock is very simple and user-friendly designed app so that anyone can use this app easily. "
			+ "There are option to activate or deactivate your gallery lock if you active gallery lock, no one access"
			+ " your gallery without password, so this app can make your gallery password protected.";
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitialAd;
	AdRequest adRequest1;
	UserDetailDBaccess userDetailDB;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold every view id looked up below, since a missing one leaves null and
		// the following loadAd or setOnClickListener call on it throws.
		setContentView(R.layout.activity_main);
		
		AdView mAdView1 = findViewById(R.id.adView_ad1);
		AdView mAdView2 = findViewById(R.id.adView_ad2);
		  // One request object serves both banners.
		  AdRequest adRequest = new AdRequest.Builder().build();
		mAdView1.loadAd(adRequest);
		mAdView2.loadAd(adRequest);
		
		// The listener attached by addAdListner shows this interstitial as soon as it finishes
		// loading, so it appears over the screen without any user action.
		interstitialAd = new InterstitialAd(SettingActivity.this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);

		adRequest1 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest1);
		addAdListner();
		
		userDetailDB = new UserDetailDBaccess(this);
		txtHelp = findViewById(R.id.txtHelp);
		txtAbout = findViewById(R.id.txtAbout);
		txtMoreApps = findViewById(R.id.txtMoreApps);
		txtSecurity = findViewById(R.id.txt_Security);
		
		imgSecurity = findViewById(R.id.img_security);
		imgSetting = findViewById(R.id.imgSetting);
		
		// The alarm is registered or cancelled again on every creation, so it always matches the
		// stored flag when this screen opens.
		if(userDetailDB.isSecurable()==true){
			imgSecurity.setSelected(true);
			txtSecurity.setText("Enable");
			activate_AppLock(true);
		}else{
			imgSecurity.setSelected(false);
			txtSecurity.setText("Disable");
			activate_AppLock(false);
		}
		
		imgSecurity.setOnClickListener(this);
		txtHelp.setOnClickListener(this);
		txtAbout.setOnClickListener(this);
		txtMoreApps.setOnClickListener(this);
		imgSetting.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Views are matched by identity, one branch per view that registered this listener, and
		// any other view does nothing.
		if(v==txtHelp){
			Utility.showError(help, this);
		}else if(v==txtAbout){
			Utility.showError("Gallery Lock\nVersion 1.0\nDeveloped By Sample Studio", this);
		}else if(v==txtMoreApps){
			openMoreApps();
		}else if(v==imgSecurity){
			// Reading the stored flag rather than the view's selected state keeps the toggle tied
			// to storage, for example stored true leads to storing false, deselecting, showing
			// Disable and cancelling the alarm.
			if(userDetailDB.isSecurable()){
				userDetailDB.setSecurable(false);
				imgSecurity.setSelected(false);
				txtSecurity.setText("Disable");
				
				activate_AppLock(false);
			}else{
				userDetailDB.setSecurable(true);
				imgSecurity.setSelected(true);
				txtSecurity.setText("Enable");
				
				activate_AppLock(true);
			}
		}else if(v==imgSetting){
			showSettingDialog();
		}
	}
	
	// Enabling schedules the lock service every second; disabling cancels that alarm and stops it.
	void activate_AppLock(boolean isEnable){
		
		try {
			if(isEnable){
				Calendar cal = Calendar.getInstance();
				Intent intent = new Intent(SettingActivity.this, AppsLockpermissionService.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 0 and the same service class are used in both branches, so the
				// PendingIntent built at cancel time matches this one and removes its alarm;
				// Intent matching ignores flags, so the missing FLAG_ACTIVITY_CLEAR_TOP there does
				// not matter.
				PendingIntent pintent = PendingIntent.getService(getApplicationContext(), 0, intent, 0);

				AlarmManager alarm = (AlarmManager)getSystemService(ALARM_SERVICE);
				// The first trigger is the current time and the interval is 1000 ms. RTC_WAKEUP
				// wakes the device for each delivery, and the system may batch repeating alarms,
				// so the interval is not exact.
				alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 1000, pintent);
			}else{
				Intent intnet = new Intent(SettingActivity.this, AppsLockpermissionService.class);
				AlarmManager alarm = (AlarmManager)getSystemService(ALARM_SERVICE);
				alarm.cancel(PendingIntent.getService(getApplicationContext(), 0, intnet, 0));
		    	SettingActivity.this.stopService(intnet);
			}
		} catch(Exception e) {

		}
	}
	/**
	 * Hands the URL to whatever app handles ACTION_VIEW, and startActivity throws if no app can.
	 */
	private void openMoreApps(){
		String url = "https://play.google.com/store/apps/developer?id=";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	private void showSettingDialog() {
		// The positions of these items are the which values tested below, so reordering them means
		// changing those checks.
		final CharSequence[] items = { "Change Password", "Change Security Question",
				"Rate App" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Setting")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {

						Intent intent = new Intent(SettingActivity.this,
								SettingChangePasswordpermission.class);
						startActivity(intent);
						// Called right after startActivity so the new screen slides in from the
						// right while this one stays still.
						overridePendingTransition(R.anim.righttoleftscreen,R.anim.stable);
						} else if (which == 1) {

						Intent intent = new Intent(SettingActivity.this,
								SettingChangeSecurityQuestionpermission.class);
						startActivity(intent);
						overridePendingTransition(R.anim.righttoleftscreen,R.anim.stable);
						
						} else if (which == 2) {
						String url = "https://www.google.com";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
						}
					}
				});
		builder.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void addAdListner() {

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The isLoaded check keeps show from being called on an ad that is not ready.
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
