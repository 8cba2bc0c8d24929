package com.soltelor.center.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {
    /**
     * 方法描述：获取当前手机的屏幕密度
     * @param context Context对象
     * @return 手机的屏幕密度
     */
    public static float getDensity(Context context){
        // Returned unchanged if the lookup throws.
        float density = 1;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            density = dm.density;

        } catch (Exception e) {            
        }
        return density;
    }

    /**
     * 方法描述：根据手机的屏幕密度 从 dp 的单位 转成为 px(像素)
     *
     * @param context Context对象
     * @param value 需换算的值
     * @return 换算后的值(px)
     */
    public static int dipToPx(Context context, int value) {
        float scale = getDensity(context);
        // Adding 0.5 rounds positive results to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px.
        return (int) (value * scale + 0.5f);
    }

}
