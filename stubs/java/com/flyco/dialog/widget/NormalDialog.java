/*
 * Small working replacement of FlycoDialog (com.flyco.dialog) written for this project from its
 * callers: util/DialogUtil.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * An alert with a title, a message and one to three buttons, built in code. The builder-style
 * setters change the views at once, so they work before and after show(). With two buttons they
 * are left and right; with three, left, right and middle (as in the library). The listeners given
 * to {@link #setOnBtnClickL} follow the same order and are read on click. Without a listener, a
 * button just dismisses the dialog.
 */
public class NormalDialog extends Dialog {
    /** Title and message centred, no line. */
    public static final int STYLE_TWO = 1;

    private final TextView titleView;
    private final View titleLine;
    private final TextView contentView;
    private final TextView[] buttons = new TextView[3];
    private final View[] buttonLines = new View[2];
    private final OnBtnClickL[] listeners = new OnBtnClickL[3];
    private final float density;
    private int btnNum = 2;

    public NormalDialog(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(5 * density);
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#61AEDC"));
        titleView.setTextSize(22);
        titleView.setPadding(dp(15), dp(10), dp(15), dp(10));
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleLine = new View(context);
        titleLine.setBackgroundColor(Color.parseColor("#61AEDC"));
        root.addView(titleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#383838"));
        contentView.setTextSize(17);
        contentView.setPadding(dp(15), dp(10), dp(15), dp(10));
        contentView.setMinHeight(dp(68));
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        // Screen order: left, middle, right.
        int[] order = {0, 2, 1};
        for (int i = 0; i < order.length; i++) {
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#DCDCDC"));
                buttonLines[i - 1] = line;
                buttonBar.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int index = order[i];
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(Color.parseColor("#8a000000"));
            button.setTextSize(15);
            button.setPadding(0, dp(12), 0, dp(12));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons[index] = button;
            buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnText("取消", "确定", "继续");
        updateButtons();
    }

    private int dp(float value) {
        return (int) (value * density);
    }

    private void updateButtons() {
        buttons[0].setVisibility(btnNum == 1 ? View.GONE : View.VISIBLE);
        buttonLines[0].setVisibility(btnNum == 3 ? View.VISIBLE : View.GONE);
        buttons[2].setVisibility(btnNum == 3 ? View.VISIBLE : View.GONE);
        buttonLines[1].setVisibility(btnNum == 2 ? View.VISIBLE : View.GONE);
    }

    /** Index of the button that the n-th text, colour, size or listener goes to. */
    private int target(int n) {
        return btnNum == 1 ? 1 : n;
    }

    public NormalDialog style(int style) {
        boolean centred = style == STYLE_TWO;
        titleView.setGravity(centred ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        contentView.setGravity(centred ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        titleLine.setVisibility(centred ? View.GONE : View.VISIBLE);
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        // A count outside 1 to 3 is clamped to the nearest end in this stub, whereas FlycoDialog's
        // btnNum throws IllegalStateException for it.
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        updateButtons();
        return this;
    }

    public NormalDialog title(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public NormalDialog titleTextSize(float size) {
        titleView.setTextSize(size);
        return this;
    }

    public NormalDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public NormalDialog contentTextSize(float size) {
        contentView.setTextSize(size);
        return this;
    }

    public NormalDialog btnText(String... texts) {
        for (int i = 0; i < texts.length && i < 3; i++) {
            buttons[target(i)].setText(texts[i]);
        }
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        for (int i = 0; i < colors.length && i < 3; i++) {
            buttons[target(i)].setTextColor(colors[i]);
        }
        return this;
    }

    public NormalDialog btnTextSize(float... sizes) {
        for (int i = 0; i < sizes.length && i < 3; i++) {
            buttons[target(i)].setTextSize(sizes[i]);
        }
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        for (int i = 0; i < onBtnClickLs.length && i < 3; i++) {
            listeners[target(i)] = onBtnClickLs[i];
        }
    }
}
