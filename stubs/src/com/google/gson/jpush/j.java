// Stand-in for JPush's repackaged Gson FieldNamingStrategy, only as named by internal/a/q.java.
package com.google.gson.jpush;

import java.lang.reflect.Field;

public interface j {
    String a(Field field);
}
