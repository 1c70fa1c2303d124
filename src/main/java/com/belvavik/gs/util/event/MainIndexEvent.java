/*
 * Wraps an Intent unchanged so it can be posted as one event; receivers read their extras through
 * getIntent.
 */
package com.belvavik.gs.util.event;

import android.content.Intent;

/**
 * 主页收到的 Intent, 转给各个 tab (例如 "categoryId" 选中分类).
 */
public class MainIndexEvent {
    private Intent intent;

    public MainIndexEvent(Intent intent) {
        super();
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
