/*
 * Sorts file names into display kinds by extension, formats byte counts in 1024-based units, and
 * maps extensions to MIME types for opening files. All three read the extension through
 * getExtension, so they share the same case and dot rules.
 */
package com.belvabex.common.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File kinds and sizes for the property file list.
 */
public class FileFormatUtils {

    /**
     * Kind of a file by its extension: 1 word, 2 picture, 3 ppt, 4 excel, 5 pdf, 0 other.
     */
    public static int getFileFormat(String fileName) {
        // The extension is lower-cased first, so "Report.PDF" gives 5. A name with no dot gives 0.
        String ext = getExtension(fileName);
        if ("doc".equals(ext) || "docx".equals(ext)) {
            return 1;
        }
        if ("jpg".equals(ext) || "jpeg".equals(ext) || "png".equals(ext) || "gif".equals(ext) || "bmp".equals(ext) || "webp".equals(ext)) {
            return 2;
        }
        if ("ppt".equals(ext) || "pptx".equals(ext)) {
            return 3;
        }
        if ("xls".equals(ext) || "xlsx".equals(ext)) {
            return 4;
        }
        if ("pdf".equals(ext)) {
            return 5;
        }
        return 0;
    }

    /**
     * A size in bytes for display, e.g. "2048" gives "2.00KB"; text that isn't a number is shown
     * as 0B.
     */
    public static String getFileSize(String size) {
        double bytes = StringUtils.stringToDouble(size);
        // Each step is a factor of 1024: 1,536 gives "1.50KB" and 3,145,728 gives "3.00MB".
        // Locale.getDefault makes the decimal separator follow the device's locale.
        if (bytes < 1024) {
            return String.format(Locale.getDefault(), "%.0fB", bytes);
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", bytes / 1024);
        } else if (bytes < 1024 * 1024 * 1024) {
            // 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an int. The divisions run
            // in double because bytes is a double.
            return String.format(Locale.getDefault(), "%.2fMB", bytes / (1024 * 1024));
        }
        return String.format(Locale.getDefault(), "%.2fGB", bytes / (1024 * 1024 * 1024));
    }

    /**
     * The MIME type for opening the file in another app; any type when unknown.
     */
    public static String getMIMEType(String filePath) {
        // MimeTypeMap expects a lower-case extension without the dot, which getExtension supplies.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(filePath));
        return TextUtils.isEmpty(type) ? "*/*" : type;
    }

    private static String getExtension(String fileName) {
        // Takes the text after the last dot, so "a.tar.gz" gives "gz". Locale.ROOT keeps
        // lower-casing free of locale-specific rules such as the Turkish dotted I.
        if (fileName == null || !fileName.contains(".")) {
            return "";
        }
        return fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }
}
