// Stand-in for JPush's repackaged Gson ObjectConstructor, only as named by internal/a/q.java.
package com.google.gson.jpush.internal;

public interface ae<T> {
}
