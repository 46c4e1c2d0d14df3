/*
 * Robolectric tests of the nickname screen against the stub server's "profile" answers. open
 * builds the screen with type 0 and the current name, then moves the clock past the submit guard.
 * Each test types a name and submits. A valid name is sent, the screen finishes, and the name goes
 * back in the result; a one-character name sends nothing.
 */
package com.braberel.activity.my.usercenter;

import static com.belvabex.user.AccountTestSupport.request;
import static com.belvabex.user.AccountTestSupport.requested;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.time.Duration;

/** Job 6: the nickname is changed on the server and handed back to the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class MyNickNameActivityTest {

    /**
     * Set by each test before opening the screen and shut down after it.
     */
    private StubServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private MyNickNameActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNickNameActivity.class);
        // Type 0 and the current name are the extras the screen is built with; the field is
        // overwritten before each submit.
        intent.putExtra("type", 0);
        intent.putExtra("name", "老王");
        MyNickNameActivity screen = Robolectric.buildActivity(MyNickNameActivity.class, intent).setup().get();
        // The submit button ignores taps within 500 ms of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    @Test
    public void aValidNicknameIsSavedAndReturned() throws Exception {
        server = server("profile");
        MyNickNameActivity screen = open();
        ((EditText) screen.findViewById(R.id.edit_nickname)).setText("小王同学");
        // The submit sends the modifyNickname request and finishes the screen when the answer
        // arrives.
        screen.findViewById(R.id.btn_homerepair_submit).performClick();

        waitFor(screen::isFinishing);
        // URL-decoded, because the name is sent encoded in the query.
        assertEquals("nickName=小王同学", URLDecoder.decode(request(server, "/user/modifyNickname").query, "UTF-8"));
        // The screen finishes with result code 1 and returns the new name in the nick extra.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("小王同学", shadowOf(screen).getResultIntent().getStringExtra("nick"));
    }

    @Test
    public void aOneCharacterNicknameIsRefusedBeforeAnyRequest() throws Exception {
        server = server("profile");
        MyNickNameActivity screen = open();
        ((EditText) screen.findViewById(R.id.edit_nickname)).setText("a");
        screen.findViewById(R.id.btn_homerepair_submit).performClick();
        // The pause gives any background request time to reach the stub, so that its absence below
        // means none was sent.
        Thread.sleep(200);

        assertFalse(requested(server, "/user/modifyNickname"));
        assertFalse(screen.isFinishing());
    }
}
