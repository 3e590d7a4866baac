// Stand-in for JPush's repackaged Gson TypeAdapter, only as named by internal/a/q.java.
package com.google.gson.jpush;

public abstract class al<T> {
}
