// Stand-in for JPush's repackaged Gson (the Gson object), only as named by internal/a/q.java.
package com.google.gson.jpush;

import com.google.gson.jpush.a.a_2;

public abstract class k {
    public abstract <T> al<T> a(a_2<T> typeToken);
}
