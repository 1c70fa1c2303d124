/*
 * Handles a shares-point request made for a PayPresenter: on success it hands the body to the
 * presenter's PayActivity with code 3, on failure it passes the server code and message, and it
 * does nothing once the presenter's activity has been cleared.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.SharesPoint;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.ObjModeBean;

import retrofit2.Response;

class SharesPointCallBack extends MyCallBack<ObjModeBean<SharesPoint>> {
    final PayPresenter payPresenter;

    SharesPointCallBack(PayPresenter payPresenter) {
        super();
        this.payPresenter = payPresenter;
    }

    @Override
    public void onSuc(Response<ObjModeBean<SharesPoint>> response) {
        if (this.payPresenter.payActivity != null) {
            this.payPresenter.payActivity.loadDataOKWithCode(3, response.body());
        }
    }

    @Override
    public void onFail(int code, String desc) {
        if (this.payPresenter.payActivity != null) {
            this.payPresenter.payActivity.loadDataFailureWithCode(code, desc);
        }
    }
}
