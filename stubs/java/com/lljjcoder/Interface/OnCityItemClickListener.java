/*
 * Small working replacement of the lljjcoder city picker (citypickerview 4.x, com.lljjcoder) written for
 * this project from its callers: user/AddAddressActivity, user/AddCardActivity.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Told of the picker's result. With the province-and-city wheel type the district is null.
 */
public abstract class OnCityItemClickListener {
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
