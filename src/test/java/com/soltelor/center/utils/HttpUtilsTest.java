package com.soltelor.center.utils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.soltelor.center.AppTestBase;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

/** HttpUtils itself: the session cookie set at login goes with later requests; an unreachable server fails. */
public class HttpUtilsTest extends AppTestBase {

    private static final String HOST = "http://service-center.example/";

    private static String b64(String s) {
        return new String(Base64.encode(s.getBytes(), Base64.DEFAULT));
    }

    @Test
    public void sessionCookieFromLoginGoesWithLaterRequestsUntilCleared() {
        Map<String, Object> login = new HashMap<String, Object>();
        login.put("yhdm", "demo");
        login.put("yhmm", b64(b64("7demo123") + "&" + b64("demo")));
        final String[] answer = new String[1];
        HttpUtils.request(RuntimeEnvironment.getApplication(), HOST + "WebYhAppBLH_login.do", login,
                new JsonResponseListener() {
                    public void onSuccess(String json, Gson gson) {
                        answer[0] = json;
                    }

                    public void onFailure(String error) {
                        answer[0] = error;
                    }
                });
        await(() -> answer[0] != null);
        assertTrue(answer[0], answer[0].contains("\"dlzt\":\"1\""));

        Map<String, Object> detail = new HashMap<String, Object>();
        detail.put("code", "K1001");
        call("SearchMxBLH_toDetail.do", detail);
        String footprints = call("WebYhAppBLH_appyhllgj.do", null)[0];
        assertTrue(footprints, footprints.contains("K1001") && footprints.contains("演示用户"));

        HttpUtils.getCookieStore(RuntimeEnvironment.getApplication()).clear();
        footprints = call("WebYhAppBLH_appyhllgj.do", null)[0];
        assertTrue(footprints, footprints.contains("\"llgj\":[]"));
    }

    @Test
    public void unreachableServerCallsOnFailure() throws Exception {
        String port = System.getProperty("http.proxyPort");
        ServerSocket socket = new ServerSocket(0);
        String closed = String.valueOf(socket.getLocalPort());
        socket.close();
        System.setProperty("http.proxyPort", closed);
        try {
            String[] answer = call("WebYhAppBLH_appyhllgj.do", null);
            assertNull(answer[0]);
            assertTrue(answer[1] != null);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
