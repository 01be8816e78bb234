/*
 * Empties the app's internal and external cache folders by deleting their contents depth first.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Clears what the app keeps in its cache folders.
 */
public class CacheUtils {

    /**
     * Deletes everything inside the internal cache folder and, when storage is mounted, the
     * external one. The folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        // The external cache folder is looked up only while storage is mounted; if the lookup
        // still returns null, deleteChildren returns at once.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied first because File.delete fails on a non-empty directory; a
            // failed delete is ignored and the loop goes on.
            deleteChildren(child);
            child.delete();
        }
    }
}
