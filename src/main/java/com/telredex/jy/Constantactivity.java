package com.telredex.jy;

public class Constantactivity {

	public static boolean isGalleryOpen = false;
	public static boolean isAccessPageStarted = false;

}
