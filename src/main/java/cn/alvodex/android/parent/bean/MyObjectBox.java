/*
 * Builds the ObjectBox schema for the UserInfo entity as a serialized model and returns a store
 * builder registered with that entity's metadata. getModel records the local id and long uid of
 * each entity and property, plus the last ids used, and builder passes the resulting bytes to
 * BoxStoreBuilder along with UserInfo_.__INSTANCE.
 */
package cn.alvodex.android.parent.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(UserInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 5634532810881285366L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // UserInfo
        ModelBuilder.EntityBuilder entityBuilder0 = modelBuilder.entity("UserInfo");
        // lastPropertyId matches the highest property declared below, realname, with id 4 and the
        // same uid.
        entityBuilder0.id(1, 5634532810881285366L).lastPropertyId(4, 5444972779432452959L);
        entityBuilder0.property("id", 6).id(1, 8441021250840755239L).flags(5);
        entityBuilder0.property("username", 9).id(2, 822071365114592148L);
        entityBuilder0.property("nickname", 9).id(3, 6726937426175272827L);
        entityBuilder0.property("realname", 9).id(4, 5444972779432452959L);
        entityBuilder0.entityDone();
        return modelBuilder.build();
    }
}
