/*
 * Text field that shows a clear icon at its right end when it holds text and is enabled, hides the
 * icon when it loses focus, and empties itself when a touch ends near that end. init loads the
 * icon, then a text watcher and a focus listener both call updateClearIcon. updateClearIcon
 * rewrites only the right compound drawable and keeps the other three. onTouchEvent checks where
 * the finger lifts and clears the text only if a right drawable is currently set.
 */
package com.belvavik.gs.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.interheart.meiwy.R;

/**
 * 带删除按钮的EditText
 */
@SuppressLint("AppCompatCustomView")
public class EditTextWithDel extends EditText {
    private static final String TAG = "EditTextWithDel";
    /**
     * Right-hand icon, loaded once in init and reused each time it is shown.
     */
    private Drawable clearDrawable;
    private Context context;
    private Drawable secondaryDrawable;

    public EditTextWithDel(final Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public EditTextWithDel(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Must be loaded before updateClearIcon runs at the end of init, since this is the
        // drawable it places on the right.
        clearDrawable = context.getResources().getDrawable(R.drawable.ic_clear);
        // 绑定EditText增加文本改变事件
        addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

        });

        setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //得到焦点
                    updateClearIcon();
                } else {
                    // Losing focus hides the icon whatever the text, keeping the left, top and
                    // bottom drawables as they were.
                    setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                            getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
                }
            }
        });

        // 初始化时刷新一次删除图标
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Empty text removes the icon; a disabled field with text keeps whatever right drawable it
        // already had.
        if (length() < 1) {
            //没输入，隐藏删除图标
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        } else {
            //有输入，显示删除图标
            if (isEnabled()) {
                //可输入状态，显示可删除图标
                setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                        getCompoundDrawables()[1], clearDrawable, getCompoundDrawables()[3]);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起位置在控件右侧80像素区域内且显示了删除图标时，清空文本
        if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect rect = new Rect();
            // The hit area is the full height of the view and its rightmost 80 pixels, fixed in
            // pixels rather than sized to the icon, so on a 300-pixel-wide view x from 220 to 299
            // counts.
            rect.set(0, 0, getWidth(), getHeight());

            // Both the rect and getX/getY are in the view's own coordinates, so they can be
            // compared directly.
            rect.left = rect.right - 80;

            if (rect.contains(x, y)) {
                // Text is cleared only while a right drawable is set, so taps there with no icon
                // showing do nothing; in every case the event still goes on to the normal EditText
                // handling.
                if (getCompoundDrawables() != null && getCompoundDrawables()[2] != null) {
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

}
