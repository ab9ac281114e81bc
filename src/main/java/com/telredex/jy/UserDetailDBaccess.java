/*
 * Wraps one private SharedPreferences file, named by DBNAME, that holds the password, the security
 * question index, the answer and the lock flag under fixed keys. Every setter commits at once, so
 * a value written on one screen can be read right away by a new instance on another. When a key is
 * missing, the getters return "0" or false, and WelcomeSplash relies on the "0" password default
 * to detect that setup has never run.
 */
package com.telredex.jy;

import android.content.Context;
import android.content.SharedPreferences;

public class UserDetailDBaccess {
	private Context context;
	private final String DBNAME="userDetail";
	private final String password="password";
	private final String hintQuestion="RefillBooster";
	private final String hintAnswer="PlanetShield";
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor spEditor;
	
	
	public UserDetailDBaccess(Context context){
		this.context=context;
		sharedPreferences = this.context.getSharedPreferences(DBNAME, Context.MODE_PRIVATE);
	}

	private boolean isSecurable;
	public boolean isSecurable() {
		// The lock flag lives under the literal key Security, not under any of the constant key
		// fields.
		return sharedPreferences.getBoolean("Security", false);
	}

	public void setSecurable(boolean isSecurable) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean("Security", isSecurable);
		spEditor.commit();
	}
	public String getPassword() {
		return sharedPreferences.getString(password, "0");
	}
	public int getHintQuestionIndex() {
		// The index is kept as a string and parsed here, and a missing key gives "0", which parses
		// to 0. sethintQuestionIndex writes only integer text, so the parse succeeds for anything
		// written through this class.
		return Integer.parseInt(sharedPreferences.getString(hintQuestion, "0"));
	}
	public String getHintAnswer() {
		return sharedPreferences.getString(hintAnswer, "0");
	}
	public void setPassword(String pwd) {
		spEditor = sharedPreferences.edit();
		// Concatenating with an empty string turns a null argument into the text null instead of
		// storing null.
		spEditor.putString(password, pwd+"");
		spEditor.commit();
	}
	public void sethintQuestionIndex(int index) {
		spEditor = sharedPreferences.edit();
		spEditor.putString(hintQuestion, index+"");
		spEditor.commit();
	}
	public void sethintAnswer(String ans) {
		spEditor = sharedPreferences.edit();
		spEditor.putString(hintAnswer, ans+"");
		spEditor.commit();
	}
	public String getDbName() {
		return DBNAME;
	}
	public Context getContext() {
		return context;
	}
}
