// Stand-in for ObjectBox (io.objectbox is served, but its native library exists for x86-64 Linux
// only): the members the generated MyObjectBox/UserInfo_/UserInfoCursor and ext/ObjectboxExt call,
// keeping the objects of each box in memory.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
