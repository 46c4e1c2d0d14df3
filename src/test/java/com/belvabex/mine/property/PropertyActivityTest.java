package com.belvabex.mine.property;

import static com.belvabex.mine.MineLifeScreens.clickRow;
import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.request;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.signIn;
import static com.belvabex.mine.MineLifeScreens.server;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The property documents: folders, and a folder opening its own level. */
@RunWith(RobolectricTestRunner.class)
public class PropertyActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
        signIn();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheFoldersAndAFolderOpensItsSecondLevel() throws Exception {
        Bundle extras = new Bundle();
        extras.putString(PropertyActivity.Title, "我的房屋资料");
        extras.putInt(PropertyActivity.Type, 1);
        Activity screen = start(routeIntent("/uama_mine/PropertyActivity", extras));
        final View root = screen.getWindow().getDecorView();

        waitFor(() -> find(root, "交房资料") != null);
        StubServer.Request folders = request(server, "/assetProfile/assetProfileCategory");
        assertTrue(folders.query, folders.query.contains("r1"));
        clickRow(find(root, "交房资料"));

        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(PropertyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("f1", started.getStringExtra(PropertyActivity.SuperId));
        assertTrue(started.getBooleanExtra(PropertyActivity.IsSecondPage, false));
    }

    @Test
    public void aFolderListsItsFilesAndAFileOpensItsDetail() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("ID", "f1");
        extras.putString("TITLE", "交房资料");
        extras.putInt("Type", 1);
        Activity screen = start(routeIntent("/uama_mine/FileListActivity", extras));
        final View root = screen.getWindow().getDecorView();

        waitFor(() -> find(root, "交房验收单.pdf") != null);
        clickRow(find(root, "交房验收单.pdf"));

        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(FileDetailActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getSerializableExtra("fileInfo"));
    }
}
