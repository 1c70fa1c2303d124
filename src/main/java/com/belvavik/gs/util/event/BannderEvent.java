/*
 * Event carrying a list of banner beans.
 */
package com.belvavik.gs.util.event;

import com.belvavik.gs.bean.HomeGoodsDataBean;

import java.util.List;

/**
 * The list is held by reference, so later changes to the passed list show through getData.
 */
public class BannderEvent {
	private List<HomeGoodsDataBean.BannerBean> data;

	public List<HomeGoodsDataBean.BannerBean> getData() {
		return data;
	}

	public void setData(List<HomeGoodsDataBean.BannerBean> data) {
		this.data = data;
	}

	public BannderEvent(List<HomeGoodsDataBean.BannerBean> data) {
		super();
		this.data = data;
	}

}
