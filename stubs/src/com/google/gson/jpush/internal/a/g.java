// Stand-in for JPush's repackaged Gson JsonAdapter-annotation factory, only as named by q.java (no adapter).
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.a.a_2;
import com.google.gson.jpush.al;
import com.google.gson.jpush.annotations.b;
import com.google.gson.jpush.internal.f;
import com.google.gson.jpush.k;

final class g {
    static al<?> a(f constructors, k context, a_2<?> typeToken, b annotation) {
        return null;
    }
}
