/*
 * Carries one record, or a page of records, of the server's search and document data. Every value
 * is a string, and the list fields nest further records of the same type, so a response is read by
 * walking the getters down from the top object. Only where and cyyhd can be changed after parsing.
 */
package com.soltelor.center.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Search, document and intelligent-reply data. Gson fills it straight from the server's JSON, so
 * each field name is the JSON key, case included (title and TITLE are separate keys). One type
 * serves as both envelope and row: pageContent, result, fj_list and list hold rows of this same
 * class and bean a nested instance. where is set locally: "1" marks the user's own question, "0"
 * a server reply.
 */
public class SearchBeen implements Serializable {

	/**
	 * Which of these lists is filled depends on the response; a key that is absent leaves its list
	 * null.
	 */
	private List<SearchBeen> pageContent;
	private List<SearchBeen> result;
	private List<SearchBeen> fj_list;
	private List<SearchBeen> list;
	private SearchBeen bean;

	private String where;
	private String content;
	private String cyyhd;
	private String ztms;
	private String type;
	private String counts;
	private String title;
	private String code;
	private String gjz;
	private String flag;
	private String id;
	private String sf_pl;
	private String yy_sl;
	private String my_sl;
	private String typecode;
	private String typename;
	/**
	 * A row holds whichever naming set its response carries, upper-case or lower-case, and the
	 * fields of the other set stay null.
	 */
	private String TITLE;
	private String ZLTITLE;
	private String ZLNR;
	private String ZLCODE;
	private String ZLLRSJ;
	private String ZLLLL;
	private String ZLWHWH;
	private String ZLBFRQ;
	private String ZLGJZ;
	private String fj_list_flag;
	private String filename;
	private String fileid;

	/**
	 * Leaves every field null, lists included, so callers must null-check getResult and the other
	 * lists before iterating them.
	 */
	public SearchBeen() {
	}

	/**
	 * Builds a chat row locally: only where and content are set, and every server field stays
	 * null.
	 */
	public SearchBeen(String where, String content) {
		this.where = where;
		this.content = content;
	}

	public List<SearchBeen> getPageContent() {
		return pageContent;
	}

	public List<SearchBeen> getResult() {
		return result;
	}

	public List<SearchBeen> getFj_list() {
		return fj_list;
	}

	public List<SearchBeen> getList() {
		return list;
	}

	public SearchBeen getBean() {
		return bean;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public String getContent() {
		return content;
	}

	public String getCyyhd() {
		return cyyhd;
	}

	public void setCyyhd(String cyyhd) {
		this.cyyhd = cyyhd;
	}

	public String getZtms() {
		return ztms;
	}

	public String getType() {
		return type;
	}

	public String getCounts() {
		return counts;
	}

	public String getTitle() {
		return title;
	}

	public String getCode() {
		return code;
	}

	public String getGjz() {
		return gjz;
	}

	public String getFlag() {
		return flag;
	}

	public String getSf_pl() {
		return sf_pl;
	}

	public String getYy_sl() {
		return yy_sl;
	}

	public String getMy_sl() {
		return my_sl;
	}

	public String getTypecode() {
		return typecode;
	}

	public String getTypename() {
		return typename;
	}

	public String getTITLE() {
		return TITLE;
	}

	public String getZLTITLE() {
		return ZLTITLE;
	}

	public String getZLNR() {
		return ZLNR;
	}

	public String getZLCODE() {
		return ZLCODE;
	}

	public String getZLLRSJ() {
		return ZLLRSJ;
	}

	public String getZLLLL() {
		return ZLLLL;
	}

	public String getZLWHWH() {
		return ZLWHWH;
	}

	public String getZLBFRQ() {
		return ZLBFRQ;
	}

	public String getZLGJZ() {
		return ZLGJZ;
	}

	public String getFj_list_flag() {
		return fj_list_flag;
	}

	public String getFilename() {
		return filename;
	}

	public String getFileid() {
		return fileid;
	}
}
