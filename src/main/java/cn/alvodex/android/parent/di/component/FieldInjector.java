/*
 * Writes values into a target's @Inject fields by reflection. It walks the target's class and each
 * superclass below Object, and stores every provided value whose runtime type fits a marked field.
 */
package cn.alvodex.android.parent.di.component;

import java.lang.reflect.Field;

import javax.inject.Inject;

/**
 * 旧版界面的组件共用：把模块提供的对象按类型放进目标的 @Inject 字段
 */
final class FieldInjector {

    private FieldInjector() {
    }

    static void inject(Object target, Object... provided) {
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class)) {
                    continue;
                }
                for (Object value : provided) {
                    // If several provided values fit one field, each is written in turn and the
                    // last one stays. A field that no value fits keeps its current value.
                    if (field.getType().isInstance(value)) {
                        try {
                            field.setAccessible(true);
                            field.set(target, value);
                        } catch (IllegalAccessException e) {
                            // setAccessible allows private fields to be written, so this unchecked
                            // rethrow is not expected to happen.
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}
