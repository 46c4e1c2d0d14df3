/*
 * Opens uama_common screens through ArouterUtils routes and checks what each one hands back. The
 * string list posts a StringListSelectEvent on the default EventBus, and this test object receives
 * it in onChosen while registered between setUp and tearDown. The crop screen finishes with
 * RESULT_OK and the path of a file it wrote. routed starts a route, lets the main looper run, and
 * then starts the activity the route asked for.
 */
package com.belvabex.common.activity;

import static com.belvabex.webview.WebTestSupport.start;
import static com.belvabex.webview.WebTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.common.R;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.braberel.TestApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Arrays;

/** The uama_common routes that pick: a string from a list, a crop of a picture. */
@RunWith(RobolectricTestRunner.class)
public class CommonRoutesTest {

    /**
     * Each test gets a fresh folder for the source picture, and JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The last event received; it is null until the list screen posts one.
     */
    private StringListSelectEvent chosen;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Registration has to happen before the row is tapped, or the event reaches no subscriber
        // here.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops this test object from getting events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChosen(StringListSelectEvent event) {
        chosen = event;
    }

    /** Starts the screen the route opened. */
    private static Activity routed(String path, Bundle extras) throws Exception {
        ArouterUtils.startActivity(path, extras);
        // Idling runs any work the route posted to the main thread before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void stringListShowsTheChoicesAndSendsTheOneTapped() throws Exception {
        Bundle extras = new Bundle();
        // The list must be Serializable to go into the bundle, and the list from Arrays.asList is.
        extras.putSerializable(StringListActivity.DATA_LIST, (Serializable) Arrays.asList("汉族", "回族"));
        // 汉族 is the preselected item; the test taps the other one.
        extras.putString(StringListActivity.SELECT_ITEM, "汉族");
        extras.putInt(StringListActivity.ActionType, StringListSelectEvent.ActionType.Nation);
        Activity list = routed("/uama_common/StringListActivity", extras);

        RecyclerView rows = list.findViewById(R.id.rcv_choose_string_list);
        // Row 1 is the second choice, 回族.
        assertEquals("回族", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_choose_name)).getText().toString());
        rows.getChildAt(1).performClick();

        assertEquals("回族", chosen.string);
        // The action type given in the extras comes back unchanged in the event.
        assertEquals(StringListSelectEvent.ActionType.Nation, chosen.actionType);
        assertTrue(list.isFinishing());
    }

    @Test
    public void cropOfThePictureIsSavedAndReturned() throws Exception {
        File picture = folder.newFile("face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 400×300 PNG to disk, because the crop screen reads the picture from
            // its path.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle extras = new Bundle();
        extras.putString(ImageCropActivity.PATH, picture.getAbsolutePath());
        final Activity crop = routed("/uama_common/ImageCropActivity", extras);

        // The confirm button is the title bar's right text view.
        TextView confirm = ((com.belvabex.common.view.TitleBar) crop.findViewById(R.id.tb_crop_activity)).rightTv;
        assertTrue(confirm.isShown());
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        // The crop may finish saving after the click returns, so the test polls until the screen
        // finishes.
        waitFor(crop::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String path = shadowOf(crop).getResultIntent().getStringExtra("path");
        // The path in the result must name a file that exists.
        assertTrue(path, new File(path).isFile());
    }
}
