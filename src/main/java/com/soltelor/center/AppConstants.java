/*
 * Holds one process-wide mutable static string, null until some code assigns it.
 */
package com.soltelor.center;

public class AppConstants {
	
	public static String sharedValue = null;
}
