// Stand-in for MMKV (com.tencent:mmkv is served, but its native library loads on Android only):
// a key-value file under the app's files directory, with the members the app calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class MMKV {
    private static MMKV defaultInstance;
    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Opens the default instance under the context's files directory and returns that directory. */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        defaultInstance = new MMKV(new File(root, "mmkv.default"));
        return root.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        if (defaultInstance == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return defaultInstance;
    }

    /** An instance of its own, in a file beside the default one. */
    public static MMKV mmkvWithID(String mmapID) {
        // Each call builds a new instance that reads the file once and keeps its own copy of the
        // values, unlike MMKV, where instances with the same ID share one store.
        return new MMKV(new File(defaultMMKV().file.getParentFile(), mmapID));
    }

    /**
     * Every write stores the whole table back to the file as Properties text, unlike MMKV's
     * memory-mapped file; a failed save returns false but leaves the value changed in memory.
     */
    private synchronized boolean put(String key, Object value) {
        values.setProperty(key, String.valueOf(value));
        return save();
    }

    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, String value) {
        if (value == null) {
            remove(key);
            return true;
        }
        return put(key, value);
    }

    public int decodeInt(String key, int def) {
        String v = values.getProperty(key);
        return v == null ? def : Integer.parseInt(v);
    }

    public long decodeLong(String key, long def) {
        String v = values.getProperty(key);
        return v == null ? def : Long.parseLong(v);
    }

    public double decodeDouble(String key, double def) {
        String v = values.getProperty(key);
        return v == null ? def : Double.parseDouble(v);
    }

    public boolean decodeBool(String key, boolean def) {
        String v = values.getProperty(key);
        return v == null ? def : Boolean.parseBoolean(v);
    }

    public String decodeString(String key) {
        return values.getProperty(key);
    }

    public byte[] decodeBytes(String key) {
        String v = values.getProperty(key);
        return v == null ? null : v.getBytes(StandardCharsets.UTF_8);
    }

    public String getString(String key, String def) {
        return values.getProperty(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return decodeBool(key, def);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public synchronized MMKV remove(String key) {
        values.remove(key);
        save();
        return this;
    }

    public synchronized MMKV clear() {
        values.clear();
        save();
        return this;
    }
}
