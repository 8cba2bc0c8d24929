package com.soltelor.center.ui;

/**
 * Callback that receives the string the user selected.
 */
public interface StringSelectListener {

	/**
	 * 
	 * 选择string
	 * 
	 * @param value
	 */
	void onStringSelected(String value);

}
