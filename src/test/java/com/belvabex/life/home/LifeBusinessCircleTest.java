package com.belvabex.life.home;

import static com.belvabex.mine.MineLifeScreens.assertSent;
import static com.belvabex.mine.MineLifeScreens.clickRow;
import static com.belvabex.mine.MineLifeScreens.find;
import static com.belvabex.mine.MineLifeScreens.host;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvabex.mine.MineLifeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The business circle page of the life tab, its product tabs and its recommendation lists. */
@RunWith(RobolectricTestRunner.class)
public class LifeBusinessCircleTest extends MineLifeTest {

    @Test
    public void productTabsShowTheirGoodsAndAProductOpensItsDetail() throws Exception {
        final LifeHomeFragment fragment = new LifeHomeFragment();
        host(fragment);

        waitFor(() -> find(fragment.getView(), "有机大米") != null);
        assertSent(server, "/goods/getLifeHomePageProduct", "curPage=1", "pageSize=20");

        clickRow(find(fragment.getView(), "有机大米"));
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals("com.braberel.activity.business.product.sku.SkuProductDetailActivity", started.getComponent().getClassName());
        assertEquals("g100", started.getStringExtra("productId"));
    }

    @Test
    public void theSpecialTopicListOpensATopicsPromotionPage() throws Exception {
        final Activity screen = start(routeIntent("/uama_life/BusinessRecommendThemeActivity", new Bundle()));

        final View root = screen.getWindow().getDecorView();
        waitFor(() -> find(root, "春季专题") != null);
        clickRow(find(root, "春季专题"));
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals("http://127.0.0.1/promotion/p1", started.getStringExtra("url"));
    }
}
