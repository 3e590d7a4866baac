// Stand-in for JPush's repackaged Gson Excluder, only as named by internal/a/q.java.
package com.google.gson.jpush.internal;

import java.lang.reflect.Field;

public abstract class s {
    public abstract boolean a(Class<?> clazz, boolean serialize);

    public abstract boolean a(Field field, boolean serialize);
}
