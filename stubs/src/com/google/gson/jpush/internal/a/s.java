// Stand-in for the adapter that JPush's repackaged Gson factory q.java creates.
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.al;
import com.google.gson.jpush.internal.ae;

import java.util.Map;

final class s<T> extends al<T> {
    s(ae<T> constructor, Map<String, t> boundFields, byte unused) {
    }
}
