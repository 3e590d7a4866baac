// Stand-in for the bound field that JPush's repackaged Gson factory q.java creates.
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.a.a_2;
import com.google.gson.jpush.k;

import java.lang.reflect.Field;

final class r extends t {
    r(q factory, String name, boolean serialize, boolean deserialize, k context, Field field, a_2 fieldType,
      boolean isPrimitive) {
        super(name);
    }
}
