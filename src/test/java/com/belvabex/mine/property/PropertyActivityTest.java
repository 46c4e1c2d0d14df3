/*
 * Robolectric tests of property documents, with the test user signed in. They cover the folder
 * screen started through its route, the file list of one folder, and the file detail screen's
 * download. downloadUntil builds a FileInfo whose path points at the stub server and grants the
 * storage permission. It then starts the detail screen by class, taps download and waits for the
 * button text that marks success or failure. Tests then count requests to the download path and
 * read the set of downloaded file ids kept in preferences.
 */
package com.belvabex.mine.property;

import static com.belvabex.mine.MineLifeScreens.assertSent;
import static com.belvabex.mine.MineLifeScreens.clickRow;
import static com.belvabex.mine.MineLifeScreens.count;
import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.signIn;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.tap;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvabex.mine.MineLifeTest;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.mine.R;
import com.belvabex.mine.bean.FileInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The property documents: folders, and a folder opening its own level. */
@RunWith(RobolectricTestRunner.class)
public class PropertyActivityTest extends MineLifeTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void showsTheFoldersAndAFolderOpensItsSecondLevel() throws Exception {
        Bundle extras = new Bundle();
        // Title and Type use PropertyActivity's own key constants. No SuperId or IsSecondPage is
        // given, so this is the top level; the folder tapped below starts a second copy with both
        // set.
        extras.putString(PropertyActivity.Title, "我的房屋资料");
        extras.putInt(PropertyActivity.Type, 1);
        Activity screen = start(routeIntent("/uama_mine/PropertyActivity", extras));
        final View root = screen.getWindow().getDecorView();

        waitFor(() -> find(root, "交房资料") != null);
        // The room r1 set by signIn must appear in the category request.
        assertSent(server, "/assetProfile/assetProfileCategory", "r1");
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
        // This screen takes plain string keys. Its id is f1, the same folder id the top level
        // passes on as SuperId in the previous test.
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
        // Only the presence of the file info is checked, not its fields.
        assertNotNull(started.getSerializableExtra("fileInfo"));
    }

    @Test
    public void aFileDownloadsOnceAndThenOpensThroughTheFileProvider() throws Exception {
        // The handover path serves a file, so the wait ends on the button text offering to open it
        // in another app.
        FileDetailActivity screen = downloadUntil("download/handover", R.string.file_open_by_other_app);
        // Exactly one download request went out, and d1 is now recorded as done. The second tap
        // below must not fetch again.
        assertEquals(1, count(server, "/download/handover"));
        assertTrue(PreferenceUtils.getDownloadOkFile().contains("d1"));

        // A second tap on the same button now opens the downloaded file instead of downloading it.
        tap(screen.findViewById(R.id.btn_download));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is handed on as a content uri under the app's file provider authority, not as a
        // plain file path.
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.braberel.commonFileProvider", view.getData().getAuthority());
        assertEquals(1, count(server, "/download/handover"));
    }

    @Test
    public void aFailedDownloadOffersToStartAgainAndIsNotMarkedDone() throws Exception {
        // The missing path fails, so the wait ends on the restart text; d1 must then stay out of
        // the done set.
        downloadUntil("download/missing", R.string.property_download_fail_restart);
        assertFalse(PreferenceUtils.getDownloadOkFile().contains("d1"));
    }

    /**
     * Opens the detail screen of file d1 stored at the path of the server stand-in (storage
     * permission granted), taps download and waits until the button reads the text.
     */
    private FileDetailActivity downloadUntil(String path, int buttonText) throws Exception {
        // The permission is granted before start, so the download does not depend on a permission
        // request during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileInfo file = new FileInfo();
        file.setId("d1");
        file.setProfileName("交房验收单.pdf");
        file.setProfileSize("2048");
        // The path points at the stub server, so the download is answered from the test data under
        // that path.
        file.setProfilePath(server.url() + path);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDetailActivity.class);
        intent.putExtra("fileInfo", file);
        FileDetailActivity screen = start(intent);
        final TextView button = screen.findViewById(R.id.btn_download);
        final String text = screen.getString(buttonText);

        tap(button);
        // The wait also requires the button to be shown, so a matching text on a hidden button
        // does not end it.
        waitFor(() -> text.contentEquals(button.getText()) && button.isShown());
        return screen;
    }
}
