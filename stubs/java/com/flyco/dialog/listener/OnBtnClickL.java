/*
 * Small working replacement of FlycoDialog (com.flyco.dialog) written for this project from its
 * callers: util/DialogUtil.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
