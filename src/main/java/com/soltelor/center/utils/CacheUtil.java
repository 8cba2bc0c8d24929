/*
 * Measures and clears cache directories. getFolderSize sums file lengths recursively and
 * formatSize turns that byte count into an MB, GB or TB string. clearExternalCache empties the
 * app's external cache directory, but only when external storage is mounted.
 */
package com.soltelor.center.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存工具类，在该类中实现了格式化缓存大小和清除缓存。
 *
 */
public class CacheUtil {

    /**
     * 格式化缓存的显示
     * @param value 缓存的大小
     * @return 格式化后的缓存大小
     */
    public static String formatSize(double value) {
        String result = "";
        double kb = value / 1024;
        double mb = kb / 1024;
        double gb = mb / 1024;
        double tb = gb / 1024;

        // Anything under 1 GB is shown in MB, however small: 1048576 bytes gives 1.00MB and 512
        // bytes gives 0.00MB.
        if (gb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            result = bd.toPlainString() + "MB";
        } else if(tb < 1){
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            result = bd.toPlainString() + "GB";
        } else {
            BigDecimal bd = new BigDecimal(tb);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            result = bd.toPlainString() + "TB";
        }
        return result;
    }

    /**
     * 格式化文件的大小
     * @param file 需格式化的文件
     * @return 格式化后的文件大小
     */
    public static String formatFileSize(File file) {
        return formatSize(getFolderSize(file));
    }

    /**
     * 清理外部缓存文件
     * @param context 上下文对象
     */
    public static void clearExternalCache(Context context) {
        // Only the mounted state counts; in any other state nothing is deleted.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            clearDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 获取指定目录下的文件的大小
     * @param file 文件的目录
     * @return 文件夹的大小
     */
    public static long getFolderSize(File file) {
        long size = 0;
        // If listFiles returns null, the loop throws and the catch returns the size summed so far,
        // which is 0 for an unreadable top directory.
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++){
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i]);
                } else {
                    size += fileList[i].length();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }



    /**
     * 清理directory下的缓存文件
     * @param directory 文件目录
     */
    private static void clearDirectory(File directory) {
        if (null != directory && directory.exists() && directory.isDirectory()) {
            File[] fileList = directory.listFiles();
            // Each child directory is emptied before it is deleted, because a directory must be
            // empty to be removed; the top directory itself is kept and only its contents go.
            for (File file : fileList) {
                clearDirectory(file);
                file.delete();
            }
        }
    }




}
