/*
 * Collapses white space with a regular expression and trims the ends, so "  a\n\n b " becomes "a
 * b".
 */
package com.soltelor.center.utils;

/**
 * 文本处理
 */
public class TextUtil {

	/**
	 * Makes an item's raw content fit one banner page: every run of white space and line breaks
	 * becomes one space. null gives "".
	 */
	public static String formatContent(String content) {
		if (content == null) {
			return "";
		}
		return content.replaceAll("\\s+", " ").trim();
	}
}
