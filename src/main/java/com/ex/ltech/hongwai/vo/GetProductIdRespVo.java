/*
 * Response envelope with a message string, an int ret code, and one DataBean holding a product
 * record. Every field has a plain getter and setter with no logic. Values read back are exactly
 * what was last set, or the Java defaults if never set: null for strings and objects, 0 for
 * numbers. Nothing here interprets ret or checks that data is present.
 */
package com.ex.ltech.hongwai.vo;

public class GetProductIdRespVo {

	private String message;
	/**
	 * Status code stored exactly as given; this class treats no value as success or failure.
	 */
	private int ret;
	/**
	 * getData returns null until setData is called, so check it before dereferencing.
	 */
	private DataBean data;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Static nested type, so it can be created without an outer instance. It mixes typed fields
	 * with Object-typed ones, and the Object fields carry no type information, so check the
	 * runtime type before casting.
	 */
	public static class DataBean {

		/**
		 * The ids are long, so values above 2147483647 fit here; narrowing them to int would wrap
		 * such values.
		 */
		private long productid;
		private long memberid;
		private String membername;
		/**
		 * Object-typed, so it may hold a value of any type or null.
		 */
		private Object connecttype;
		private String producttype;
		private String productname;
		/**
		 * onlineflag and enable are plain ints; this class maps none of their values to states.
		 */
		private int onlineflag;
		private int createby;
		/**
		 * The three create-time fields and three update-time fields are untyped Object, so no date
		 * parsing or conversion happens here.
		 */
		private Object createtime;
		private Object begincreatetime;
		private Object endcreatetime;
		private int updateby;
		private Object updatetime;
		private Object beginupdatetime;
		private Object endupdatetime;
		private int enable;
		private Object remark;
		private Object productmodel;
		/**
		 * productquota reads 0 when never set, which cannot be told apart from a real zero.
		 */
		private int productquota;
		private String manufacturername;
		private String manufacturercode;
		private Object aicode;
		private Object ainame;
		private String aipuducttype;
		private Object connecttypename;
		private String producttypename;
		/**
		 * pagesize and pagenum are stored as given, with no check that keeps them positive.
		 */
		private int pagesize;
		private int pagenum;

		/**
		 * Each accessor below reads or writes exactly one field with no validation or copying, so
		 * setting one never changes another.
		 */
		public long getProductid() {
			return productid;
		}

		public void setProductid(long productid) {
			this.productid = productid;
		}

		public long getMemberid() {
			return memberid;
		}

		public void setMemberid(long memberid) {
			this.memberid = memberid;
		}

		public String getMembername() {
			return membername;
		}

		public void setMembername(String membername) {
			this.membername = membername;
		}

		public Object getConnecttype() {
			return connecttype;
		}

		public void setConnecttype(Object connecttype) {
			this.connecttype = connecttype;
		}

		public String getProducttype() {
			return producttype;
		}

		public void setProducttype(String producttype) {
			this.producttype = producttype;
		}

		public String getProductname() {
			return productname;
		}

		public void setProductname(String productname) {
			this.productname = productname;
		}

		public int getOnlineflag() {
			return onlineflag;
		}

		public void setOnlineflag(int onlineflag) {
			this.onlineflag = onlineflag;
		}

		public int getCreateby() {
			return createby;
		}

		public void setCreateby(int createby) {
			this.createby = createby;
		}

		public Object getCreatetime() {
			return createtime;
		}

		public void setCreatetime(Object createtime) {
			this.createtime = createtime;
		}

		public Object getBegincreatetime() {
			return begincreatetime;
		}

		public void setBegincreatetime(Object begincreatetime) {
			this.begincreatetime = begincreatetime;
		}

		public Object getEndcreatetime() {
			return endcreatetime;
		}

		public void setEndcreatetime(Object endcreatetime) {
			this.endcreatetime = endcreatetime;
		}

		public int getUpdateby() {
			return updateby;
		}

		public void setUpdateby(int updateby) {
			this.updateby = updateby;
		}

		public Object getUpdatetime() {
			return updatetime;
		}

		public void setUpdatetime(Object updatetime) {
			this.updatetime = updatetime;
		}

		public Object getBeginupdatetime() {
			return beginupdatetime;
		}

		public void setBeginupdatetime(Object beginupdatetime) {
			this.beginupdatetime = beginupdatetime;
		}

		public Object getEndupdatetime() {
			return endupdatetime;
		}

		public void setEndupdatetime(Object endupdatetime) {
			this.endupdatetime = endupdatetime;
		}

		public int getEnable() {
			return enable;
		}

		public void setEnable(int enable) {
			this.enable = enable;
		}

		public Object getRemark() {
			return remark;
		}

		public void setRemark(Object remark) {
			this.remark = remark;
		}

		public Object getProductmodel() {
			return productmodel;
		}

		public void setProductmodel(Object productmodel) {
			this.productmodel = productmodel;
		}

		public int getProductquota() {
			return productquota;
		}

		public void setProductquota(int productquota) {
			this.productquota = productquota;
		}

		public String getManufacturername() {
			return manufacturername;
		}

		public void setManufacturername(String manufacturername) {
			this.manufacturername = manufacturername;
		}

		public String getManufacturercode() {
			return manufacturercode;
		}

		public void setManufacturercode(String manufacturercode) {
			this.manufacturercode = manufacturercode;
		}

		public Object getAicode() {
			return aicode;
		}

		public void setAicode(Object aicode) {
			this.aicode = aicode;
		}

		public Object getAiname() {
			return ainame;
		}

		public void setAiname(Object ainame) {
			this.ainame = ainame;
		}

		public String getAipuducttype() {
			return aipuducttype;
		}

		public void setAipuducttype(String aipuducttype) {
			this.aipuducttype = aipuducttype;
		}

		public Object getConnecttypename() {
			return connecttypename;
		}

		public void setConnecttypename(Object connecttypename) {
			this.connecttypename = connecttypename;
		}

		public String getProducttypename() {
			return producttypename;
		}

		public void setProducttypename(String producttypename) {
			this.producttypename = producttypename;
		}

		public int getPagesize() {
			return pagesize;
		}

		public void setPagesize(int pagesize) {
			this.pagesize = pagesize;
		}

		public int getPagenum() {
			return pagenum;
		}

		public void setPagenum(int pagenum) {
			this.pagenum = pagenum;
		}
	}
}
