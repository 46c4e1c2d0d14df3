/*
 * Opens the location chooser and feeds it a location result directly through its onLocationChanged
 * listener method. The test checks that a located address is listed and that tapping it returns
 * the address parts and area codes to the caller. A failed location lists nothing.
 */
package com.belvabex.xflc.address;

import static com.belvabex.xflc.MainScreens.routeIntent;
import static com.belvabex.xflc.MainScreens.shows;
import static com.belvabex.xflc.MainScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.braberel.R;
import com.belvabex.xflc.MainScreenTest;

import org.junit.Test;

/** Job 10: choosing a location: the located address is listed and, tapped, goes back to the caller. */
public class SelectLocationActivityTest extends MainScreenTest {

    @Test
    public void theLocatedAddressIsChosenAndGoesBackToTheCaller() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("title", "选择收货地址");
        SelectLocationActivity activity = start(routeIntent("/shushu_life/SelectLocationActivity", extras));
        // The title extra is shown as the screen's title.
        assertTrue(shows(activity, "选择收货地址"));

        // what the location SDK hands its listener once it has located the phone
        AMapLocation location = new AMapLocation("");
        // Error code 0 is the success case; the failure test below sets a non-zero code with the
        // same address.
        location.setErrorCode(0);
        location.setAdCode("330106");
        location.setProvince("浙江省");
        location.setCity("杭州市");
        location.setDistrict("西湖区");
        location.setAddress("浙江省杭州市西湖区文三路90号");
        location.setLatitude(30.28);
        location.setLongitude(120.13);
        // The listener is called directly, as the location SDK would call it; the idle then runs
        // what it posted.
        activity.onLocationChanged(location);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, "杭州市"));

        ListView list = activity.findViewById(R.id.listview);
        // getView builds the row view for position 0, which performItemClick is handed as the
        // clicked view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("浙江省杭州市西湖区文三路90号", result.getStringExtra("resultStr"));
        // AreaAddr is province, city and district joined: 浙江省 + 杭州市 + 西湖区.
        assertEquals("浙江省杭州市西湖区", result.getStringExtra("AreaAddr"));
        // the place is sent without its area, which goes apart as AreaAddr
        assertEquals("文三路90号", result.getStringExtra("houseAddress"));
        assertEquals("330106", result.getStringExtra("areaCode"));
        // the city and province of district 330106 (西湖区)
        assertEquals("330100", result.getStringExtra("cityCode"));
        assertEquals("330000", result.getStringExtra("provinceCode"));
        // Doubles are compared with a tolerance of 0.0001.
        assertEquals(30.28, result.getDoubleExtra("latitude", 0), 0.0001);
        // Choosing an address sets the result and finishes the screen at once.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLocationListsNothing() throws Exception {
        SelectLocationActivity activity = start(routeIntent("/shushu_life/SelectLocationActivity", null));
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(12);
        location.setAddress("浙江省杭州市西湖区文三路90号");
        activity.onLocationChanged(location);
        // The count is checked without idling, so the failed result must leave the list empty
        // synchronously.
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
