/*
 * Drives the web container screen through the page's side of the JS bridge and checks what comes
 * back for each kind of media request. The requests covered are a photo taken on the app's camera
 * screen, a voice file recorded, ended and played back, and the intent that opens the video
 * recorder. Every test opens the same route in setUp with the media permissions already granted.
 * It then sends handler calls with pageSends and reads the last script evaluated on the web view
 * to find the answer. Screens the web screen starts for a result are built by hand from the
 * recorded intent, and their result is handed back to it.
 */
package com.belvabex.webview;

import static com.belvabex.webview.WebTestSupport.call;
import static com.belvabex.webview.WebTestSupport.lastMessageToPage;
import static com.belvabex.webview.WebTestSupport.page;
import static com.belvabex.webview.WebTestSupport.pageSends;
import static com.belvabex.webview.WebTestSupport.routeIntent;
import static com.belvabex.webview.WebTestSupport.start;
import static com.belvabex.webview.WebTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;

import com.belvabex.camera.UamaCameraActivity;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

/** The page's media calls in the web container: the camera, voice recording and playing, video recording. */
@RunWith(RobolectricTestRunner.class)
public class WebMediaTest {

    /**
     * web is the screen started in setUp; page is the shadow of the platform web view inside its
     * BridgeWebView, through which calls go in and answers come out.
     */
    private Activity web;
    private ShadowWebView page;

    @Before
    public void setUp() throws Exception {
        // The permissions are granted before the screen starts, so the media handlers find them
        // already held rather than asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bundle extras = new Bundle();
        extras.putString("subUrl", "http://127.0.0.1/h5/media.html");
        extras.putString("server_name", "media");
        // start resets the app's process-wide state before launching, so each test gets a fresh
        // web screen.
        web = start(routeIntent("/uama_main/SSWebView", extras));
        page = page((BridgeWebView) web.findViewById(R.id.focus_content));
    }

    @Test
    public void photoTakenWithTheAppCameraGoesToThePage() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // The camera screen needs a back camera registered with ShadowCamera and the camera
        // feature reported by the package manager; without these two setup steps it has no camera
        // to open.
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);

        // The answer to this call must carry cb_cam_1 as its responseId.
        pageSends(page, call("chooseImage", "{\"type\":1,\"isFrontCamera\":\"true\"}", "cb_cam_1"));
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda keep the intent it polled; waitFor runs the main
        // looper because the camera screen is started from posted work, not within the call
        // itself.
        waitFor(() -> (started[0] = shadowOf(web).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult toCamera = started[0];
        assertEquals(UamaCameraActivity.class.getName(), toCamera.intent.getComponent().getClassName());
        // Robolectric records started activities but never runs them, so the camera screen is
        // built here from the exact intent the web screen started.
        final Activity camera = Robolectric.buildActivity(UamaCameraActivity.class, toCamera.intent).setup().get();
        camera.findViewById(com.belvabex.camera.R.id.capture_button).performClick();
        camera.findViewById(com.belvabex.camera.R.id.upload_button).performClick();
        // Capture and then upload end the camera screen, and once it is finishing its result code
        // and intent have been set.
        waitFor(camera::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        File photo = (File) shadowOf(camera).getResultIntent().getSerializableExtra("image_file");
        assertTrue(photo.isFile());
        // Hands the camera's result back to the web screen as the system would; only this makes
        // the bridge answer the page.
        shadowOf(web).receiveResult(toCamera.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        JSONObject answer = lastMessageToPage(page);
        assertEquals("cb_cam_1", answer.getString("responseId"));
        // Only the ending is compared, so the test holds whatever directory comes before the
        // photo's file name in tempFilePaths.
        String paths = new JSONObject(answer.getString("responseData")).getJSONArray("tempFilePaths").getString(0);
        assertTrue(paths, paths.endsWith(photo.getName()));
    }

    @Test
    public void voiceRecordedForThePageEndsThereAndPlaysBack() throws Exception {
        // the device's decoder: the recorder stand-in's file holds no sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(0, 0));
        // Start and stop are two separate calls; the end of the recording reaches the page as a
        // call of the page's handler Uama_voiceRecordEnd, not as the answer to a callback id.
        pageSends(page, call("Uama_startVoiceRecord", "{\"maxRecordTime\":\"30\",\"isTurnText\":false}", "cb_rec_1"));
        pageSends(page, call("Uama_stopVoiceRecord", "", "cb_rec_2"));

        // lastMessageToPage sees only the last evaluated script, so the record-end message must be
        // the last thing the stop call sends.
        JSONObject end = lastMessageToPage(page);
        assertEquals("Uama_voiceRecordEnd", end.getString("handlerName"));
        String voicePath = new JSONObject(end.getString("data")).getString("voicePath");
        assertTrue(voicePath, voicePath.endsWith(".wav") && new File(voicePath).isFile());

        // The data is built with JSONObject so that any quote or backslash in the path is escaped
        // correctly.
        pageSends(page, call("Uama_playVoice", new JSONObject().put("voicePath", voicePath).toString(), "cb_play_1"));

        // With the zero media info set above, playback completes within the looper idle that
        // pageSends runs, so the play-end message is already the last one.
        JSONObject played = lastMessageToPage(page);
        assertEquals("Uama_voicePlayEnd", played.getString("handlerName"));
        assertEquals(voicePath, new JSONObject(played.getString("data")).getString("voicePath"));
    }

    @Test
    public void videoRecordOpensTheRecorderForTheTimeOfThePage() throws Exception {
        pageSends(page, call("Uama_startVideoRecord", "{\"isBanTakePhoto\":true,\"maxRecordTime\":10}", "cb_vid_1"));

        // No waiting is needed here: the recorder is started within the idle pageSends runs, and
        // getNextStartedActivityForResult takes that entry off the list.
        ShadowActivity.IntentForResult next = shadowOf(web).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(UamaMediaRecordActivity.class.getName(), next.intent.getComponent().getClassName());
        // The page sends maxRecordTime as a JSON number and it arrives as an int extra, 10 in and
        // 10 out.
        assertEquals(10, next.intent.getIntExtra("maxRecordTime", 0));
        // supportType is checked against the value the screen derives from the page's options,
        // here with isBanTakePhoto set.
        assertEquals(258, next.intent.getIntExtra("supportType", 0));
        // Building the recorder from that intent checks it can create, start and resume with those
        // extras without throwing.
        Robolectric.buildActivity(UamaMediaRecordActivity.class, next.intent).setup();
    }
}
