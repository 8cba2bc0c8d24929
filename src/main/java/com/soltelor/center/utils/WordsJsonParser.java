/*
 * Joins the first w of each cw array in the ws array into one string.
 */
package com.soltelor.center.utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WordsJsonParser {
	/**
	 * 解析json：拼接ws数组中每一项cw的首个w
	 * @param json 待解析的json
	 * @return 拼接后的语句
	 */
	public static String parseWords(String json) {
		StringBuffer ret = new StringBuffer();
		try {
			// For {"ws":[{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}]} the result is ab; on malformed
			// input, the text gathered before the error is returned.
			JSONTokener tokener = new JSONTokener(json);
			JSONObject wsData = new JSONObject(tokener);
			JSONArray wsSrcArray = wsData.getJSONArray("ws");
			for (int i = 0; i < wsSrcArray.length(); i++) {
				JSONObject wsItem = wsSrcArray.getJSONObject(i);
				JSONArray wArray = wsItem.getJSONArray("cw");
				JSONObject wObject = wArray.getJSONObject(0);
				ret.append(wObject.getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}
