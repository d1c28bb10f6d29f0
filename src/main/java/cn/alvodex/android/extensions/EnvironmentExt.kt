package cn.alvodex.android.extensions

import android.os.Environment

/* Checks if external storage is available for read and write */
val Environment.isExternalStorageWritable: Boolean
    get() {
        // The receiver is unused; the state is always read statically.
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state
    }

/* Checks if external storage is available to at least read */
val Environment.isExternalStorageReadable: Boolean
    get() {
        val state = Environment.getExternalStorageState()
        // Read-only mounts count as readable but not as writable.
        return Environment.MEDIA_MOUNTED_READ_ONLY == state ||
            Environment.MEDIA_MOUNTED == state
    }
