// Stand-in for JPush's repackaged Gson bound field (name in g), only as named by q.java.
package com.google.gson.jpush.internal.a;

abstract class t {
    final String g;

    t(String name) {
        this.g = name;
    }
}
