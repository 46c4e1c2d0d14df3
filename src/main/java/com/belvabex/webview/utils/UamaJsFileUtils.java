/*
 * Reads a whole file into memory and Base64-encodes the bytes into a string.
 */
package com.belvabex.webview.utils;

import com.blankj.utilcode.util.EncodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UamaJsFileUtils {
    public static String file2Base64(String filePath){
        return EncodeUtils.base64Encode2String(file2byte(new File(filePath)));
    }

    public static byte[] file2byte(File file) {
        // Stays null when the file is missing or a read fails; the exception is only printed, so
        // callers get null rather than an error.
        byte[] buffer = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Copies in 1024-byte chunks until read returns -1 at end of file, so files of any
            // size end up fully in memory.
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1)
            {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }
}
