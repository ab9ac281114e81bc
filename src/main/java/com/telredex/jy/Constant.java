/*
 * Process-wide static flags that the gallery-watching service and the gallery lock screen set and
 * clear.
 */
package com.telredex.jy;

public class Constant {

	public static boolean isGalleryOpen = false;
	public static boolean isAccessPageStarted = false;

}
