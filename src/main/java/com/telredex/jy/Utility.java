/*
 * Holds static helpers shared by the screens: a fixed list of five security questions and a
 * one-button alert used for both error and information messages. Stored question indexes are
 * positions in that list, so its order fixes the meaning of saved data.
 */
package com.telredex.jy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public class Utility {
	
	/**
	 * A new list is built on every call, so callers may keep or change their copy. Its order must
	 * stay fixed because saved indexes point into it.
	 */
	public static ArrayList<String> getSercurityQuestionList(){
		ArrayList<String> list = new ArrayList<String>();
		list.add("What is your pet name ?");
		list.add("What is your favorite Teacher name ?");
		list.add("What is your native place?");
		list.add("What is your first schools name?");
		list.add("What is your nick name?");
		return list;
	}
	/**
	 * Every caller passes an Activity, and an AlertDialog needs one to show its window.
	 */
	public static void showError(String msg,Context ctx){
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ctx.getResources().getString(R.string.app_name));
		builder.setMessage(msg);
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        
		    }
		};
		// The neutral button dismisses the dialog by itself, so the empty listener only adds the
		// button.
		builder.setNeutralButton("OK",dialogClickListener);
		builder.show();
	}
}
