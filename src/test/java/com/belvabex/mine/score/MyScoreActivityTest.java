package com.belvabex.mine.score;

import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.request;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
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

/** The score history and the score exchange it belongs to. */
@RunWith(RobolectricTestRunner.class)
public class MyScoreActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheScoreHistoryPageByPage() throws Exception {
        Activity screen = start(routeIntent("/uama_mine/MyScoreActivity", new Bundle()));
        final View root = screen.getWindow().getDecorView();

        waitFor(() -> find(root, "签到奖励") != null);
        StubServer.Request request = request(server, "/login/userIntLog");
        assertTrue(request.query, request.query.contains("curPage=1"));
        assertTrue(request.query, request.query.contains("pageSize=20"));
    }

    @Test
    public void theExchangeListOpensAProductToExchange() throws Exception {
        Activity screen = start(routeIntent("/uama_mine_app/ScoreExchangeActivity", new Bundle()));
        final View root = screen.getWindow().getDecorView();

        waitFor(() -> find(root, "保温杯") != null && find(root, "88") != null);
        android.widget.ListView list = (android.widget.ListView) screen.findViewById(com.belvabex.neighbours.R.id.listview);
        list.performItemClick(list.getChildAt(0), 0, 0);

        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals("com.braberel.activity.my.usercenter.ExchangeObjActivity", started.getComponent().getClassName());
        assertEquals("x1", started.getStringExtra("productId"));
        assertEquals("88", started.getStringExtra("score"));
    }
}
