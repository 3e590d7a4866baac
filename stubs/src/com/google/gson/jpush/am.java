// Stand-in for JPush's repackaged Gson TypeAdapterFactory, only as named by internal/a/q.java.
package com.google.gson.jpush;

import com.google.gson.jpush.a.a_2;

public interface am {
    <T> al<T> a(k context, a_2<T> typeToken);
}
