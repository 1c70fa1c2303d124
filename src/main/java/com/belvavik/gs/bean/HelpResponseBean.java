/*
 * Holds a titled text entry with content, remark, update-time string and int id through plain
 * accessors. It has the same fields as AboutCenterResponseBean but is a separate type.
 */
package com.belvavik.gs.bean;

public class HelpResponseBean {

	private String remark;
	private String updatedon;
	private String title;
	/**
	 * An unset bjid reads as 0, since it is a primitive int.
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
