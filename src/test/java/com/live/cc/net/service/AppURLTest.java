package com.live.cc.net.service;

import static org.junit.Assert.assertEquals;

import com.live.cc.home.entity.DataRequest;
import com.live.cc.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/** The request sign the server checks, as AppURL computes it. */
@RunWith(RobolectricTestRunner.class)
public class AppURLTest {

    /**
     * Only the keys setRequest knows are signed, empty values are left out, the rest is sorted by
     * key with r, t, the token and the API path, and the key is appended: upper-case MD5.
     */
    @Test
    public void signsKnownNonEmptyFieldsSortedWithTokenAndPath() throws Exception {
        String token = TestServer.signIn("13900000511", "Signer").token;
        Map<Object, Object> fields = new HashMap<>();
        fields.put(DataRequest.type, "1234");
        fields.put(DataRequest.phone, "13800000000");
        fields.put(DataRequest.page, 2);
        fields.put(DataRequest.user_nickname, "");
        fields.put("operate", "register");

        assertEquals(md5("api_url=/api/live_login/login&page=2&phone=13800000000&r=R&t=T&token=" + token
                        + "&type=1234&sign_key=YOUR_SIGN_KEY"),
                AppURL.getParamsSerializeString("/api/live_login/login", "R", "T", fields));
        // The short form takes the time before the random value.
        assertEquals(md5("api_url=/api/x&r=R&t=T&token=" + token + "&sign_key=YOUR_SIGN_KEY"),
                AppURL.getParamsSerializeString("/api/x", "T", "R"));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }
}
