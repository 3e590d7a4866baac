// Stand-in for JPush's repackaged Gson TypeToken; hands on to Gson's TypeToken.
package com.google.gson.jpush.a;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class a_2<T> {
    private final TypeToken<T> token;

    private a_2(TypeToken<T> token) {
        this.token = token;
    }

    public static a_2<?> a(Type type) {
        return new a_2<>(TypeToken.get(type));
    }

    public final Class<? super T> a() {
        return token.getRawType();
    }

    public final Type b() {
        return token.getType();
    }
}
