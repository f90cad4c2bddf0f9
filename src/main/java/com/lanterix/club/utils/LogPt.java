/*
 * Logging entry points that each take a tag and a message; every method body is empty, so calls
 * produce no output.
 */
package com.lanterix.club.utils;

public class LogPt {


	/**
	 * TCP
	 */
	public static void dSocket(String tag, String string) {
	}



	/**
	 * User custom error log
	 */
	public static void eh(String tag, String string) {
	}



	/**
	 * firebase
	 */
	public static void fcm(String tag, String string) {
	}



	public static void e(String tag, String msg){
	}

	public static void d(String tag, String msg){
	}


}
