// Stand-in for ObjectBox (io.objectbox is served, but its native library exists for x86-64 Linux
// only): the members the generated MyObjectBox/UserInfo_/UserInfoCursor and ext/ObjectboxExt call,
// keeping the objects of each box in memory.
package io.objectbox;

import java.nio.charset.StandardCharsets;

/** Collects the entity names; the model is only kept as a description. */
public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) { return this; }
    public ModelBuilder lastIndexId(int id, long uid) { return this; }
    public ModelBuilder lastRelationId(int id, long uid) { return this; }

    public EntityBuilder entity(String name) {
        model.append(name).append('\n');
        return new EntityBuilder();
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) { return this; }
        public EntityBuilder lastPropertyId(int id, long uid) { return this; }
        public PropertyBuilder property(String name, int type) { return new PropertyBuilder(); }
        public ModelBuilder entityDone() { return ModelBuilder.this; }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) { return this; }
        public PropertyBuilder flags(int flags) { return this; }
    }
}
