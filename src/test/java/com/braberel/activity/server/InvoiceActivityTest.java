package com.braberel.activity.server;

import static com.belvabex.webview.WebTestSupport.waitFor;
import static com.belvabex.webview.WebTestSupport.write;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The invoice screen downloads the PDF it is started with. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // the stand-in answers a path with the file "<path>.json"
        write(new File(data, "invoice/c9.pdf.json"), "%PDF-1.4\n%%EOF\n");
        server = new StubServer(data).start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void invoicePdfIsDownloaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceActivity.Companion.start(caller, server.url() + "invoice/c9.pdf");
        Intent intent = shadowOf(caller).getNextStartedActivity();

        Robolectric.buildActivity(InvoiceActivity.class, intent).setup();

        waitFor(() -> !server.requests().isEmpty());
        assertEquals("GET", server.requests().get(0).method);
        assertEquals("/invoice/c9.pdf", server.requests().get(0).path);
    }
}
