/*
 * Shows a list of strings in an AlertDialog and copies the tapped item into a TextView. Each
 * createList call rebuilds filteredItems, binds it to the one shared ListView and shows a fresh
 * dialog stored in the dialog field. That list holds either every item or those containing the
 * EditText's trimmed text, ignoring case. onItemClick then records the position and cancels that
 * latest dialog.
 */
package com.telredex.jy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListDialog implements AdapterView.OnItemClickListener {

	Activity activity;
	TextView txtView;
	AlertDialog.Builder builder;
	ListView modeList;
	ArrayList<String> arr;
	ArrayAdapter<String> modeAdapter;
	String strTitle;
	Dialog dialog;
	/**
	 * This is a position within filteredItems, not arr. For example, with arr [a, ab, b] filtered
	 * by "b", tapping b gives 1 although its index in arr is 2.
	 */
	int selectedIndex = 0;
	ArrayList<String> filteredItems = new ArrayList<String>();

	public ListDialog(Activity activity, TextView txtView, ArrayList<String> arr, String strTitle) {

		this.activity = activity;
		this.txtView = txtView;
		this.arr = arr;
		this.strTitle = strTitle;
		this.dialog = new Dialog(activity);
		this.builder = new AlertDialog.Builder(activity);
		modeList = new ListView(activity);
		// This throws if arr is empty, and it makes getSelectedText return the first item before
		// any tap.
		txtView.setText(arr.get(0));
	}

	/**
	 * The parameter is only checked for null; taps still write to the constructor's txtView.
	 */
	public void createList(TextView txtView) {
		if (txtView != null) {
			filteredItems.clear();
			for (String original : arr) {
				filteredItems.add(original);
			}

			this.modeAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
					android.R.id.text1, filteredItems);
			this.modeList.setAdapter(this.modeAdapter);
			this.modeList.setOnItemClickListener(this);
			this.builder.setView(modeList);
			dialog = builder.create();
			dialog.show();
		}
	}

	public void createList(EditText edtText, boolean isFilterdList) {

		if (edtText != null) {
			String temp = edtText.getText().toString().trim();
			filteredItems.clear();
			for (String original : arr) {
				String lowerCaseStr = temp.toLowerCase();
				// After trimming, blank input is an empty string, and indexOf of an empty string
				// is 0, so every item is kept.
				if (original.toLowerCase().indexOf(lowerCaseStr) != -1) {
					filteredItems.add(original);
				}
			}

			this.modeAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
					android.R.id.text1, filteredItems);
			this.modeList.setAdapter(this.modeAdapter);
			this.modeList.setOnItemClickListener(this);
			this.builder.setView(modeList);
			dialog = builder.create();
			dialog.show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedIndex = position;
		txtView.setText(filteredItems.get(position));
		this.dialog.cancel();
	}

	public int getSelectedIndexOfList() {
		return selectedIndex;
	}

	public String getSelectedText() {
		return txtView.getText().toString();

	}
}
