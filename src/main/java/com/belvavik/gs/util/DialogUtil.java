/*
 * Builds and shows the app's dialogs: one reusable loading dialog kept in instance state, plus
 * one-off confirm and alert boxes, a centred notice, bottom sheets for two choices, wheel pickers
 * for strings or bank entries, and a date picker. Loading goes through getInstance, then
 * showDialog or showUploadDialog, then createLoadingDialog; setText changes its label and
 * dismissDialog drops it, all sharing the dialog, dialogContext and tv_load_info fields. Every
 * other method builds a fresh dialog, wires each button to dismiss it and then call one of the
 * nested listener interfaces, and shows it. Bottom sheets share one recipe: no decor padding, full
 * width, wrap-content height, slide animation, bottom gravity.
 */
package com.belvavik.gs.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.interheart.meiwy.R;
import com.belvavik.gs.util.bank.BankModel;
import com.belvavik.gs.widget.WheelView;
import com.dalrorel.commonlib.util.LogUtil;

import java.util.ArrayList;

public class DialogUtil {
    /**
     * Shared look for the NormalDialog builders below: title colour and size, content colour and
     * size, and button colours and size. The content and left-button text use the same grey.
     */
    private static int titleColor = Color.parseColor("#fd6738");
    private static int contentColor = Color.parseColor("#666666");
    private static int btnLeftTextColor = Color.parseColor("#666666");
    private static int btnRightTextColor = Color.parseColor("#333333");
    private static int titleSize = 17;
    private static int contentSize = 14;
    private static int btnTextSize = 18;
    /**
     * Shared instance created lazily by getInstance. showDialog and showUploadDialog build their
     * loading dialog through it.
     */
    private static DialogUtil dialogUtil = null;

    /**
     * The current loading dialog, or null when none is held. It is cleared by dismissDialog and by
     * the dialog's own onDismiss listener.
     */
    private Dialog dialog;
    /**
     * The context the current loading dialog was built with. createLoadingDialog compares it by
     * reference to decide between reusing that dialog and replacing it.
     */
    private Context dialogContext;
    /**
     * Message label inside the most recently inflated loading layout. It is not cleared on
     * dismissal, so setText keeps writing to that last layout until a new one is built.
     */
    private TextView tv_load_info;

    /**
     * Lazy creation without locking. The first call creates the instance and every later call
     * returns that same one.
     */
    public static DialogUtil getInstance() {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil();
        }
        return dialogUtil;
    }


    /**
     * 得到自定义的progressDialog
     */
    public Dialog createLoadingDialog(final Context context) {
        // The caller's context is captured and reused until the dialog is dismissed. A second
        // call with the same context while one exists returns that same instance, so loading
        // dialogs never stack; a call with another context quietly replaces it.
        if (dialog != null) {
            if (dialogContext == context) {
                return dialog;
            }
            // The old dialog's listeners are removed before it is closed. Otherwise its onDismiss
            // would call cancel, and that would fire the cancel broadcast just because the dialog
            // was being replaced.
            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(null);
            // Any failure to close the old dialog is ignored, such as when its window is no longer
            // attached, so that a new dialog can still be built.
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with no parent, so the layout's root parameters are not applied;
        // setContentView below supplies full-size parameters instead.
        View v = inflater.inflate(R.layout.loading_dialog_md, null);// 得到加载view
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);// 加载布局
        tv_load_info = (TextView) v.findViewById(R.id.tv_load_info);
        dialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        dialogContext = context;
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        // A touch outside never closes the loading dialog. Whether the back key closes it is
        // decided by the show method that uses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dialog.cancel runs the cancel listener once, so every dismissal of this dialog,
                // including one made by dismissDialog, ends in the broadcast below and not only a
                // back press.
                dialog.cancel();
                Log.d("dialog", "onDismiss");
                // The shared fields are cleared only if this dialog is still the current one, so
                // an old dialog closing late cannot wipe out a newer dialog's reference.
                if (DialogUtil.this.dialog == dialog) {
                    DialogUtil.this.dialog = null;
                    dialogContext = null;
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                // Sends the action "dialog_cancel" with the captured caller context, so any
                // receiver registered for it learns the loading ended.
                Intent intent = new Intent("dialog_cancel");
                context.sendBroadcast(intent);
            }
        });

        return dialog;
    }

    /**
     * 显示进度条
     */
    public void showDialog(Context context) {
        // Back key may cancel this one. Because the dialog is reused for the same context, the
        // last show call decides whether it is cancelable.
        dialog = getInstance().createLoadingDialog(context);// 得到加载dialog
        dialog.setCancelable(true);// 返回键是否可以取消
        dialog.show();
    }

    /**
     * 显示进度条
     */
    public void showUploadDialog(Context context) {
        // Same loading dialog as showDialog, but neither the back key nor an outside touch can
        // close it, so only dismissDialog or a context change ends it.
        dialog = getInstance().createLoadingDialog(context);// 得到加载dialog
        dialog.setCancelable(false);// 返回键是否可以取消
        dialog.show();
    }

    /**
     * 取消进度条
     */
    public void dismissDialog() {
        // The finally block clears the fields even if dismiss throws. With no dialog held, the
        // call does nothing.
        try {
            if (dialog != null) dialog.dismiss();
        } catch (Exception e) {
        } finally {
            dialog = null;
            dialogContext = null;
        }
    }

    /**
     * A null or finishing activity makes the call return silently, since a dialog cannot be shown
     * on a window that is going away. The callback must be non-null once a button is pressed.
     */
    public static void showPublicDialog(Activity activity, String title, String cancelName, String doName,
                                        String content, boolean isTouchOutCanceled, final DialogBack callback) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_public_notice, null);
        // 设置自定义Dialog的View
        final Dialog publicDialog = new Dialog(activity, R.style.DefaultDialog);
        publicDialog.setContentView(view);
        // 初始化控件
        TextView dialog_title_tv = (TextView) view.findViewById(R.id.dialog_title_tv);
        TextView dialog_message_tv = (TextView) view.findViewById(R.id.dialog_message_tv);
        TextView dialog_cancel_tv = (TextView) view.findViewById(R.id.dialog_cancel_tv);
        // Lets a long message scroll inside its own TextView instead of stretching the dialog.
        dialog_message_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        View v_device = view.findViewById(R.id.v_device);
        TextView dialog_commit_tv = (TextView) view.findViewById(R.id.dialog_commit_tv);

        // 控件赋值
        if (TextUtils.isEmpty(title)) {
            dialog_title_tv.setVisibility(View.GONE);
        } else {
            dialog_title_tv.setText(title);
        }

        // An empty cancelName hides both the cancel button and the v_device view, so only the
        // confirm button is left.
        if (TextUtils.isEmpty(cancelName)) {
            dialog_cancel_tv.setVisibility(View.GONE);
            v_device.setVisibility(View.GONE);
        } else {
            dialog_cancel_tv.setText(cancelName);
        }

        // An empty doName falls back to the default confirm label.
        if (TextUtils.isEmpty(doName)) {
            dialog_commit_tv.setText("确定");
        } else {
            dialog_commit_tv.setText(doName);
        }

        dialog_message_tv.setText(content);

        dialog_commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closing when the callback runs, so the callback may open
                // another dialog.
                publicDialog.dismiss();
                callback.clickOK();
            }
        });
        dialog_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicDialog.dismiss();
                callback.clickNO();
            }
        });

        Display d = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Window dialogWindow = publicDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is five sixths of the display width, with the integer division done first. For
        // example, 1080 gives 180 × 5 = 900, and 1085 also gives 900.
        lp.width = (d.getWidth() / 6) * 5;
        publicDialog.getWindow().setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.PopScaleAnimation);
        dialogWindow.setGravity(Gravity.CENTER);
        // An outside touch follows the caller's flag; the back key keeps the Dialog default and
        // can still close it without calling either callback.
        publicDialog.setCanceledOnTouchOutside(isTouchOutCanceled);
        publicDialog.show();
    }

    /**
     * Updates the label of the latest loading layout, or does nothing if no loading dialog has
     * ever been built.
     */
    public void setText(String text) {
        if (tv_load_info != null) {
            tv_load_info.setText(text);
        }
    }

    /**
     * An empty title is replaced by the warning string resource. btnOk is the first (left) button
     * and btnNo the second. Both listeners receive a null view, so they must not use their
     * argument.
     */
    public void showNormalDialog(Context context, String title, String content, String btnOk, String btnNo, final View.OnClickListener okListener, final View.OnClickListener noListener) {
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.warning);
        }
        final NormalDialog dialog = new NormalDialog(context);
        dialog.style(1).titleTextColor(titleColor).titleTextSize(titleSize)
                .contentTextColor(contentColor).contentTextSize(contentSize).title(title).content(content)
                .btnTextColor(btnLeftTextColor, btnRightTextColor).btnTextSize(btnTextSize, btnTextSize)
                .btnText(btnOk, btnNo).show();


        // The first click handler pairs with btnOk and the second with btnNo, in the same order as
        // btnText. Each handler closes the dialog before calling its optional listener.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(null);
                }
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (noListener != null) {
                    noListener.onClick(null);
                }
            }
        });

    }

    /**
     * Single-button box whose title is used as given, with no fallback. btnNum(1) is set before
     * the style chain so the one-button layout is used.
     */
    public void showAlertDialog(Context context, String title, String content, String btnOk, final View.OnClickListener okListener) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.btnNum(1);
        dialog.style(1).titleTextColor(titleColor).titleTextSize(titleSize)
                .contentTextColor(contentColor).contentTextSize(contentSize).title(title).content(content)
                .btnTextColor(btnRightTextColor).btnTextSize(btnTextSize).btnText(btnOk).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(null);
                }
            }
        });
    }

    /**
     * 只提供确定按钮，而且点击外围，或者点击返回键 无法关闭dialog
     */
    public void showOnlyDialog(Context context, String title, String content, String btnOk, final View.OnClickListener okListener) {
        // Both guards are set before show, so the only way out is the single button, which closes
        // the dialog and then calls the optional listener.
        final NormalDialog dialog = new NormalDialog(context);
        dialog.btnNum(1);
        dialog.setCanceledOnTouchOutside(false);//点击外围，dialog不会关闭dialog
        dialog.setCancelable(false);//点击返回键，dialog不会退出
        dialog.style(1).titleTextColor(titleColor).titleTextSize(titleSize)
                .contentTextColor(contentColor).contentTextSize(contentSize).title(title).content(content)
                .btnTextColor(btnRightTextColor).btnTextSize(btnTextSize).btnText(btnOk).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(null);
                }
            }
        });
    }

    /**
     * 选择相机还是存储卡
     */
    public void showSelectCameraSdCardDialog(Activity activity, final CameraSdCardListener listener) {
        Util.closeInput(activity);
        final Dialog dialog = new Dialog(activity, R.style.DefaultDialog);
        // 加载布局文件
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_select_img, null);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // 相机监听
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cameraListener();
            }
        });

        // 存储卡监听
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.sdCardListener();
            }
        });

        // Cancel only closes the sheet; neither listener method is called.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Zero decor padding together with full width lets the sheet reach both screen edges; the
        // other bottom sheets below use the same steps.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // 动画
        dialogWindow.setWindowAnimations(R.style.ButtomInOutAnim);

        dialogWindow.setGravity(Gravity.BOTTOM);// 显示在底部

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        dialog.show();// 显示对话框
    }

    /**
     * The list must be non-empty and seletedIndex within range, or get throws. With exactly one
     * bank it is reported at once as index 0 and no dialog is shown, so onDialogDisMiss is not
     * called in that case.
     */
    public void showSelectBankDialog(final ArrayList<BankModel> banks, Activity activity, int seletedIndex, final OnBankSelectListener listener) {
        if (banks.size() == 1) {
            listener.onSelected(0, banks.get(0));
            return;
        }
        // A one-element array, because the anonymous wheel listener needs to change a value the
        // confirm handler later reads.
        final String[] selectedStr = {banks.get(seletedIndex).getName()};

        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < banks.size(); i++) {
            BankModel bankModel = banks.get(i);
            items.add(bankModel.getName());
        }

        final Dialog dialog = new Dialog(activity, R.style.DefaultDialog);
        // 加载布局文件
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_selectsite, null);
        WheelView selectSex = (WheelView) view.findViewById(R.id.wv_province);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("选择开户银行");
        selectSex.setItems(items);
        selectSex.setCenterItem(selectedStr[0]);
        selectSex.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect(String item) {
                LogUtil.getInstance().e("当前选择=" + item);
                selectedStr[0] = item;
            }
        });

        View tv_sure = view.findViewById(R.id.tv_sure);
        View tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps the chosen name back to the first bank with that name, so duplicate names
                // resolve to the lower index. If nothing matches, nothing is reported and the
                // dialog stays open.
                for (int i = 0; i < banks.size(); i++) {
                    BankModel bankModel = banks.get(i);
                    if (bankModel.getName().equals(selectedStr[0])) {
                        listener.onSelected(i, bankModel);
                        dialog.dismiss();
                        break;
                    }
                }


            }
        });

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // 动画
        dialogWindow.setWindowAnimations(R.style.ButtomInOutAnim);

        dialogWindow.setGravity(Gravity.BOTTOM);// 显示在底部

        // Runs on every close, so a confirmed choice gives onSelected and then onDialogDisMiss,
        // while cancel gives only onDialogDisMiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDialogDisMiss();
            }
        });

        dialog.show();// 显示对话框
    }

    /**
     * 选择年月日
     */
    public static void showChooseOneTime(Activity activity, int curYear, int curMonth, int curDay, final OnSelectOneDateListener listener) {

        // Bottom-sheet date picker. onDialogDisMiss is called on every close, and onSelected is
        // called only when the confirm button is pressed.
        final Dialog dialog = new Dialog(activity, R.style.DefaultDialog);
        // 加载布局文件
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_choose_one_day, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("选择时间");
        View tv_sure = view.findViewById(R.id.tv_sure);
        DatePicker datepicker = (DatePicker) view.findViewById(R.id.datepicker);
        View tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Holds year, month and day. curMonth is taken as 1-based: for example, 3 is passed to the
        // picker as 2, and the picker's 0-based month is turned back by adding 1. Confirming
        // without changes returns the values given.
        final int[] selectedYear = {curYear, curMonth, curDay};
        DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                selectedYear[0] = year;
                selectedYear[1] = monthOfYear + 1;
                selectedYear[2] = dayOfMonth;
            }
        };
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen date is reported before the dialog closes, so onSelected always comes
                // before onDialogDisMiss.
                listener.onSelected(selectedYear[0], selectedYear[1], selectedYear[2]);
                dialog.dismiss();
            }
        });

        datepicker.init(curYear, curMonth - 1, curDay, dateChangedListener);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // 动画
        dialogWindow.setWindowAnimations(R.style.ButtomInOutAnim);

        dialogWindow.setGravity(Gravity.BOTTOM);// 显示在底部

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDialogDisMiss();
            }
        });

        dialog.show();// 显示对话框
    }

    /**
     * 两项选择对话框
     */
    public void showSelectDialog(Activity activity, String item1Name, String item2Name, final OnItemSelect listener) {
        // Reuses the camera-or-album layout and relabels its first two entries. One click handler
        // serves all three entries; the cancel entry matches no case, so it only closes the sheet.
        Util.closeInput(activity);
        final Dialog dialog = new Dialog(activity, R.style.DefaultDialog);
        // 加载布局文件
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_select_img, null);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_camera.setText(item1Name);
        tv_album.setText(item2Name);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int id = v.getId();
                switch (id) {
                    case R.id.tv_camera:
                        // The first entry reports position 0 and the second reports position 1.
                        listener.onItemClick(0);
                        break;
                    case R.id.tv_album:
                        listener.onItemClick(1);
                        break;
                }
            }
        };

        tv_camera.setOnClickListener(clickListener);

        tv_album.setOnClickListener(clickListener);

        tv_cancel.setOnClickListener(clickListener);

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // 动画
        dialogWindow.setWindowAnimations(R.style.ButtomInOutAnim);

        dialogWindow.setGravity(Gravity.BOTTOM);// 显示在底部

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        dialog.show();// 显示对话框
    }


    /**
     * Same flow as showSelectBankDialog but over plain strings. The list must be non-empty and
     * seletedIndex within range. A single item is reported at once as index 0 with no dialog and
     * no onDialogDisMiss.
     */
    public void showSelectReaDialog(final ArrayList<String> items, Activity activity, int seletedIndex, final OnSelectListener listener) {
        if (items.size() == 1) {
            listener.onSelected(0, items.get(0));
            return;
        }

        final String[] selectedStr = {items.get(seletedIndex)};

        final Dialog dialog = new Dialog(activity, R.style.DefaultDialog);
        // 加载布局文件
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_selectsite, null);
        WheelView selectSex = (WheelView) view.findViewById(R.id.wv_province);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("选择申请原因");
        selectSex.setItems(items);
        selectSex.setCenterItem(selectedStr[0]);
        selectSex.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect(String item) {
                LogUtil.getInstance().e("当前选择=" + item);
                selectedStr[0] = item;
            }
        });

        View tv_sure = view.findViewById(R.id.tv_sure);
        View tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Duplicate strings resolve to the first matching index. If no string matches, the
                // dialog stays open and nothing is reported.
                for (int i = 0; i < items.size(); i++) {
                    String s = items.get(i);
                    if (s.equals(selectedStr[0])) {
                        listener.onSelected(i, s);
                        dialog.dismiss();
                        break;
                    }
                }


            }
        });

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // 动画
        dialogWindow.setWindowAnimations(R.style.ButtomInOutAnim);

        dialogWindow.setGravity(Gravity.BOTTOM);// 显示在底部

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDialogDisMiss();
            }
        });

        dialog.show();// 显示对话框
    }


    /**
     * 选择照相机或者相册监听
     */
    public interface CameraSdCardListener {
        /**
         * 照相机监听
         */
        public void cameraListener();

        /**
         * 相册监听
         */
        public void sdCardListener();
    }

    /**
     * Receives position 0 or 1 from showSelectDialog. A cancel press calls nothing.
     */
    public interface OnItemSelect {
        /**
         * 点击了条目
         *
         * @param itemPosition 0、1类推
         */
        void onItemClick(int itemPosition);
    }

    /**
     * Callback for showSelectReaDialog. onDialogDisMiss follows every close of the wheel dialog,
     * including a close after onSelected.
     */
    public interface OnSelectListener {
        void onSelected(int index, String item);

        void onDialogDisMiss();
    }

    /**
     * Callback for showChooseOneTime. Its month is 1-based, from 1 to 12.
     */
    public interface OnSelectOneDateListener {
        void onSelected(int year, int month, int day);

        void onDialogDisMiss();
    }

    /**
     * Callback for showSelectBankDialog, with the index pointing into the list that was passed in.
     */
    public interface OnBankSelectListener {
        void onSelected(int index, BankModel bankModel);

        void onDialogDisMiss();
    }


    /**
     * 对话框
     */
    public interface DialogBack {
        /**
         * 确定监听
         */
        void clickOK();

        /**
         * 取消监听
         */
        void clickNO();
    }
}
