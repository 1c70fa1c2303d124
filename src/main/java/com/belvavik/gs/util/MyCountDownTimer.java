/*
 * Abstract base that only passes the total duration and tick interval on to Android's
 * CountDownTimer, leaving onTick and onFinish to subclasses.
 */
package com.belvavik.gs.util;

import android.os.CountDownTimer;

/**
 * 倒计时, 子类实现 onTick / onFinish, 用 start / cancel 控制 (回调中也可以 cancel).
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    /**
     * @param millisInFuture    总时长 (毫秒)
     * @param countDownInterval 回调间隔 (毫秒)
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
