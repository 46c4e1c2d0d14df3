/*
 * Tests profile completion: the six tabs of CompleteInfomationActivity, the base information
 * editor, the car editor, and when each tab loads its data. Every test starts signed in; screens
 * are opened through their routes, and the stub server's recorded requests show what each screen
 * sent. baseInformationEditor waits for the loaded profile before opening the editor, so the tests
 * that use it always start from loaded data.
 */
package com.belvabex.mine.complete;

import static com.belvabex.mine.MineLifeScreens.assertSent;
import static com.belvabex.mine.MineLifeScreens.nextStarted;
import static com.belvabex.mine.MineLifeScreens.requested;
import static com.belvabex.mine.MineLifeScreens.routeIntent;
import static com.belvabex.mine.MineLifeScreens.signIn;
import static com.belvabex.mine.MineLifeScreens.start;
import static com.belvabex.mine.MineLifeScreens.tap;
import static com.belvabex.mine.MineLifeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.event.SelectAddressInfoEvent;
import com.belvabex.mine.MineLifeScreens;
import com.belvabex.mine.MineLifeTest;
import com.belvabex.mine.bean.CarInfo;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.mine.R;
import com.belvabex.webview.WebTestSupport;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Profile completion: its six tabs, the base information and its editor. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfomationActivityTest extends MineLifeTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every screen opens as a signed-in user.
        signIn();
    }

    /** The base information editor, opened from the base tab once the profile shows. */
    private static Activity baseInformationEditor() throws Exception {
        Activity screen = start(routeIntent("/uama_mine/CompleteInfomationActivity", new Bundle()));
        final TextView status = screen.findViewById(R.id.tv_status);
        final String confirmed = screen.getString(R.string.mine_approve_confirmed);
        // contentEquals compares the text with the confirmed status string; once they match, the
        // profile has loaded, and only then is the editor opened.
        waitFor(() -> confirmed.contentEquals(status.getText()));

        // Tapping the base information block starts the editor; the started intent is checked and
        // then launched by hand.
        tap(screen.findViewById(R.id.constraint_layout));
        Intent started = nextStarted();
        assertEquals(EditBaseInforamtionActivity.class.getName(), started.getComponent().getClassName());
        return start(started);
    }

    @Test
    public void theBaseTabShowsTheInformationAndItsEditorSavesIt() throws Exception {
        final Activity editor = baseInformationEditor();
        ((EditMenuItem) editor.findViewById(R.id.cmi_address)).setEditText("A1");
        tap(editor.findViewById(R.id.tv_info_submit));

        waitFor(editor::isFinishing);
        // The save sends the unchanged birthday from the profile together with the new address.
        assertSent(server, "/perfectOwner/updateBaseInfo", "birthday=1990-01-01", "address=A1");
    }

    @Test
    public void theEditorLeftUnchangedClosesOnBackThoughTheProfileLacksSomeFields() throws Exception {
        Activity editor = baseInformationEditor();
        // Backing out of an unchanged editor has to close it at once, even when the profile has
        // empty fields.
        editor.onBackPressed();

        assertTrue(editor.isFinishing());
    }

    @Test
    public void aCarEditedToANewAddressSavesThatAddressesRoom() throws Exception {
        // The car starts in room r1, so the later check shows that the room from the event
        // replaces it.
        CarInfo car = new CarInfo();
        car.setCarId("car1");
        car.setRoomId("r1");
        car.setParkingAddress("1幢101");
        car.setCarNum("浙A12345");
        Bundle extras = new Bundle();
        extras.putSerializable("CarInfo", car);
        Activity editor = start(routeIntent("/uama_mine/AddCarInfomationActivity", extras));

        // What the address chooser posts when a room is picked.
        EventBus.getDefault().post(new SelectAddressInfoEvent("{\"roomId\":\"r2\"}", "1"));
        tap(editor.findViewById(R.id.tv_confirm));

        waitFor(() -> requested(server, "/perfectOwner/updateCarInfo"));
        // The car is saved under its own id, and carHouseId holds the room from the event (r2),
        // not the car's original r1.
        assertSent(server, "/perfectOwner/updateCarInfo", "carId=car1", "carHouseId=r2");
    }

    @Test
    public void theTabsLoadTheirDataTheJobTabWhenShownAndTheH5TabItsSignedPage() throws Exception {
        Activity screen = start(routeIntent("/uama_mine/CompleteInfomationActivity", new Bundle()));

        ViewPager tabs = screen.findViewById(R.id.vPager);
        // The pager holds six tabs, and family, car and storeroom data are requested as soon as
        // the screen opens.
        assertEquals(6, tabs.getAdapter().getCount());
        waitFor(() -> requested(server, "/perfectOwner/getFamilyInfo") && requested(server, "/perfectOwner/getCarInfo")
                && requested(server, "/perfectOwner/getStoreroomInfo"));
        // The work tab's data is not requested until the pager shows tab 4.
        assertFalse(requested(server, "/perfectOwner/getWorkInfo"));
        tabs.setCurrentItem(4);
        waitFor(() -> requested(server, "/perfectOwner/getWorkInfo"));
        String page = WebTestSupport.page((BridgeWebView) screen.findViewById(R.id.web_personlization_info)).getLastLoadedUrl();
        // The H5 tab loads the personalisation page with from=improveData, followed by more query
        // parameters.
        assertTrue(page, page.contains("/user/LM_FE_H5_HousingDelivery/personaliseInfoRegis?from=improveData&"));
    }

    @Test
    public void theJobTabLoadsWhenAPagerShowsItBeforeItsViewIsMade() throws Exception {
        // A bare host with a single-fragment pager shows the job fragment before that fragment's
        // view is made; its work request must still go out.
        MineLifeScreens.Host host = Robolectric.buildActivity(MineLifeScreens.Host.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(R.id.vPager);
        host.setContentView(pager);
        pager.setAdapter(new CommonFragmentAdapter(host.getSupportFragmentManager(), Collections.singletonList(new JobInfomationFragment()), null));
        waitFor(() -> requested(server, "/perfectOwner/getWorkInfo"));
    }
}
