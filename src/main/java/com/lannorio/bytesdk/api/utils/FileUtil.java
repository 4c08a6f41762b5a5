/*
 * Copies an asset byte for byte into a file, and gives back a cache directory, using the external
 * one when storage is mounted and the internal one otherwise. Both helpers only need a Context.
 */
package com.lannorio.bytesdk.api.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    public static void copyFiles(Context context, String filename, File outfile) {
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = context.getApplicationContext().getAssets().open(filename);
            os = new FileOutputStream(outfile.getAbsolutePath());
            // Copies in 1024-byte chunks; read returns -1 at the end, and only the count it
            // returns is written, so a short last chunk is not padded.
            byte[] buffer = new byte[1024];
            int bytes;
            while ((bytes = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytes);
            }
        } catch (IOException e) {
            // The caller gets no error, so the output file may be missing or only partly written.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File getCacheDir(Context context) {
        File cacheDir = null;
        if (hasExternalStorage()) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            // The result of mkdirs is not checked, so the directory is returned whether or not it
            // was made.
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static boolean hasExternalStorage() {
        // MEDIA_MOUNTED means external storage can be read and written.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
