package com.soltelor.center.utils;

import com.google.gson.Gson;

/**
 * json格式数据回调接口
 *
 */
public interface JsonResponseListener {

	/**
	 * 请求成功
	 * 
	 * @param json
	 *            json数据
	 * @param gson
	 *            json解析格式
	 */
	public void onSuccess(String json, Gson gson);

	/**
	 * 请求失败
	 * 
	 * @param error
	 *            错误信息
	 */
	public void onFailure(String error);

}
