package cn.com.uama.retrofitmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import retrofit2.http.GET;

/** The dispatch of AdvancedRetrofitHelper.enqueue against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvancedRetrofitHelperTest {

    interface Api {
        @GET("app/info")
        Call<SimpleResp<String>> info();

        @GET("app/denied")
        Call<SimpleResp<String>> denied();

        @GET("app/missing")
        Call<SimpleResp<String>> missing();
    }

    /** Records what reaches the callback, and whether it ran on the main thread. */
    static class Recorder extends SimpleRetrofitCallback<SimpleResp<String>> {
        final List<String> events = new ArrayList<>();
        boolean allOnMain = true;

        private void add(String event) {
            allOnMain &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        @Override
        public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
            add("success:" + resp.getData());
        }

        @Override
        public void onError(Call<SimpleResp<String>> call, BaseResp resp) {
            add("status:" + resp.getStatus());
            super.onError(call, resp);
        }

        @Override
        public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg) {
            add("error:" + errorCode + ":" + errorMsg);
        }

        @Override
        public void onEnd(Call<SimpleResp<String>> call) {
            add("end");
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        File app = folder.newFolder("app");
        write(new File(app, "info.json"), "{\"status\":\"100\",\"msg\":\"ok\",\"data\":\"hello\"}");
        write(new File(app, "denied.json"), "{\"status\":\"104\",\"msg\":\"not allowed\"}");
        server = new StubServer(folder.getRoot()).start();
        init(server.url());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void successStatusGoesToOnSuccessThenOnEnd() {
        Recorder recorder = new Recorder();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(Api.class).info(), recorder);
        await(recorder);
        assertEquals(Arrays.asList("success:hello", "end"), recorder.events);
        assertTrue(recorder.allOnMain);
        assertEquals("GET", server.requests().get(0).method);
        assertEquals("/app/info", server.requests().get(0).path);
    }

    @Test
    public void otherStatusGoesToOnErrorWithServerMsg() {
        Recorder recorder = new Recorder();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(Api.class).denied(), recorder);
        await(recorder);
        assertEquals(Arrays.asList("status:104", "error:104:not allowed", "end"), recorder.events);
        assertTrue(recorder.allOnMain);
    }

    @Test
    public void httpErrorGoesToOnErrorWithHttpCode() {
        Recorder recorder = new Recorder();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(Api.class).missing(), recorder);
        await(recorder);
        assertEquals(Arrays.asList("error:404:" + AdvancedRetrofitHelper.FAILURE_MSG, "end"), recorder.events);
    }

    @Test
    public void transportFailureGoesToOnErrorWithFailureCode() throws Exception {
        server.shutdown();
        Recorder recorder = new Recorder();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(Api.class).info(), recorder);
        await(recorder);
        assertEquals(Arrays.asList("error:" + AdvancedRetrofitHelper.FAILURE_CODE + ":" + AdvancedRetrofitHelper.FAILURE_MSG,
                "end"), recorder.events);
        assertTrue(recorder.allOnMain);
    }

    @Test
    public void resultForDestroyedActivityIsDropped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().destroy().get();
        Recorder recorder = new Recorder();
        AdvancedRetrofitHelper.enqueue(activity, RetrofitManager.createService(Api.class).info(), recorder);
        long end = System.currentTimeMillis() + 5000;
        while (server.requests().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(1, server.requests().size());
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(new ArrayList<String>(), recorder.events);
    }

    private static void init(final String baseUrl) {
        RetrofitManager.init(new RetrofitProvider() {
            @Override
            public OkHttpConfiguration provideOkHttpConfig() {
                return new SimpleOkHttpConfiguration();
            }

            @Override
            public ApiStatusInterceptor provideApiStatusInterceptor() {
                return null;
            }

            @Override
            public String provideBaseUrl() {
                return baseUrl;
            }

            @Override
            public LMCache provideCache() {
                return null;
            }
        });
    }

    /** Runs the main looper until the callback's onEnd came, for at most 5 seconds. */
    private static void await(Recorder recorder) {
        long end = System.currentTimeMillis() + 5000;
        while (!recorder.events.contains("end") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
