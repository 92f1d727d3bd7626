/*
 * Each constant pairs a comma-separated list of lower-case file extensions with a drawable id used
 * as the file's icon; matching a file name against these lists is left to the callers.
 */
package com.rensalia.sdzipfile.FileSDK;

import com.rensalia.sdzipfile.R;

/**
 * 文件类型：后缀列表（逗号分隔）与图标
 */
public enum FileType {
    Uknow("", R.drawable.f_file),
    Png("png,jpg,jpeg,gif,bmp,webp", R.drawable.f_png);

    private final String endNames;
    private final int icon;

    FileType(String endNames, int icon) {
        this.endNames = endNames;
        this.icon = icon;
    }

    public String getEndNames() {
        return endNames;
    }

    public int getIcon() {
        return icon;
    }
}
