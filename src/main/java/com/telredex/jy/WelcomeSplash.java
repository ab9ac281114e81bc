/*
 * Opens the launch screen. It chooses the next screen from the stored password: the "0" default
 * means nothing has been saved, so it opens UserDetailActivitypermission for setup, and any other
 * value opens AppLockpermissionActivity. The choice is made at creation and acted on after a 2000
 * ms delay. Then the splash finishes itself, so Back does not return to it.
 */
package com.telredex.jy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class WelcomeSplash extends Activity {
	boolean isFirstTime = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		UserDetailDBaccess userDetailDB = new UserDetailDBaccess(this);
		if(userDetailDB.getPassword().equals("0")){
			isFirstTime = true;
		}else{
			isFirstTime = false;
		}
		

		Handler handler = new Handler();
		// The Runnable reads isFirstTime, which is set before posting, so the decision is fixed
		// when the delay starts.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent;
				if(isFirstTime)
					intent = new Intent(WelcomeSplash.this, UserDetailActivitypermission.class);
				else
					intent = new Intent(WelcomeSplash.this, AppLockpermissionActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.righttoleftscreen,R.anim.stable);
				finish();
			}
		}, 2000);

	}
}
