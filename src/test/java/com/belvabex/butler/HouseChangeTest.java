/*
 * Fills the house-change form and checks what reaches the second form. The first form takes an
 * exchange type from a list and a range as text. The house screen takes three list picks plus area
 * and price. The second form must receive all of them as one labelled string.
 */
package com.belvabex.butler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belvabex.butler.R;
import com.belvabex.butler.form.view.HouseChangeActivity;
import com.belvabex.butler.form.view.MenuServeActivity;
import com.belvabex.butler.form.view.MenuServeSecondActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job: house change (code 216): the exchange type and range, then the house's details, go on to the second form. */
public class HouseChangeTest extends ButlerScreens {

    @Override
    protected String dataDir() {
        return "src/test/resources/server/butlerc";
    }

    @Test
    public void theExchangeAndTheHouseDetailsGoOnToTheSecondForm() throws Exception {
        MenuServeActivity form = (MenuServeActivity) openService(216, "房屋置换");
        // pick clicks the row and then selects an item of the list dialog it opened; here item 0
        // of the exchange types.
        pick(form.findViewById(R.id.text_type_hint), 0);
        ((EditText) form.findViewById(R.id.edit_area_hint)).setText("翠苑附近");
        click(form.floatingActionButton);

        Activity house = startNext();
        assertEquals(HouseChangeActivity.class, house.getClass());
        // Items 0, 2 and 1 of the house, degree and layout lists give the three labels in the
        // middle of the expected string.
        pick(house.findViewById(R.id.linear_house), 0);
        pick(house.findViewById(R.id.linear_degree), 2);
        pick(house.findViewById(R.id.linear_area), 1);
        ((EditText) house.findViewById(R.id.edit_area)).setText("90");
        ((EditText) house.findViewById(R.id.edit_price)).setText("200");
        click(house.findViewById(R.id.img_next));

        Activity second = startNext();
        assertEquals(MenuServeSecondActivity.class, second.getClass());
        // Each field is written as label:value and joined with ";" in form order, with the units
        // appended to the area and price typed as plain numbers.
        assertEquals("置换类型:出租;置换范围:翠苑附近;房屋类型:住宅;装修程度:精装;户型:两室;面积:90平方米;价格:200元",
                second.getIntent().getStringExtra("house"));
    }

    /** Taps the row and picks the item of the list it opens. */
    private static void pick(android.view.View row, int item) throws Exception {
        click(row);
        // The latest dialog is taken to be the list the click just opened, and performItemClick
        // passes the item as both position and id.
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, item, item);
    }
}
