/*
 * Has the same fields as MapBeen, with upper-case field and accessor names and no toString. It is
 * serializable and holds String values, one nested MapBeen2 in YJMU and in JSON, and lists of
 * MapBeen2 in EJMU and SSBSDTS. Each accessor reads or writes its field directly.
 */
package com.soltelor.center.entity;

import java.io.Serializable;
import java.util.List;

public class MapBeen2 implements Serializable {

	private String ID;
	private String SWJGMC;
	private String X; // 坐标X
	private String Y; // 坐标Y
	private String SS;
	private MapBeen2 YJMU;
	private List<MapBeen2> EJMU;
	private String SWJGLXDH;
	private String BSSJ;
	private String SWJGJJ;
	private String SWJGDZ;
	private String SSSJ;
	private String DWLX; // 单位类型
	private MapBeen2 JSON;
	private List<MapBeen2> SSBSDTS;

	public String getBSSJ() {
		return BSSJ;
	}

	public String getDWLX() {
		return DWLX;
	}

	public List<MapBeen2> getEJMU() {
		return EJMU;
	}

	public String getID() {
		return ID;
	}

	public MapBeen2 getJSON() {
		return JSON;
	}

	public String getSS() {
		return SS;
	}

	public List<MapBeen2> getSSBSDTS() {
		return SSBSDTS;
	}

	public String getSSSJ() {
		return SSSJ;
	}

	public String getSWJGDZ() {
		return SWJGDZ;
	}

	public String getSWJGJJ() {
		return SWJGJJ;
	}

	public String getSWJGLXDH() {
		return SWJGLXDH;
	}

	public String getSWJGMC() {
		return SWJGMC;
	}

	/**
	 * Under JavaBeans naming, getX and getY expose the properties x and y in lower case because a
	 * single capital is lowered. getSWJGMC keeps the name SWJGMC because its first two letters are
	 * capitals.
	 */
	public String getX() {
		return X;
	}

	public String getY() {
		return Y;
	}

	public MapBeen2 getYJMU() {
		return YJMU;
	}

	public void setBSSJ(String bSSJ) {
		BSSJ = bSSJ;
	}

	public void setDWLX(String dWLX) {
		DWLX = dWLX;
	}

	public void setEJMU(List<MapBeen2> eJMU) {
		EJMU = eJMU;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setJSON(MapBeen2 jSON) {
		JSON = jSON;
	}

	public void setSS(String sS) {
		SS = sS;
	}

	public void setSSBSDTS(List<MapBeen2> sSBSDTS) {
		SSBSDTS = sSBSDTS;
	}

	public void setSSSJ(String sSSJ) {
		SSSJ = sSSJ;
	}

	public void setSWJGDZ(String sWJGDZ) {
		SWJGDZ = sWJGDZ;
	}

	public void setSWJGJJ(String sWJGJJ) {
		SWJGJJ = sWJGJJ;
	}

	public void setSWJGLXDH(String sWJGLXDH) {
		SWJGLXDH = sWJGLXDH;
	}

	public void setSWJGMC(String sWJGMC) {
		SWJGMC = sWJGMC;
	}

	/**
	 * The parameter x differs from the field X only by case, so the plain assignment targets the
	 * field.
	 */
	public void setX(String x) {
		X = x;
	}

	public void setY(String y) {
		Y = y;
	}

	public void setYJMU(MapBeen2 yJMU) {
		YJMU = yJMU;
	}

}
