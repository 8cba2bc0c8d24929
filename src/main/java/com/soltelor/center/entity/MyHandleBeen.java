/*
 * Holds paged data as a mutable holder of String fields and lists of MyHandleBeen, with one nested
 * MyHandleBeen in bean. Lists come in pairs with a String flag beside each: ssfg_list with
 * ssfg_flag, wwjd_list with wwjd_flag, and bblc_list with bblc_flag. The class sets no link
 * between a list and its flag. Many fields exist twice, in lower and upper case, such as zlcode
 * and ZLCODE or llcs and LLCS, and each accessor touches only its own field.
 */
package com.soltelor.center.entity;

import java.util.List;

public class MyHandleBeen {

	/**
	 * Nested instance of this type. getBean returns the stored object itself, so edits made
	 * through it reach this holder's child.
	 */
	private MyHandleBeen bean;
	/**
	 * data and pageContent both hold child lists. They are independent fields, and setting one
	 * leaves the other null.
	 */
	private List<MyHandleBeen> data;
	private String llcs;
	private List<MyHandleBeen> ssfg_list;
	/**
	 * The flags are Strings. The class does not parse or check them, so callers compare their
	 * text.
	 */
	private String ssfg_flag;
	private List<MyHandleBeen> wwjd_list;
	private String wwjd_flag;
	private String zlcode;
	private String zlgjz;
	private String zltitle;
	private String zsnum;
	private String wyblcjsj;
	private String wyblid;
	private String wyblmc;
	/**
	 * Lower-case lastpageflag has no upper-case twin, unlike most fields around it.
	 */
	private String lastpageflag;
	private List<MyHandleBeen> pageContent;

	/**
	 * Upper-case twins of the wybl and zl fields above. Under JavaBeans naming, getWYBLID exposes
	 * the property WYBLID while getWyblid exposes wyblid, so these are two separate properties.
	 */
	private String WYBLCJSJ;
	private String WYBLID;
	private String WYBLMC;
	private String ZLTYPE;
	private String ZLCODE;
	private String ZLTITLE;
	/**
	 * ZLNR and ZLNRZH have no lower-case counterpart, so getZLNR and getZLNRZH are the only
	 * readers of these values.
	 */
	private String ZLNR;
	private String ZLNRZH;
	private String ZLLRSJ;
	private String LLCS;
	private String ZLGJZ;
	private String ZLLLL; // 浏览量
	
	private List<MyHandleBeen>  bblc_list;
	
	private String bblc_flag;
	
	/**
	 * content has no link to ZLNR; each is set and read on its own.
	 */
	private String content;
	public String getBblc_flag() {
		return bblc_flag;
	}

	public void setBblc_flag(String bblc_flag) {
		this.bblc_flag = bblc_flag;
	}

	public List<MyHandleBeen> getBblc_list() {
		return bblc_list;
	}

	public void setBblc_list(List<MyHandleBeen> bblc_list) {
		this.bblc_list = bblc_list;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public MyHandleBeen getBean() {
		return bean;
	}

	public List<MyHandleBeen> getData() {
		return data;
	}

	/**
	 * Returns upper-case LLCS; getLlcs below returns the separate lower-case llcs.
	 */
	public String getLLCS() {
		return LLCS;
	}

	public String getLastpageflag() {
		return lastpageflag;
	}

	public String getLlcs() {
		return llcs;
	}

	public List<MyHandleBeen> getPageContent() {
		return pageContent;
	}

	public String getSsfg_flag() {
		return ssfg_flag;
	}

	public List<MyHandleBeen> getSsfg_list() {
		return ssfg_list;
	}

	public String getWYBLCJSJ() {
		return WYBLCJSJ;
	}

	public String getWYBLID() {
		return WYBLID;
	}

	public String getWYBLMC() {
		return WYBLMC;
	}

	public String getWwjd_flag() {
		return wwjd_flag;
	}

	public List<MyHandleBeen> getWwjd_list() {
		return wwjd_list;
	}

	public String getWyblcjsj() {
		return wyblcjsj;
	}

	public String getWyblid() {
		return wyblid;
	}

	public String getWyblmc() {
		return wyblmc;
	}

	public String getZLCODE() {
		return ZLCODE;
	}

	public String getZLGJZ() {
		return ZLGJZ;
	}

	public String getZLLLL() {
		return ZLLLL;
	}

	public String getZLLRSJ() {
		return ZLLRSJ;
	}

	public String getZLNR() {
		return ZLNR;
	}

	public String getZLNRZH() {
		return ZLNRZH;
	}

	public String getZLTITLE() {
		return ZLTITLE;
	}

	public String getZLTYPE() {
		return ZLTYPE;
	}

	public String getZlcode() {
		return zlcode;
	}

	public String getZlgjz() {
		return zlgjz;
	}

	public String getZltitle() {
		return zltitle;
	}

	public String getZsnum() {
		return zsnum;
	}

	public void setBean(MyHandleBeen bean) {
		this.bean = bean;
	}

	public void setData(List<MyHandleBeen> data) {
		this.data = data;
	}

	public void setLLCS(String lLCS) {
		LLCS = lLCS;
	}

	public void setLastpageflag(String lastpageflag) {
		this.lastpageflag = lastpageflag;
	}

	public void setLlcs(String llcs) {
		this.llcs = llcs;
	}

	public void setPageContent(List<MyHandleBeen> pageContent) {
		this.pageContent = pageContent;
	}

	public void setSsfg_flag(String ssfg_flag) {
		this.ssfg_flag = ssfg_flag;
	}

	public void setSsfg_list(List<MyHandleBeen> ssfg_list) {
		this.ssfg_list = ssfg_list;
	}

	public void setWYBLCJSJ(String wYBLCJSJ) {
		WYBLCJSJ = wYBLCJSJ;
	}

	public void setWYBLID(String wYBLID) {
		WYBLID = wYBLID;
	}

	public void setWYBLMC(String wYBLMC) {
		WYBLMC = wYBLMC;
	}

	public void setWwjd_flag(String wwjd_flag) {
		this.wwjd_flag = wwjd_flag;
	}

	public void setWwjd_list(List<MyHandleBeen> wwjd_list) {
		this.wwjd_list = wwjd_list;
	}

	public void setWyblcjsj(String wyblcjsj) {
		this.wyblcjsj = wyblcjsj;
	}

	public void setWyblid(String wyblid) {
		this.wyblid = wyblid;
	}

	public void setWyblmc(String wyblmc) {
		this.wyblmc = wyblmc;
	}

	public void setZLCODE(String zLCODE) {
		ZLCODE = zLCODE;
	}

	public void setZLGJZ(String zLGJZ) {
		ZLGJZ = zLGJZ;
	}

	public void setZLLLL(String zLLLL) {
		ZLLLL = zLLLL;
	}

	public void setZLLRSJ(String zLLRSJ) {
		ZLLRSJ = zLLRSJ;
	}

	public void setZLNR(String zLNR) {
		ZLNR = zLNR;
	}

	public void setZLNRZH(String zLNRZH) {
		ZLNRZH = zLNRZH;
	}

	public void setZLTITLE(String zLTITLE) {
		ZLTITLE = zLTITLE;
	}

	public void setZLTYPE(String zLTYPE) {
		ZLTYPE = zLTYPE;
	}

	public void setZlcode(String zlcode) {
		this.zlcode = zlcode;
	}

	public void setZlgjz(String zlgjz) {
		this.zlgjz = zlgjz;
	}

	public void setZltitle(String zltitle) {
		this.zltitle = zltitle;
	}

	public void setZsnum(String zsnum) {
		this.zsnum = zsnum;
	}

}
