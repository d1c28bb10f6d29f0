// Stand-in for ObjectBox (io.objectbox is served, but its native library exists for x86-64 Linux
// only): the members the generated MyObjectBox/UserInfo_/UserInfoCursor and ext/ObjectboxExt call,
// keeping the objects of each box in memory.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final Map<Long, T> objects = new LinkedHashMap<>();

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public synchronized long put(T entity) {
        long id = info.getCursorFactory().createCursor(new Transaction(), 0, store).put(entity);
        objects.put(id, entity);
        return id;
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(() -> {
            synchronized (this) {
                return new ArrayList<>(objects.values());
            }
        });
    }
}
