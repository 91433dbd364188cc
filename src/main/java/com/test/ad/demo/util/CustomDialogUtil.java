/*
 * Builds dialogs from layout and button IDs named as strings at runtime, looking them up in the
 * app's own package through resource names. showCustomDialog shows the dialog at once as
 * non-cancelable and reports success as a boolean. createCustomDialog runs the same build steps
 * but returns the dialog unshown, or null on failure. The shorter overloads fill in the default
 * button names and a null listener. When a listener is given, it receives both button clicks and
 * decides when to dismiss; without one, either button just dismisses.
 */
package com.test.ad.demo.util;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

/**
 * 自定义dialog工具类
 * 用于处理不同类型的浮窗布局
 */
public class CustomDialogUtil {
    private static final String TAG = "CustomDialogUtil";
    
    /**
     * 显示自定义dialog
     *
     * @param activity 目标Activity
     * @param layoutName 布局文件名（不含.xml后缀）
     * @param positiveBtnId 确认按钮ID
     * @param negativeBtnId 取消按钮ID
     * @param clickListener 按钮点击监听器
     * @return 是否成功显示dialog
     */
    public static boolean showCustomDialog(Activity activity, String layoutName, 
                                           String positiveBtnId, String negativeBtnId,
                                           DialogButtonClickListener clickListener) {
        // Every step sits inside this try, so any runtime exception is logged and turned into a
        // false result instead of reaching the caller.
        try {
            // 创建Dialog
            final Dialog dialog = new Dialog(activity);
            // Android requires window features to be requested before setContentView, so this must
            // stay ahead of the content being set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // 加载布局
            LayoutInflater inflater = LayoutInflater.from(activity);
            int layoutId = activity.getResources().getIdentifier(layoutName, "layout", activity.getPackageName());

            // getIdentifier returns 0 when no resource of that name and type exists. For example,
            // a misspelled layout name gives 0, and the method returns false with nothing shown.
            if (layoutId == 0) {
                Log.e(TAG, "无法找到布局: " + layoutName);
                return false;
            }

            // With a null parent, the root view's own layout_width and layout_height are not
            // applied, so the window size set below decides the size.
            View dialogView = inflater.inflate(layoutId, null);
            dialog.setContentView(dialogView);

            // 设置Dialog背景透明
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // This runs after setContentView, and WRAP_CONTENT on both axes sizes the window
                // to the inflated layout.
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // 设置按钮事件
            // 设置取消按钮
            if (negativeBtnId != null && !negativeBtnId.isEmpty()) {
                // If no view has this ID, the button stays null and simply gets no handler. If the
                // view exists but is not a Button, the cast throws, and the catch below returns
                // false.
                Button negativeButton = dialogView.findViewById(
                        activity.getResources().getIdentifier(negativeBtnId, "id", activity.getPackageName()));
                if (negativeButton != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When a listener is present, the dialog is not dismissed here; it
                            // stays open until the listener calls dismiss on the dialog it
                            // receives.
                            if (clickListener != null) {
                                clickListener.onNegativeClick(dialog);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }

            // 设置确认按钮
            if (positiveBtnId != null && !positiveBtnId.isEmpty()) {
                Button positiveButton = dialogView.findViewById(
                        activity.getResources().getIdentifier(positiveBtnId, "id", activity.getPackageName()));
                if (positiveButton != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onPositiveClick(dialog);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }

            // 设置dialog样式和属性
            dialog.setCancelable(false); // 防止点击外部关闭

            // 显示dialog
            dialog.show();
            // True only means that show was reached without an exception, not that any button was
            // wired.
            return true;
        } catch (Exception e) {
            Log.e(TAG, "显示自定义dialog失败 (" + layoutName + "): " + e.getMessage());
            return false;
        }
    }
    
    /**
     * 显示自定义dialog（使用默认按钮ID）
     */
    public static boolean showCustomDialog(Activity activity, String layoutName,
                                         DialogButtonClickListener clickListener) {
        // Callers of this overload get "btn_watch_ad" as the positive button and "btn_cancel" as
        // the negative one.
        return showCustomDialog(activity, layoutName, "btn_watch_ad", "btn_cancel", clickListener);
    }
    
    /**
     * 显示自定义dialog（使用默认按钮实现）
     */
    public static boolean showCustomDialog(Activity activity, String layoutName) {
        // With a null listener, each button that is found only dismisses the dialog.
        return showCustomDialog(activity, layoutName, null);
    }
    
    /**
     * 创建自定义dialog
     */
    public static Dialog createCustomDialog(Activity activity, String layoutName,
                                          String positiveBtnId, String negativeBtnId,
                                          DialogButtonClickListener clickListener) {
        // These are the same build steps as showCustomDialog, except that the dialog is neither
        // shown nor made non-cancelable; the caller must call show and set any other properties.
        try {
            // 创建Dialog
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            
            // 加载布局
            LayoutInflater inflater = LayoutInflater.from(activity);
            int layoutId = activity.getResources().getIdentifier(layoutName, "layout", activity.getPackageName());
            
            if (layoutId == 0) {
                Log.e(TAG, "无法找到布局: " + layoutName);
                // The caller must handle null, which comes back for both a missing layout and any
                // exception.
                return null;
            }
            
            View dialogView = inflater.inflate(layoutId, null);
            dialog.setContentView(dialogView);
            
            // 设置Dialog背景透明
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            
            // 设置按钮事件
            // 设置取消按钮
            if (negativeBtnId != null && !negativeBtnId.isEmpty()) {
                Button negativeButton = dialogView.findViewById(
                        activity.getResources().getIdentifier(negativeBtnId, "id", activity.getPackageName()));
                if (negativeButton != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onNegativeClick(dialog);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
            
            // 设置确认按钮
            if (positiveBtnId != null && !positiveBtnId.isEmpty()) {
                Button positiveButton = dialogView.findViewById(
                        activity.getResources().getIdentifier(positiveBtnId, "id", activity.getPackageName()));
                if (positiveButton != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onPositiveClick(dialog);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
            
            // The dialog keeps the default cancelable setting, so unlike showCustomDialog, back
            // and outside touches can close it.
            return dialog;
        } catch (Exception e) {
            Log.e(TAG, "创建自定义dialog失败 (" + layoutName + "): " + e.getMessage());
            return null;
        }
    }
    
    /**
     * 对话框按钮点击监听器接口
     */
    public interface DialogButtonClickListener {
        /**
         * The dialog is passed in so the implementation can decide whether to dismiss it, since
         * the helper does not dismiss it when a listener exists.
         */
        void onPositiveClick(Dialog dialog);
        void onNegativeClick(Dialog dialog);
    }
}
