/*
 * Starts the invoice screen the way a caller does, with a PDF link on the stub web server. It
 * waits until the download has ended, taps the title bar's right button to save, and then reads
 * the toast. On success the toast names the saved file, which must hold PDF bytes. When the file
 * is missing, the toast reports failure.
 */
package com.braberel.activity.server;

import static com.belvabex.webview.WebTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.belvabex.common.view.TitleBar;
import com.braberel.R;
import com.braberel.TestApp;
import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The invoice screen downloads the PDF it is started with, shows it and says where it is kept. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Storage permissions are granted before any screen starts, so saving in the tests below
        // never waits on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Serves the files under src/test/resources/server/web; the path is relative to the
        // working directory the tests run in.
        server = new StubServer(new File("src/test/resources/server/web")).start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the invoice of the link as the app does, waits for the download to end, taps "save". */
    private Activity openAndSave(String pdf) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Companion.start only starts the screen from the caller, so the recorded intent is taken
        // and built into InvoiceActivity by hand.
        InvoiceActivity.Companion.start(caller, server.url() + pdf);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity invoice = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
        // The download counts as ended only once the server has seen a request and the latest
        // dialog no longer shows. Tapping save any earlier could find nothing to keep.
        waitFor(() -> !server.requests().isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        ((TitleBar) invoice.findViewById(R.id.title_bar)).rightLayout.performClick();
        return invoice;
    }

    @Test
    public void invoicePdfIsDownloadedAndKept() throws Exception {
        openAndSave("invoice/c9.pdf");

        // The download must be the first and only request checked: a GET for the exact path given
        // to openAndSave.
        assertEquals("GET", server.requests().get(0).method);
        assertEquals("/invoice/c9.pdf", server.requests().get(0).path);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("发票文件已保存目录 "));
        // The toast ends with the saved file's path after a fixed prefix. Removing that prefix and
        // reading the file proves the PDF's bytes really were written.
        File kept = new File(toast.substring("发票文件已保存目录 ".length()).trim());
        assertTrue(new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8).startsWith("%PDF-1.4"));
    }

    @Test
    public void failedDownloadIsNotKept() throws Exception {
        openAndSave("invoice/missing.pdf");

        // For a link the server cannot serve, the save tap ends in the failure toast rather than a
        // saved path.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
