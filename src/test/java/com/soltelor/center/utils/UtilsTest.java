package com.soltelor.center.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void loginFlagRoundTrip() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(false, SharedPreferencesUtil.getPreference(app, "islogin", false));
        SharedPreferencesUtil.putPreference(app, "islogin", true);
        assertEquals(true, SharedPreferencesUtil.getPreference(app, "islogin", false));
        SharedPreferencesUtil.removePreference(app, "islogin");
        assertEquals(false, SharedPreferencesUtil.getPreference(app, "islogin", false));
    }

    @Test
    public void parseWordsJoinsFirstCandidateOfEachWord() {
        String json = "{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"办税\"},{\"w\":\"半睡\"}]},{\"cw\":[{\"w\":\"地图\"}]}]}";
        assertEquals("办税地图", WordsJsonParser.parseWords(json));
        assertEquals("", WordsJsonParser.parseWords("not json"));
    }

    @Test
    public void bitmapCacheCountsBytesAgainstItsMaxSize() {
        BitmapLruCache cache = new BitmapLruCache(100 * 100 * 4);
        cache.putBitmap("a", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        cache.putBitmap("b", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertNull(cache.getBitmap("a"));
    }
}
