// Stand-in for ObjectBox (io.objectbox is served, but its native library exists for x86-64 Linux
// only): the members the generated MyObjectBox/UserInfo_/UserInfoCursor and ext/ObjectboxExt call,
// keeping the objects of each box in memory.
package io.objectbox;

public class Property<T> {
    public final int id;
    public final String name;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this.id = id;
        this.name = name;
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this(entity, ordinal, id, type, name);
    }
}
