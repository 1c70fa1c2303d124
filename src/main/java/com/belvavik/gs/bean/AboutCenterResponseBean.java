/*
 * Holds one text entry as a title, body content, remark, update-time string and int id, each set
 * and read through plain accessors with no checks or conversion.
 */
package com.belvavik.gs.bean;

public class AboutCenterResponseBean {

	private String remark;
	private String updatedon;
	private String title;
	/**
	 * bjid is a primitive int, so an unset id reads as 0 rather than null.
	 */
	private int bjid;
	private String content;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUpdatedon() {
		return updatedon;
	}

	public void setUpdatedon(String updatedon) {
		this.updatedon = updatedon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getBjid() {
		return bjid;
	}

	public void setBjid(int bjid) {
		this.bjid = bjid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
