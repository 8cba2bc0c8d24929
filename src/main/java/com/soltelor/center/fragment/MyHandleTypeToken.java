/*
 * TypeToken subclass that carries the generic type List<MyHandleBeen>, so Gson can build a typed
 * list from the handle JSON.
 */
package com.soltelor.center.fragment;

import com.soltelor.center.entity.MyHandleBeen;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyHandleTypeToken extends TypeToken<List<MyHandleBeen>> {
    final MyHandleCallback callback;

    MyHandleTypeToken(MyHandleCallback myHandleCallback) {
        callback = myHandleCallback;
    }
}
