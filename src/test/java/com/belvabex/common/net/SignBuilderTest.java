/*
 * Sends one GET through an OkHttp client holding a single interceptor to MockWebServer, and reads
 * back the headers that arrived. expectedSign rebuilds the signature on its own. It keeps the
 * listed keys that are present, sorts them by name in a TreeMap, joins them as key=value pairs
 * with '&', appends key=YOUR_SIGN_KEY and hashes the result with SecureUtils.getSHA. setUp stores
 * the token, community and room first, so the expected header values are known.
 */
package com.belvabex.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;
import com.braberel.net.NoPrivacyParamsInterceptor;
import com.braberel.net.RetrofitInterceptorV37;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A request sent through the interceptors carries the common values as headers and a "sign"
 * header made from exactly those values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignBuilderTest {
    /**
     * The keys the signature may cover, separated by spaces. A key missing from the request is
     * left out of the signed text.
     */
    private static final String SIGNED_KEYS = "appVersion companyCode defCommunityId defRoomId deviceType mobileName mobileNo mobileType mobileVersion time token";
    private Application app;
    /**
     * A new server for each test, with one queued "{}" response, enough for the single call send
     * makes.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Set first, before any PreferenceUtils call in setUp.
        AppUtils.context = app;
        PreferenceUtils.putToken("tok-1");
        PreferenceUtils.setPrefString(app, PreferenceUtils.COMMUNITY_ID, "comm-1");
        PreferenceUtils.setPrefString(app, PreferenceUtils.ROOM_ID, "158767");
        server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RecordedRequest send(Interceptor interceptor) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        // The response is closed at once, because only the recorded request matters.
        client.newCall(new Request.Builder().url(server.url("/v1/user/info")).build()).execute().close();
        // takeRequest gives the request as the server received it, after the interceptor has added
        // its headers.
        return server.takeRequest();
    }

    /** The signature the server checks, worked out from the headers that arrived. */
    private static String expectedSign(RecordedRequest request, String keys) {
        // The TreeMap sorts keys by name, for example appVersion before companyCode and time
        // before token, and that is the order of the signed text.
        Map<String, String> sent = new TreeMap<>();
        for (String key : keys.split(" ")) {
            if (request.getHeader(key) != null) {
                sent.put(key, request.getHeader(key));
            }
        }
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : sent.entrySet()) {
            // For example, with only time=1700000000 and token=tok-1 present, the text is
            // "time=1700000000&token=tok-1&key=YOUR_SIGN_KEY".
            plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        plain.append("key=YOUR_SIGN_KEY");
        return SecureUtils.getSHA(plain.toString());
    }

    @Test
    public void signedHeadersGoOutWithTheRequest() throws Exception {
        RecordedRequest request = send(new RetrofitInterceptorV37(app));
        assertEquals("tok-1", request.getHeader("token"));
        assertEquals("comm-1", request.getHeader("defCommunityId"));
        assertEquals("158767", request.getHeader("defRoomId"));
        assertEquals("lc", request.getHeader("companyCode"));
        assertEquals("2", request.getHeader("mobileType"));
        // Ten digits means the time is sent in seconds since the epoch.
        assertTrue(request.getHeader("time").matches("\\d{10}"));
        assertEquals(expectedSign(request, SIGNED_KEYS), request.getHeader("sign"));
    }

    @Test
    public void withoutPrivacyParamsNoDeviceValuesAreSentOrSigned() throws Exception {
        RecordedRequest request = send(new NoPrivacyParamsInterceptor(app));
        // Without privacy params the device values are absent. expectedSign then skips them, so
        // the sign must cover only the headers that were sent.
        assertEquals(null, request.getHeader("mobileNo"));
        assertEquals(null, request.getHeader("mobileName"));
        assertEquals(expectedSign(request, SIGNED_KEYS), request.getHeader("sign"));
    }

    @Test
    public void signChangesWithTheToken() {
        // A fixed time keeps the two maps alike except for the token, so any change in the sign
        // comes from the token.
        String before = SignBuilder.sign(SignBuilder.getBaseMap(app, "1700000000"));
        PreferenceUtils.putToken("tok-2");
        String after = SignBuilder.sign(SignBuilder.getBaseMap(app, "1700000000"));
        assertNotEquals(before, after);
        // The false flag builds the map without device values such as mobileNo.
        assertFalse(SignBuilder.getBaseMap(app, "1700000000", false).containsKey("mobileNo"));
    }
}
