/*
 * Reuses one static Toast so new text replaces the shown message at once; enabled turns all toasts
 * off globally.
 */
package com.soltelor.center.utils;

import android.content.Context;
import android.widget.Toast;

// 作用：统一管理Toast, 复用同一个Toast刷新文本，而不用等待几秒再显示
public class ToastUtil {

    private static Toast toast;

    // 全局的开关
    public static boolean enabled = true;

    public static void showToast(Context context, CharSequence msg) {
        if (enabled) {
            // 如果toast不存在，则创建
            if (toast == null) {
                // The first toast is long; later reuses switch it to short and keep this first
                // context.
                toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            } else {
                // 刷新文本
                toast.setText(msg);
                // 设置显示的时间
                toast.setDuration(Toast.LENGTH_SHORT);
            }

            toast.show();
        }
    }
}
