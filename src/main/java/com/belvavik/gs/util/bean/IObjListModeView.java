/*
 * Callback contract for a view fed list-mode results.
 */
package com.belvavik.gs.util.bean;

public interface IObjListModeView {

    void showData(ObjListModeBean result);

    void loadDataFailureWithCode(int code, String msg);

    void loadDataOKWithCode(int code, ObjListModeBean result);
}
