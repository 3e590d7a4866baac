// Stand-in for JPush's repackaged Gson ConstructorConstructor, only as named by internal/a/q.java.
package com.google.gson.jpush.internal;

import com.google.gson.jpush.a.a_2;

public abstract class f {
    public abstract <T> ae<T> a(a_2<T> typeToken);
}
