/*
 * Draws a vertical index of section labels and turns touches on it into selections. setSections
 * stores the labels and redraws, and onDraw splits the height into sectionCount equal rows with
 * one centred label per row. dispatchTouchEvent maps the touch y to a row. When the row changes it
 * calls selectSection, which notifies the listener and shows a centred popup with that label.
 * Lifting the finger clears the selection and posts dismissPopupTask to the handler, so the popup
 * closes after a delay. The popup is built on first use and reused afterwards.
 */
package com.belvavik.gs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.util.DisplayUtil;

/**
 * 导航字母分类
 */
public class BladeView extends View {
    private String[] sections;
    private TextView popupText;
    private PopupWindow popupWindow;
    private OnItemClickListener listener;
    /**
     * Rows are sized by this fixed count, not by sections.length, so fewer labels leave empty
     * space at the bottom, and touches there select nothing.
     */
    private int sectionCount = 27;
    /**
     * -1 means no row is selected; each new row is compared with it, so the listener fires only
     * when the finger enters a different row.
     */
    private int selectedIndex = -1;// 选中下标
    boolean touching = false;//是否选中

    private Paint paint = new Paint();// 画笔

    /**
     * 移除popupWindow弹出框
     */
    Runnable dismissPopupTask = new Runnable() {
        @Override
        public void run() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };
    /**
     * Bound to the looper of the thread that constructs the view, so posted tasks run on that
     * thread.
     */
    private Handler handler = new Handler();

    public BladeView(Context context) {
        super(context);
    }

    public BladeView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public BladeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 导航首字母数组
     * @param sections 数组元素
     */
    public void setSections(String[] sections) {
        this.sections = sections;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sections == null) {
            return;
        }
        boolean isTouched = touching;//是否选中
        int h = getHeight();
        int w = getWidth();
        // Integer division: with a height of 540 and 27 rows, each row is 20 pixels tall.
        int itemHeight = h / sectionCount;
        // 遍历画出所有导航字母
        for (int i = 0; i < sections.length; i++) {
            // The paint is reset at the end of each pass, so every style is set again for each
            // label.
            paint.setColor(Color.parseColor("#007Aff"));
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_20));
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#007Aff"));
            }
            float xPos = w / 2 - paint.measureText(sections[i]) / 2;
            // The baseline sits at the bottom of row i, so label 5 is drawn at y = 120, in the row
            // spanning 100 to 120.
            canvas.drawText(sections[i], xPos, itemHeight * i + itemHeight, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        // Row under the finger, using the same split as onDraw: y = 105 in a 540-pixel view gives
        // (int)(105 / 540 * 27) = 5. Rows outside 0 to sections.length - 1, such as touches past
        // the bottom, are rejected by the checks below.
        final int c = (int) (y / getHeight() * sectionCount);
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Clearing the selection makes the next press on the same row count as a change
                // again.
                touching = false;
                selectedIndex = -1;
                delayDismiss();
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (oldSelectedIndex != c) {
                    if (sections != null && c >= 0 && c < sections.length) {
                        selectSection(c);
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldSelectedIndex != c) {
                    if (sections != null && c >= 0 && c < sections.length) {
                        selectSection(c);
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
            default:
                break;
        }
        return true;// 如果是True就自己处理了，否则就传递给父类处理
    }

    /**
     * 弹出popuwindow
     * @param c 要显示字母的ItemID
     */
    private void showPopup(int c) {
        // Built only once; later calls just replace the text and then show or refresh the existing
        // window.
        if (popupWindow == null) {
            handler.removeCallbacks(dismissPopupTask);
            popupText = new TextView(getContext());
            popupText.setBackgroundColor(Color.GRAY);
            popupText.setTextColor(Color.WHITE);
            popupText.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_20));
            popupText.setGravity(Gravity.CENTER);
            LinearLayout ll = new LinearLayout(getContext());
            ll.setBackgroundColor(Color.GRAY);
            ll.setGravity(Gravity.CENTER);
            ll.addView(popupText);
            // The popup is a square, 85 dp on each side, converted to pixels.
            int dp = 85;
            int mDisplayHeight = DisplayUtil.getInstance().dip2px(getContext(), dp);
            popupWindow = new PopupWindow(ll, mDisplayHeight, mDisplayHeight);
        }
        String text = sections[c];
        popupText.setText(text);
        if (popupWindow.isShowing()) {
            popupWindow.update();
        } else {
            // Shown centred over the whole window by anchoring it to the root view.
            popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 延时隐藏弹出框
     */
    private void delayDismiss() {
        // Fires 800 ms after the finger lifts; the task is posted again on each lift.
        handler.postDelayed(dismissPopupTask, 800);
    }

    /**
     * 设置选中字母的监听
     * @param listener OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String str);
    }

    private void selectSection(int c) {
        // Without a listener neither the callback nor the popup happens, although the row still
        // becomes selected.
        if (listener != null) {
            listener.onItemClick(sections[c]);
            showPopup(c);
        }
    }

}
