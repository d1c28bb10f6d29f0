// Stand-in for ObjectBox (io.objectbox is served, but its native library exists for x86-64 Linux
// only): the members the generated MyObjectBox/UserInfo_/UserInfoCursor and ext/ObjectboxExt call,
// keeping the objects of each box in memory.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    Property<T> getIdProperty();
    Property<T>[] getAllProperties();
    Class<T> getEntityClass();
    String getEntityName();
    int getEntityId();
    String getDbName();
    CursorFactory<T> getCursorFactory();
    IdGetter<T> getIdGetter();
}
