/*
 * Describes a selectable entry with caption, code, name, id and xh text and a checked flag. It
 * also holds one nested instance and three lists of the same type for child entries. Accessors
 * read and write fields directly, with no checks.
 */
package com.soltelor.center.entity;

import java.util.List;

public class PrivateOrderBeen {

	// 栏目类别
	private String caption;
	// 栏目code
	private String code;
	private String name;
	private String id;
	
	/**
	 * Exposed through isChecked and setChecked, so under JavaBeans naming the property is checked,
	 * not isChecked. As a primitive boolean it starts false.
	 */
	private boolean isChecked;
	private List<PrivateOrderBeen> dyzslist; 

	public String getCaption() {
		return caption;
	}

	public String getCode() {
		return code;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setCode(String code) {
		this.code = code;
	}

	private String xh;
	/**
	 * A single nested instance. dyxx, dyzslist and dyzsByYh are three independent child lists,
	 * each null until set.
	 */
	private PrivateOrderBeen json;
	private List<PrivateOrderBeen> dyxx;
	private List<PrivateOrderBeen> dyzsByYh;
	public List<PrivateOrderBeen> getDyzslist() {
		return dyzslist;
	}

	public void setDyzslist(List<PrivateOrderBeen> dyzslist) {
		this.dyzslist = dyzslist;
	}

	public List<PrivateOrderBeen> getDyzsByYh() {
		return dyzsByYh;
	}

	public void setDyzsByYh(List<PrivateOrderBeen> dyzsByYh) {
		this.dyzsByYh = dyzsByYh;
	}

	public List<PrivateOrderBeen> getDyxx() {
		return dyxx;
	}

	public void setDyxx(List<PrivateOrderBeen> dyxx) {
		this.dyxx = dyxx;
	}

	public PrivateOrderBeen getJson() {
		return json;
	}

	public void setJson(PrivateOrderBeen json) {
		this.json = json;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

}
