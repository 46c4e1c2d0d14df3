/*
 * Tests the screen that lists the other people of house a-2 in community c-1, built directly from
 * an explicit intent rather than through the router. setUp starts the "owners" server data, signs
 * in as u-1, builds the screen and waits until both people are listed, so every test begins with a
 * filled list. One test reports the second person through ReportActivity and checks the report
 * form; the other moves out through the title bar's right button and checks the delete request.
 */
package com.braberel.activity.location;

import static com.belvabex.user.AccountTestSupport.assertHolds;
import static com.belvabex.user.AccountTestSupport.form;
import static com.belvabex.user.AccountTestSupport.nextTap;
import static com.belvabex.user.AccountTestSupport.request;
import static com.belvabex.user.AccountTestSupport.server;
import static com.belvabex.user.AccountTestSupport.signedInAs;
import static com.belvabex.user.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.server.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the other people of a house, one of them reported; moving out of the house. */
@RunWith(RobolectricTestRunner.class)
public class MyLocationOtherActivityTest {

    /**
     * Shared by setUp and the tests; JUnit makes a new test instance for every test, so these
     * fields are never carried from one test to the next.
     */
    private StubServer server;
    private MyLocationOtherActivity house;
    private ListView people;

    @Before
    public void setUp() throws Exception {
        server = server("owners");
        signedInAs("u-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLocationOtherActivity.class);
        // a-2 is the address id that both the list request and the delete request carry.
        intent.putExtra("aid", "a-2");
        intent.putExtra("communityId", "c-1");
        intent.putExtra("locname", "翠苑小区1幢1单元101室");
        house = Robolectric.buildActivity(MyLocationOtherActivity.class, intent).setup().get();
        people = (ListView) house.findViewById(R.id.my_location_other);
        // Two rows: the signed-in user first, another person second.
        waitFor(() -> people.getAdapter().getCount() == 2);
        nextTap();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void anotherPersonOfTheHouseIsReported() throws Exception {
        // The list is requested by addressId, taken from the "aid" extra.
        assertEquals("addressId=a-2", request(server, "/ownerAsset/theSameHouse").query);
        View self = people.getAdapter().getView(0, null, people);
        View other = people.getAdapter().getView(1, null, people);
        // Row 0 is the signed-in user, whose report button is hidden.
        assertEquals(View.GONE, self.findViewById(R.id.report).getVisibility());
        // The second person's phone is shown with its middle four digits as stars.
        assertEquals("租客(手机：139****1111)", ((TextView) other.findViewById(R.id.tv_tel)).getText().toString());

        other.findViewById(R.id.report).performClick();
        // Read from the house screen's started intents; the report screen is then built from it by
        // hand, because Robolectric does not start it.
        Intent next = shadowOf(house).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        ((EditText) report.findViewById(R.id.report)).setText("冒用身份");
        nextTap();
        report.findViewById(R.id.report_ok).performClick();

        waitFor(report::isFinishing);
        String body = form(server, "/ownerAsset/reportAddress");
        // reUserId and assetId come from the second person's data in the server answer, and
        // reportReason from the typed text.
        assertHolds(body, "reUserId=u-2", "assetId=as-2", "reportReason=冒用身份");
        assertEquals(report.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void movingOutRemovesTheHouse() throws Exception {
        // The title bar's right button moves out; it asks for confirmation first and the positive
        // button confirms, then idling runs what the click posted.
        house.findViewById(com.belvabex.common.R.id.title_bar_right_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(house::isFinishing);
        StubServer.Request sent = request(server, "/ownerAsset/deleteAddress");
        // Moving out goes as a PUT with the address id in the query.
        assertEquals("PUT", sent.method);
        assertEquals("addressId=a-2", sent.query);
        assertEquals(Activity.RESULT_OK, shadowOf(house).getResultCode());
    }
}
