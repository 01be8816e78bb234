/*
 * Stores and loads Serializable values with Java serialization, one file per key, in a DataCache
 * folder under the app's cache directory. get builds a light instance. put and getAsObject take a
 * shared static lock and hand off to write and read, which find a key's file through fileOf and
 * close their streams through close. Errors never reach the caller: a failed write removes the
 * file, and a failed read returns null.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Small object cache on disk: each key is one file under the app's cache folder holding the
 * serialized value. Clearing the cache folder clears it too.
 */
public class DataCache {
    private static final String TAG = "DataCache";
    /**
     * Static, so the lock covers every instance, and a put and a read from different instances
     * can't interleave within one process.
     */
    private static final Object LOCK = new Object();
    private final File dir;

    private DataCache(File dir) {
        this.dir = dir;
    }

    /**
     * Instances are light: all of them share the folder and one lock, so any instance sees what
     * another stored.
     */
    public static DataCache get(Context context) {
        // The application context gives the same folder whichever activity is passed in.
        return new DataCache(new File(context.getApplicationContext().getCacheDir(), TAG));
    }

    public static DataCache getInstance(Context context) {
        return get(context);
    }

    /**
     * Replaces any value stored under key. A null value removes the key.
     */
    public void put(String key, Serializable value) {
        synchronized (LOCK) {
            write(key, value);
        }
    }

    private void write(String key, Serializable value) {
        File file = fileOf(key);
        if (value == null) {
            file.delete();
            return;
        }
        // The folder is created on the first non-null put. The result of mkdirs is not checked; if
        // it fails, opening the stream throws and the catch below handles it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(value);
        } catch (Exception e) {
            Log.e(TAG, "put " + key, e);
            // Deleting the partly written file keeps a later read from finding half an object.
            file.delete();
        } finally {
            close(out);
        }
    }

    /**
     * Null when nothing is stored under key or the stored value can no longer be read.
     */
    public Object getAsObject(String key) {
        synchronized (LOCK) {
            return read(key);
        }
    }

    private Object read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // The value comes back as Object for the caller to cast; any I/O or class error while
            // reading is logged and gives null.
            return in.readObject();
        } catch (Exception e) {
            Log.e(TAG, "get " + key, e);
            return null;
        } finally {
            close(in);
        }
    }

    public Object get(String key) {
        return getAsObject(key);
    }

    private File fileOf(String key) {
        // The file name is the decimal hashCode of the key, so the key must not be null; the key
        // "a", for example, maps to the file 97.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * Close errors are swallowed, so they can't replace the result or exception of the read or
     * write.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
