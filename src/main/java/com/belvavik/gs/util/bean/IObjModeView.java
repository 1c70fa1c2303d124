package com.belvavik.gs.util.bean;

/**
 * Callback contract for a view fed single-object results.
 */
public interface IObjModeView<T> {

    void showData(ObjModeBean result);

    void loadDataFailureWithCode(int code, String msg);

    void loadDataOKWithCode(int code, ObjModeBean result);
}
