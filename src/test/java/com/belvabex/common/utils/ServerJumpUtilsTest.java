/*
 * Builds service tiles as IconBean objects, passes them to ServerJumpUtils.qStartActivity, and
 * reads the next started intent from the application shadow. Before each test, setUp stores a user
 * whose owner asset has isExamine set to 0. The screen is chosen by sub code first: 100 opens the
 * menu and 5000 opens the web view. When the code is unknown, the sub type decides, so 5001 with
 * type "2" opens the shop. When neither matches, no screen starts and a toast appears.
 */
package com.belvabex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.entity.UserInfo;
import com.braberel.TestApp;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A service tile goes to the screen its sub code (or, failing that, its sub type) names, with the
 * extras that screen reads; an unknown service only says it is not ready.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJumpUtilsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestApp.reset();
        // A signed-in user whose house is not waiting for review may open services.
        OwnerAssetBean asset = new OwnerAssetBean();
        asset.setIsExamine(0);
        UserInfo user = new UserInfo();
        user.setOwnerAsset(asset);
        DataConstants.setUserinfoHistory(user);
    }

    private static IconBean icon(int subCode, String subType) {
        // Every tile carries the same name and ids, so each test can see which of them its screen
        // receives.
        IconBean bean = new IconBean();
        bean.setSubCode(subCode);
        bean.setSubType(subType);
        bean.setCustomName("Service");
        bean.setSubCommunityId("sc-1");
        bean.setSubRelationId("rel-9");
        bean.setSubId("sub-1");
        return bean;
    }

    private Intent jump(IconBean bean) throws InterruptedException {
        // Besides starting a screen, the jump sends the tap's view count to a server that never
        // answers here.
        ServerJumpUtils.qStartActivity(app, bean);
        // The tap's view count goes out too; no server answers it here. Its failure is let in before the test ends,
        // or it would land in the next test's main looper.
        for (int i = 0; i < 500 && !ShadowToast.showedToast(AdvancedRetrofitHelper.FAILURE_MSG); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This is null when the jump started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void menuServiceCodeOpensMenuScreenWithItsCode() throws Exception {
        IconBean bean = icon(100, "1");
        // A null module name reaches the menu screen as an empty string, checked below.
        bean.setModuleName(null);
        Intent intent = jump(bean);
        assertNotNull(intent);
        assertEquals("com.belvabex.butler.form.view.MenuServeActivity", intent.getComponent().getClassName());
        assertEquals("Service", intent.getStringExtra(ServerJumpUtils.subjectName));
        assertEquals("sc-1", intent.getStringExtra(ServerJumpUtils.subjectId));
        assertEquals(100, intent.getIntExtra("code", 0));
        assertEquals("", intent.getStringExtra("moduleName"));
    }

    @Test
    public void webServiceOpensWebViewWithItsUrl() throws Exception {
        IconBean bean = icon(5000, "7");
        // Both flags are "0" for this tile, and it opens the web view with its URL.
        bean.setPrivacyAgreement("0");
        bean.setIsOauth("0");
        bean.setSubUrl("http://127.0.0.1/h5/service");
        Intent intent = jump(bean);
        assertNotNull(intent);
        assertEquals("com.braberel.activity.server.SSWebView", intent.getComponent().getClassName());
        assertEquals("Service", intent.getStringExtra("server_name"));
        assertEquals("http://127.0.0.1/h5/service", intent.getStringExtra("subUrl"));
        assertEquals("sc-1", intent.getStringExtra(ServerJumpUtils.subjectId));
    }

    @Test
    public void unknownCodeFallsBackToShopSubType() throws Exception {
        Intent intent = jump(icon(5001, "2"));
        assertNotNull(intent);
        assertEquals("com.braberel.activity.business.OnlineShoppingActivity", intent.getComponent().getClassName());
        // The shop gets the tile's relation id, rel-9, under the key subCommunityId, not sc-1.
        assertEquals("rel-9", intent.getStringExtra("subCommunityId"));
    }

    @Test
    public void unknownCodeAndTypeOpensNothing() throws Exception {
        Intent intent = jump(icon(5002, "99"));
        // Code 5002 and type "99" match nothing, so no screen starts and only the toast shows.
        assertNull(intent);
        assertTrue(ShadowToast.showedToast("本模块正在开发中，敬请期待！"));
    }
}
