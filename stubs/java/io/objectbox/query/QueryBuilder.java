// Stand-in for ObjectBox (io.objectbox is served, but its native library exists for x86-64 Linux
// only): the members the generated MyObjectBox/UserInfo_/UserInfoCursor and ext/ObjectboxExt call,
// keeping the objects of each box in memory.
package io.objectbox.query;

import java.util.List;
import java.util.function.Supplier;

public class QueryBuilder<T> {
    private final Supplier<List<T>> all;

    public QueryBuilder(Supplier<List<T>> all) {
        this.all = all;
    }

    public Query<T> build() {
        return new Query<>(all);
    }
}
