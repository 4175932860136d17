/*
 * Measures and empties the internal and external cache directories through one recursive walk,
 * which either only sums file sizes or also deletes each entry after counting it.
 */
package com.ralnoria.common.util.glide;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * @description: 缓存大小与清理（内部及外部缓存目录）
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) {
        // The external cache dir may be null, for example without shared storage; walk then counts
        // it as 0.
        long size = walk(context.getCacheDir(), false) + walk(context.getExternalCacheDir(), false);
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        // Divides by 1024 until below 1024, stopping at GB: 1,572,864 bytes is 1536 KB, then
        // 1.5MB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }

    public static void clearAllCache(Context context) {
        walk(context.getCacheDir(), true);
        walk(context.getExternalCacheDir(), true);
    }

    /**
     * dir 下文件的总大小，delete 为 true 时同时删除
     */
    private static long walk(File dir, boolean delete) {
        // A missing or unreadable directory adds 0 instead of failing.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File file : files) {
            size += file.isDirectory() ? walk(file, delete) : file.length();
            if (delete) {
                // The recursive call deletes a directory's contents before this line, so the
                // directory is empty when its own delete runs; the two root cache directories are
                // not deleted.
                file.delete();
            }
        }
        return size;
    }
}
