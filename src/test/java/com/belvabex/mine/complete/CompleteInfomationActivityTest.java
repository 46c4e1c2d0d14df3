package com.belvabex.mine.complete;

import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.request;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.signIn;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.tap;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.braberel.server.stub.StubServer;
import com.belvabex.mine.MineLifeTest;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.mine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profile completion: the base tab shows the user's base information and its editor saves it. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfomationActivityTest extends MineLifeTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void theBaseTabShowsTheInformationAndItsEditorSavesIt() throws Exception {
        Activity screen = start(routeIntent("/uama_mine/CompleteInfomationActivity", new Bundle()));
        final TextView status = screen.findViewById(R.id.tv_status);
        final String confirmed = screen.getString(R.string.mine_approve_confirmed);
        waitFor(() -> confirmed.contentEquals(status.getText()));

        tap(screen.findViewById(R.id.constraint_layout));
        Intent started = nextStarted();
        assertEquals(EditBaseInforamtionActivity.class.getName(), started.getComponent().getClassName());
        final Activity editor = start(started);
        ((EditMenuItem) editor.findViewById(R.id.cmi_address)).setEditText("A1");
        tap(editor.findViewById(R.id.tv_info_submit));

        waitFor(editor::isFinishing);
        StubServer.Request saved = request(server, "/perfectOwner/updateBaseInfo");
        assertTrue(saved.query, saved.query.contains("birthday=1990-01-01"));
        assertTrue(saved.query, saved.query.contains("address=A1"));
    }
}
