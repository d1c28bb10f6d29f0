/*
 * Writes UserInfo objects into ObjectBox through a native cursor. The nested factory is handed out
 * by UserInfo_ so the store can create a cursor for each transaction. put reads the three string
 * fields and passes each one with its property id, or with 0 when the value is null. It then
 * copies the id returned by the native call back into the entity.
 */
package cn.alvodex.android.parent.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class UserInfoCursor extends Cursor<UserInfo> {
    /**
     * Property ids are copied from UserInfo_ once at class load so put does not look them up on
     * each call.
     */
    private static final UserInfo_.UserInfoIdGetter ID_GETTER = UserInfo_.__ID_GETTER;

    private static final int __ID_username = UserInfo_.username.id;
    private static final int __ID_nickname = UserInfo_.nickname.id;
    private static final int __ID_realname = UserInfo_.realname.id;

    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box (using an internal cursor).
     *
     * @return The ID of object (the newly inserted object if it did not have an ID)
     */
    @Override
    public final long put(UserInfo entity) {
        String username = entity.getUsername();
        // A null field is paired with property id 0 instead of its own id, so each string slot
        // below carries either a real id with a value or 0 with null.
        int __id2 = username != null ? __ID_username : 0;
        String nickname = entity.getNickname();
        int __id3 = nickname != null ? __ID_nickname : 0;
        String realname = entity.getRealname();
        int __id4 = realname != null ? __ID_realname : 0;

        // Only three string slots are used, so the remaining arguments are filled with 0 or null.
        // The entity's current id goes in, and the id that comes back is written onto the entity,
        // so a newly inserted object learns its assigned id.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, username, __id3, nickname, __id4, realname, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
