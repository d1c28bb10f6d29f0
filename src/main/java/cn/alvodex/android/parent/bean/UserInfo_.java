/*
 * Static metadata for the UserInfo entity in ObjectBox's EntityInfo form: names, entity id, the
 * four Property descriptors, the cursor factory and an id getter. All of these are held in static
 * fields and returned unchanged by the interface methods. UserInfoCursor reads __ID_GETTER and the
 * property ids from here, and MyObjectBox registers __INSTANCE with the store builder.
 */
package cn.alvodex.android.parent.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserInfo_ implements EntityInfo<UserInfo> {

    public static final String __DB_NAME = "UserInfo";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "UserInfo";
    public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;
    public static final CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.Factory();
    @Internal
    static final UserInfoIdGetter __ID_GETTER = new UserInfoIdGetter();
    /**
     * __INSTANCE must be declared before the Property fields, because each Property constructor
     * receives it. Static fields initialise in textual order, so moving this line below them would
     * pass null.
     */
    public static final UserInfo_ __INSTANCE = new UserInfo_();

    /**
     * The second and third arguments are the position in __ALL_PROPERTIES, 0 to 3, and the
     * property id, 1 to 4, which matches the ids declared in MyObjectBox.getModel.
     */
    public static final Property<UserInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<UserInfo> username = new Property<>(__INSTANCE, 1, 2, String.class, "username");

    public static final Property<UserInfo> nickname = new Property<>(__INSTANCE, 2, 3, String.class, "nickname");

    public static final Property<UserInfo> realname = new Property<>(__INSTANCE, 3, 4, String.class, "realname");

    public static final Property<UserInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            username,
            nickname,
            realname
    };

    public static final Property<UserInfo> __ID_PROPERTY = id;

    @Override
    public Property<UserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<UserInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<UserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class UserInfoIdGetter implements IdGetter<UserInfo> {
        @Override
        public long getId(UserInfo object) {
            return object.getId();
        }
    }
}
