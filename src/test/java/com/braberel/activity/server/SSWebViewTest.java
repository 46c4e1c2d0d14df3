package com.braberel.activity.server;

import static com.belvabex.webview.WebTestSupport.call;
import static com.belvabex.webview.WebTestSupport.lastMessageToPage;
import static com.belvabex.webview.WebTestSupport.page;
import static com.belvabex.webview.WebTestSupport.pageSends;
import static com.belvabex.webview.WebTestSupport.routeIntent;
import static com.belvabex.webview.WebTestSupport.start;
import static com.belvabex.webview.WebTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.TestApp;
import com.braberel.server.stub.StubServer;
import com.belvabex.webview.UamaWebSupportManager;
import com.belvabex.weight.uama_webview.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

/** The life-service web container /uama_main/SSWebView: the page it opens and the bridge calls it answers. */
@RunWith(RobolectricTestRunner.class)
public class SSWebViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(new File("src/test/resources/server/web")).start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Activity open(String subUrl, String name) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("subUrl", subUrl);
        extras.putString("server_name", name);
        Intent intent = routeIntent("/uama_main/SSWebView", extras);
        return start(intent);
    }

    private static ShadowWebView pageOf(Activity activity) {
        return page((BridgeWebView) activity.findViewById(R.id.focus_content));
    }

    @Test
    public void opensThePageOfItsRouteUnderItsName() throws Exception {
        String subUrl = server.url() + "h5/lc/community/pay/index.html";
        Activity activity = open(subUrl, "物业缴费");

        String loaded = pageOf(activity).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(subUrl + "?"));
        assertTrue(loaded, loaded.contains("name=物业缴费"));
        assertEquals("物业缴费", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void networkTypeCallIsAnsweredToThePage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowWebView page = pageOf(open(server.url() + "h5/net.html", "网络"));

        pageSends(page, call("getNetworkType", "", "cb_net_1"));

        JSONObject answer = lastMessageToPage(page);
        assertEquals("cb_net_1", answer.getString("responseId"));
        assertEquals("1", answer.getString("responseData"));
    }

    @Test
    public void ossUploadOfThePageReachesTheOssServer() throws Exception {
        uploadThroughThePage("note.mp3");
    }

    @Test
    public void wavRecordingWhoseConversionFailsIsUploadedAsItIs() throws Exception {
        // the ffmpeg stand-in fails every conversion
        uploadThroughThePage("note.wav");
    }

    private void uploadThroughThePage(String name) throws Exception {
        File voice = folder.newFile(name);
        Files.write(voice.toPath(), new byte[]{1, 2, 3, 4});
        final ShadowWebView page = pageOf(open(server.url() + "h5/upload.html", "上传"));
        JSONObject file = new JSONObject().put("filePath", voice.getAbsolutePath()).put("contentType", "audio/mp3").put("uploadPath", "voice");
        JSONObject oss = new JSONObject().put("host", server.url().replaceAll("/$", "")).put("accessKeyId", "ak")
                .put("accessKeySecret", "sk").put("bucketName", "bucket");

        pageSends(page, call("Uama_ossUploadFile", new JSONObject().put("file", file).put("ossParams", oss).toString(), "cb_oss_1"));

        waitFor(() -> {
            JSONObject answer = lastMessageToPage(page);
            return answer != null && "cb_oss_1".equals(answer.optString("responseId"));
        });
        StubServer.Request upload = findUpload("_" + name);
        assertEquals("PUT", upload.method);
        assertTrue(upload.path, upload.path.startsWith("/bucket/voice/"));
        assertEquals("\u0001\u0002\u0003\u0004", upload.body);
        // the stand-in keeps no bucket (it answers 404): the page hears of the failure
        assertEquals("上传失败", new JSONObject(lastMessageToPage(page).getString("responseData")).getString("error"));
    }

    @Test
    public void pictureChosenForThePageIsServedAtTheAddressHandedToIt() throws Exception {
        File picture = folder.newFile("pick.png");
        Files.write(picture.toPath(), new byte[]{5, 6, 7});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = open(server.url() + "h5/pick.html", "选图");
        ShadowWebView page = pageOf(activity);

        pageSends(page, call("chooseImage", "{\"type\":2,\"maxCount\":1}", "cb_pick_1"));
        final Intent[] toAlbum = new Intent[1];
        waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            toAlbum[0] = next != null ? next.intent : null;
            return next != null;
        });
        shadowOf(activity).receiveResult(toAlbum[0], Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));

        JSONObject answer = lastMessageToPage(page);
        assertEquals("cb_pick_1", answer.getString("responseId"));
        String address = new JSONObject(answer.getString("responseData")).getJSONArray("tempFilePaths").getString(0);
        android.webkit.WebResourceResponse served = page.getWebViewClient()
                .shouldInterceptRequest((android.webkit.WebView) ((BridgeWebView) activity.findViewById(R.id.focus_content)).getView(), address);
        assertNotNull(address, served);
        assertEquals(3, served.getData().available());
    }
    @Test
    public void imagesOfThePageAreUploadedAndTheirKeyAnswered() throws Exception {
        File picture = folder.newFile("face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final ShadowWebView page = pageOf(open(server.url() + "h5/repair.html", "报修"));
        String handed = UamaWebSupportManager.Companion.getHtmlPathByUrl(picture.getAbsolutePath()); // as a scan is handed to the page
        JSONObject bean = new JSONObject().put("type", "1").put("imageFilePaths", new JSONArray().put(handed));

        pageSends(page, call("uploadImage", bean.toString(), "cb_img_1"));

        waitFor(() -> {
            JSONObject answer = lastMessageToPage(page);
            return answer != null && "cb_img_1".equals(answer.optString("responseId"));
        });
        assertEquals("img/2026/face.png", lastMessageToPage(page).getString("responseData"));
        StubServer.Request upload = null;
        for (StubServer.Request request : server.requests()) {
            upload = "/upload/uploadImages".equals(request.path) ? request : upload;
        }
        assertEquals("POST", upload.method);
        assertTrue(upload.body, upload.body.contains("name=\"type\"") && upload.body.contains("name=\"file\""));
    }

    private StubServer.Request findUpload(String ending) {
        List<StubServer.Request> requests = server.requests();
        for (StubServer.Request request : requests) {
            if (request.path.endsWith(ending)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void previewCallOpensThePicturesOfThePage() throws Exception {
        Activity activity = open(server.url() + "h5/pictures.html", "图片");

        pageSends(pageOf(activity), call("previewImage",
                "{\"canEdit\":false,\"currentIndex\":1,\"imageUrls\":[\"lmimgs:///sdcard/a.jpg\",\"lmimgs:///sdcard/b.jpg\"]}", "cb_pre_1"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.belvabex.webview.matisse.ImagePreViewActivity", next.getComponent().getClassName());
        com.belvabex.webview.PreViewBean bean = (com.belvabex.webview.PreViewBean) next.getSerializableExtra("bean");
        assertEquals(Integer.valueOf(1), bean.getCurrentIndex());
        assertEquals("/sdcard/b.jpg", bean.getImageUrls().get(1));
    }

    @Test
    public void backAsksThePageOnceItStopsGoingBack() throws Exception {
        Activity activity = open(server.url() + "h5/form.html", "表单");
        ShadowWebView page = pageOf(activity);
        pageSends(page, call("Uama_stopGoback", "true", "cb_stop_1"));

        activity.findViewById(R.id.ler_back).performClick();
        JSONObject ask = lastMessageToPage(page);
        assertEquals("_h5_goback_cb", ask.getString("handlerName"));
        pageSends(page, new JSONObject().put("responseId", ask.getString("callbackId")).put("responseData", "{\"state\":true}").toString());
        assertFalse(activity.isFinishing());

        TestApp.reset(); // the back button's click guard
        activity.findViewById(R.id.ler_back).performClick();
        ask = lastMessageToPage(page);
        pageSends(page, new JSONObject().put("responseId", ask.getString("callbackId")).put("responseData", "{\"state\":false}").toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeCallOfThePageClosesTheScreen() throws Exception {
        Activity activity = open(server.url() + "h5/done.html", "完成");

        pageSends(pageOf(activity), call("_app_close_h5", "", "cb_close_1"));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void voiceRecordWithoutMicrophoneEndsEmptyOnThePage() throws Exception {
        ShadowWebView page = pageOf(open(server.url() + "h5/voice.html", "语音"));

        pageSends(page, call("Uama_startVoiceRecord", "{\"maxRecordTime\":\"30\",\"isTurnText\":false}", "cb_rec_1"));

        JSONObject toPage = lastMessageToPage(page);
        assertEquals("Uama_voiceRecordEnd", toPage.getString("handlerName"));
        JSONObject result = new JSONObject(toPage.getString("data"));
        assertEquals("", result.getString("voicePath"));
        assertEquals(0, result.getInt("voiceTime"));
    }
}
