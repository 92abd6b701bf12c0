/*
 * Checks that SDKUtils reads the channel config from assets, either as plain properties or as AES
 * text whose key sits in KEY.INF. It also checks how HttpUtils reports GET and POST requests
 * through HttpCallBack. TestSupport.assetsContext serves the assets from a map of names to
 * contents. Requests go to TestSupport.serverUrl and to port 1 on the loopback address, which the
 * test expects to fail.
 */
package com.dralevex.sdk.utils;

import android.content.Context;

import com.dralevex.sdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The channel config file, plain or encrypted, and the HTTP helpers' three outcomes.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private static final String CONFIG = "dralevex_developer_config.properties";
    private static final String PLAIN = "appid = 2002\nchannel=com.example.Channel\n";

    /**
     * Encrypts with AES in ECB mode with PKCS5 padding and returns MIME Base64 text. The 16-byte
     * key makes this AES-128. PLAIN's 41 bytes pad to 48, which gives 64 Base64 characters; that
     * is under the 76-character MIME line limit, so no line break appears.
     */
    private static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getMimeEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String appid(Map<String, String> assets) throws Exception {
        Context context = TestSupport.assetsContext(assets);
        return SDKUtils.getChannelConfigInfo(context).getString("appid");
    }

    @Test
    public void configIsReadPlainOrDecryptedWithKeyInf() throws Exception {
        // The properties format drops the spaces around = in "appid = 2002", so the value read is
        // 2002. The trailing newline in KEY.INF must not become part of the key.
        assertEquals("2002", appid(Map.of(CONFIG, PLAIN)));
        String key = "0123456789abcdef";
        assertEquals("2002", appid(Map.of(CONFIG, encrypt(PLAIN, key), "KEY.INF", key + "\n")));
    }

    @Test
    public void aWrongKeyOrNoConfigGivesEmptyValues() throws Exception {
        // A key that cannot decrypt the file, and a context with no config file, must both yield
        // an empty string for appid rather than an error.
        assertEquals("", appid(Map.of(CONFIG, encrypt(PLAIN, "0123456789abcdef"), "KEY.INF", "fedcba9876543210")));
        assertEquals("", appid(Map.of("other.txt", "x")));
    }

    @Test
    public void requestsReportBodyHttpStatusOrNoServerAndEndTheirThreads() throws Exception {
        String url = TestSupport.serverUrl();
        List<String> answers = new CopyOnWriteArrayList<>();
        List<Thread> workers = new CopyOnWriteArrayList<>();
        HttpCallBack callback = new HttpCallBack() {
            public void doSucess(String result) { answers.add(result); workers.add(Thread.currentThread()); }
            public void doFailure(String msg, int code) { answers.add(code + " " + msg); workers.add(Thread.currentThread()); }
        };
        // Each helper is sent to a served path, an unknown path and port 1; six answers are
        // awaited in all. A 404 from either method becomes -10002 with the HTTP code in the
        // message, and a failed connection becomes -10001. Only the POST sends cpOrderId, and one
        // pay reply is expected with code 1 and the other with code 0.
        HttpUtils.doGet(url + "/api_app/pay/x/", callback);
        HttpUtils.doGet(url + "/none", callback);
        HttpUtils.doGet("http://127.0.0.1:1/", callback);
        HttpUtils.doPost(url + "/api_app/pay/x/", Map.of("cpOrderId", "cp-1"), callback);
        HttpUtils.doPost(url + "/none", Map.of(), callback);
        HttpUtils.doPost("http://127.0.0.1:1/", Map.of(), callback);
        assertTrue(TestSupport.await(() -> answers.size() == 6));
        assertEquals(2, answers.stream().filter(a -> a.equals("-10002 请求失败，HTTPCODE:404")).count());
        assertEquals(2, answers.stream().filter(a -> a.equals("-10001 请求异常")).count());
        assertTrue(answers.contains("{\"code\":1,\"msg\":\"缺少cpOrderId\"}"));
        assertTrue(answers.contains("{\"code\":0,\"msg\":\"ok\"}"));
        // Each callback records the thread it ran on. Every such thread must have ended within the
        // 5 s join, so no request leaves a worker running.
        for (Thread worker : workers) {
            worker.join(5000);
            assertFalse(worker.isAlive());
        }
    }
}
