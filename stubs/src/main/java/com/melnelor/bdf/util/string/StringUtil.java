/*
 * Stand-in for the maker's bdf StringUtil, which can't be had here.
 */
package com.melnelor.bdf.util.string;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}
}
