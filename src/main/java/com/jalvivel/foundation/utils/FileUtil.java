/*
 * Deletes a directory tree depth-first, removing the children before their parent.
 */
package com.jalvivel.foundation.utils;

import java.io.File;

public class FileUtil {
    /** Deletes the directory and all it holds. */
    public static void deleteUselessRes(String dirPath) {
        delete(new File(dirPath));
    }

    /**
     * listFiles returns null for a plain file or a missing path, so recursion stops there. Delete
     * failures are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
