/*
 * Describes a map point as a serializable tree. It has String fields, including coordinates kept
 * as text, a single nested MapBeen in yjmu and in json, and lists of MapBeen in ejmu and ssbsdts.
 * Accessors read and write fields directly, and toString prints every field, descending into
 * nested instances.
 */
package com.soltelor.center.entity;

import java.io.Serializable;
import java.util.List;

public class MapBeen implements Serializable {

	private String id;
	private String swjgmc;
	/**
	 * Coordinates are stored as Strings, so any numeric parsing is left to callers; no format is
	 * checked here.
	 */
	private String x; // 坐标X
	private String y; // 坐标Y
	private String ss;
	/**
	 * yjmu holds one instance and ejmu holds a list of them, so two levels can nest within one
	 * type.
	 */
	private MapBeen yjmu;
	private List<MapBeen> ejmu;
	private String swjglxdh;
	private String bssj;
	private String swjgjj;
	private String swjgdz;
	private String sssj;
	private String dwlx; // 单位类型
	private MapBeen json;
	private List<MapBeen> ssbsdts;

	public String getBssj() {
		return bssj;
	}

	public String getDwlx() {
		return dwlx;
	}

	public List<MapBeen> getEjmu() {
		return ejmu;
	}

	public String getId() {
		return id;
	}

	public MapBeen getJson() {
		return json;
	}

	public String getSs() {
		return ss;
	}

	public List<MapBeen> getSsbsdts() {
		return ssbsdts;
	}

	public String getSssj() {
		return sssj;
	}

	public String getSwjgdz() {
		return swjgdz;
	}

	public String getSwjgjj() {
		return swjgjj;
	}

	public String getSwjglxdh() {
		return swjglxdh;
	}

	public String getSwjgmc() {
		return swjgmc;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}

	public MapBeen getYjmu() {
		return yjmu;
	}

	public void setBssj(String bssj) {
		this.bssj = bssj;
	}

	public void setDwlx(String dwlx) {
		this.dwlx = dwlx;
	}

	public void setEjmu(List<MapBeen> ejmu) {
		this.ejmu = ejmu;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJson(MapBeen json) {
		this.json = json;
	}

	public void setSs(String ss) {
		this.ss = ss;
	}

	public void setSsbsdts(List<MapBeen> ssbsdts) {
		this.ssbsdts = ssbsdts;
	}

	public void setSssj(String sssj) {
		this.sssj = sssj;
	}

	public void setSwjgdz(String swjgdz) {
		this.swjgdz = swjgdz;
	}

	public void setSwjgjj(String swjgjj) {
		this.swjgjj = swjgjj;
	}

	public void setSwjglxdh(String swjglxdh) {
		this.swjglxdh = swjglxdh;
	}

	public void setSwjgmc(String swjgmc) {
		this.swjgmc = swjgmc;
	}

	public void setX(String x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = y;
	}

	public void setYjmu(MapBeen yjmu) {
		this.yjmu = yjmu;
	}

	/**
	 * Builds the text by concatenation, so null fields print as null. Nested yjmu, json and list
	 * entries print through their own toString, giving another bracketed MapBeen [...] block for
	 * each level.
	 */
	@Override
	public String toString() {
		return "MapBeen [id=" + id + ", swjgmc=" + swjgmc + ", x=" + x + ", y=" + y + ", ss=" + ss + ", yjmu=" + yjmu
				+ ", ejmu=" + ejmu + ", swjglxdh=" + swjglxdh + ", bssj=" + bssj + ", swjgjj=" + swjgjj + ", swjgdz="
				+ swjgdz + ", sssj=" + sssj + ", dwlx=" + dwlx + ", json=" + json + ", ssbsdts=" + ssbsdts + "]";
	}
	
}
