/*
 * Holds home-page data as a mutable holder of String fields, four lists of HomePageBeen and one
 * nested HomePageBeen, so the same type can serve as an outer wrapper and as the rows inside it.
 * Each accessor reads or writes a single field directly, with no checks, conversion or defaults,
 * so any field not set stays null. Several fields differ only by letter case, such as ID and id or
 * DJCS and djcs. They are separate storage, and filling one leaves the other null.
 */
package com.soltelor.center.entity;

import java.util.List;

public class HomePageBeen {

	/**
	 * List of child instances of this same type. The setter stores the caller's list reference as
	 * given, so later changes to that list show through getPageContent.
	 */
	private List<HomePageBeen> pageContent;
	/**
	 * A nested instance of this type, so a payload can sit one level down. Nothing in this class
	 * fills it, so it stays null until setJson is called.
	 */
	private HomePageBeen json;
	
	private String zt;
	private String czsj;
	private String djcs;
	
	/**
	 * 发布时间
	 */
	private String fbsj;

	/**
	 * Upper-case fields from here to IP are reached through getters such as getZCNUM and getID.
	 * Under JavaBeans naming, a name whose first two letters are capitals keeps its case, so getID
	 * exposes the property ID while getId exposes id.
	 */
	private String ZCNUM;
	private String ZLTITLE;
	private String ZLCODE;
	private String ZLLRSJ;
	private String ZLLLL;

	/**
	 * Separate from djcs above: getDJCS and getDjcs read different fields, so a value stored
	 * through one is not visible through the other.
	 */
	private String DJCS;
	private String FDNUM;
	private String ID;
	private String IP;

	/**
	 * Kept as a String rather than a boolean, so callers compare its text; this class interprets
	 * no value.
	 */
	private String lastpageflag;

	private String zczt;// 注册状态
	private String imge;
	
	private String yxzt;
	/**
	 * These upper-case RDWT fields and the lower-case rdwtid, rdwtbt and rdwtfbsj below are
	 * separate fields, so getRDWTID and getRdwtid can return different values.
	 */
	private String RDWTFBSJ;//热点问题发布时间
	private String  RDWTID;//热点问题id
	private String RDWTBT;//热点问题标题
	
	/**
	 * The setters for PLID through YGLPLNR take a parameter that starts in lower case, such as
	 * pLID, and assign without this. This works because the parameter name differs from the field
	 * name by case.
	 */
	private String PLID; //评论ID
	private String PLLX;
	private String PLSJ; // 评论时间
	private String YHID;
	private String YHMC;
	private String YHXB;
	private String YHFLAG;
	private String YGLPLNR;
	
	/**
	 * Setting these lower-case fields leaves RDWTFBSJ, RDWTID and RDWTBT unchanged, and setting
	 * those leaves these unchanged.
	 */
	private String rdwtlx;//提问类型
	private String rdwtlxrq;
	private String rdwtid;//id
	private String rdwtbt;//标题
	private String rdwtfbsj;//发布时间
	private String rdwtnr;//内容
	
	/**
	 * Paired with hotWordsPage, which is a String rather than a number, so any paging value is
	 * kept as text.
	 */
	private List<HomePageBeen> hotWords; // 热词集合
	private String hotWordsPage; // 热词分页
	/**
	 * Held as one String, unlike pageContent, hotWords, nsrxtsysp and llgj, which hold child
	 * instances.
	 */
	private String rdwtlb;//热点问题列表
	private List<HomePageBeen> nsrxtsysp;
	private String sjsz;
	private String spmc; //视频名称
	private String spdz; //视频地址
	private String synsrxtzy;
	
	/**
	 * pjsucess, pjflag and dlzt are plain text. Callers set and compare string values, and the
	 * class imposes none.
	 */
	private String pjsucess;
	private String pjflag;
	private String dlzt;//用户是否登陆
	
	private String czrmc;// 操作人名称
	private String czlmmc;// 操作栏目名称
	private String czid; // 操作id
	private List<HomePageBeen> llgj;
	private String plcs;// 评论次数
	
	/**
	 * Lower-case id, read by getId and set by setId, is independent of the upper-case ID field
	 * declared above.
	 */
	private String id;
    
	public String getRdwtlx() {
		return rdwtlx;
	}
	public void setRdwtlx(String rdwtlx) {
		this.rdwtlx = rdwtlx;
	}
	public String getRdwtlxrq() {
		return rdwtlxrq;
	}
	public void setRdwtlxrq(String rdwtlxrq) {
		this.rdwtlxrq = rdwtlxrq;
	}
	public String getRdwtid() {
		return rdwtid;
	}
	public void setRdwtid(String rdwtid) {
		this.rdwtid = rdwtid;
	}
	public String getRdwtbt() {
		return rdwtbt;
	}
	public void setRdwtbt(String rdwtbt) {
		this.rdwtbt = rdwtbt;
	}
	public String getRdwtfbsj() {
		return rdwtfbsj;
	}
	public void setRdwtfbsj(String rdwtfbsj) {
		this.rdwtfbsj = rdwtfbsj;
	}
	public String getRdwtnr() {
		return rdwtnr;
	}
	public void setRdwtnr(String rdwtnr) {
		this.rdwtnr = rdwtnr;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPlcs() {
		return plcs;
	}
	public void setPlcs(String plcs) {
		this.plcs = plcs;
	}
	public String getDlzt() {
		return dlzt;
	}
	public void setDlzt(String dlzt) {
		this.dlzt = dlzt;
	}
	public String getPjflag() {
		return pjflag;
	}
	public void setPjflag(String pjflag) {
		this.pjflag = pjflag;
	}
	public String getPjsucess() {
		return pjsucess;
	}
	public void setPjsucess(String pjsucess) {
		this.pjsucess = pjsucess;
	}
	public String getSynsrxtzy() {
		return synsrxtzy;
	}
	public void setSynsrxtzy(String synsrxtzy) {
		this.synsrxtzy = synsrxtzy;
	}
	public String getSpdz() {
		return spdz;
	}
	public void setSpdz(String spdz) {
		this.spdz = spdz;
	}
	public String getSjsz() {
		return sjsz;
	}
	public void setSjsz(String sjsz) {
		this.sjsz = sjsz;
	}
	public List<HomePageBeen> getNsrxtsysp() {
		return nsrxtsysp;
	}
	public void setNsrxtsysp(List<HomePageBeen> nsrxtsysp) {
		this.nsrxtsysp = nsrxtsysp;
	}
	public String getSpmc() {
		return spmc;
	}
	public void setSpmc(String spmc) {
		this.spmc = spmc;
	}
	public String getRdwtlb() {
		return rdwtlb;
	}
	public void setRdwtlb(String rdwtlb) {
		this.rdwtlb = rdwtlb;
	}
	public String getPLID() {
		return PLID;
	}
	public void setPLID(String pLID) {
		PLID = pLID;
	}
	public String getPLLX() {
		return PLLX;
	}
	public void setPLLX(String pLLX) {
		PLLX = pLLX;
	}
	public String getPLSJ() {
		return PLSJ;
	}
	public void setPLSJ(String pLSJ) {
		PLSJ = pLSJ;
	}
	public String getYHID() {
		return YHID;
	}
	public void setYHID(String yHID) {
		YHID = yHID;
	}
	public String getYHMC() {
		return YHMC;
	}
	public void setYHMC(String yHMC) {
		YHMC = yHMC;
	}
	public String getYHXB() {
		return YHXB;
	}
	public void setYHXB(String yHXB) {
		YHXB = yHXB;
	}
	public String getYHFLAG() {
		return YHFLAG;
	}
	public void setYHFLAG(String yHFLAG) {
		YHFLAG = yHFLAG;
	}
	public String getYGLPLNR() {
		return YGLPLNR;
	}
	public void setYGLPLNR(String yGLPLNR) {
		YGLPLNR = yGLPLNR;
	}
	/**
	 * Returns the nested instance itself, not a copy, so changes made through it alter the object
	 * this one holds.
	 */
	public HomePageBeen getJson() {
		return json;
	}
	public void setJson(HomePageBeen json) {
		this.json = json;
	}
	public List<HomePageBeen> getPageContent() {
		return pageContent;
	}
	public void setPageContent(List<HomePageBeen> pageContent) {
		this.pageContent = pageContent;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public String getCzsj() {
		return czsj;
	}
	public void setCzsj(String czsj) {
		this.czsj = czsj;
	}

	public String getDjcs() {
		return djcs;
	}
	public void setDjcs(String djcs) {
		this.djcs = djcs;
	}
	public String getLastpageflag() {
		return lastpageflag;
	}
	public void setLastpageflag(String lastpageflag) {
		this.lastpageflag = lastpageflag;
	}
	public String getZczt() {
		return zczt;
	}
	public void setZczt(String zczt) {
		this.zczt = zczt;
	}
	public String getImge() {
		return imge;
	}
	public void setImge(String imge) {
		this.imge = imge;
	}
	public String getYxzt() {
		return yxzt;
	}
	public void setYxzt(String yxzt) {
		this.yxzt = yxzt;
	}
	public String getRDWTFBSJ() {
		return RDWTFBSJ;
	}
	public void setRDWTFBSJ(String rDWTFBSJ) {
		RDWTFBSJ = rDWTFBSJ;
	}
	public String getRDWTID() {
		return RDWTID;
	}
	public void setRDWTID(String rDWTID) {
		RDWTID = rDWTID;
	}
	public String getRDWTBT() {
		return RDWTBT;
	}
	public void setRDWTBT(String rDWTBT) {
		RDWTBT = rDWTBT;
	}
	public String getZCNUM() {
		return ZCNUM;
	}
	public void setZCNUM(String zCNUM) {
		ZCNUM = zCNUM;
	}
	public String getZLTITLE() {
		return ZLTITLE;
	}
	public void setZLTITLE(String zLTITLE) {
		ZLTITLE = zLTITLE;
	}
	public String getZLCODE() {
		return ZLCODE;
	}
	public void setZLCODE(String zLCODE) {
		ZLCODE = zLCODE;
	}
	public String getZLLRSJ() {
		return ZLLRSJ;
	}
	public void setZLLRSJ(String zLLRSJ) {
		ZLLRSJ = zLLRSJ;
	}
	public String getZLLLL() {
		return ZLLLL;
	}
	public void setZLLLL(String zLLLL) {
		ZLLLL = zLLLL;
	}
	public String getDJCS() {
		return DJCS;
	}
	public void setDJCS(String dJCS) {
		DJCS = dJCS;
	}
	public String getFDNUM() {
		return FDNUM;
	}
	public void setFDNUM(String fDNUM) {
		FDNUM = fDNUM;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getIP() {
		return IP;
	}
	public void setIP(String iP) {
		IP = iP;
	}
	
	public List<HomePageBeen> getLlgj() {
		return llgj;
	}
	public void setLlgj(List<HomePageBeen> llgj) {
		this.llgj = llgj;
	}
	public String getCzid() {
		return czid;
	}
	public void setCzid(String czid) {
		this.czid = czid;
	}
	public String getCzrmc() {
		return czrmc;
	}
	public void setCzrmc(String czrmc) {
		this.czrmc = czrmc;
	}
	public String getCzlmmc() {
		return czlmmc;
	}
	public void setCzlmmc(String czlmmc) {
		this.czlmmc = czlmmc;
	}
	public String getFbsj() {
		return fbsj;
	}
	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}
	/**
	 * Returns the stored list reference, which is null until setHotWords is called.
	 */
	public List<HomePageBeen> getHotWords() {
		return hotWords;
	}
	public void setHotWords(List<HomePageBeen> hotWords) {
		this.hotWords = hotWords;
	}
	public String getHotWordsPage() {
		return hotWordsPage;
	}
	public void setHotWordsPage(String hotWordsPage) {
		this.hotWordsPage = hotWordsPage;
	}
	
}
