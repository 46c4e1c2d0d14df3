/*
 * Second step of a house form that collects house type, decoration degree, layout, area and price.
 * Three rows open single-choice dialogs fed by string arrays loaded in initialized, and two fields
 * take typed area and price. The next button checks each value in order, formats area and price
 * with units, extends the houseLeft and houseRight label and value arrays from the incoming
 * extras, appends a summary to the house string, and passes the updated extras to
 * MenuServeSecondActivity.
 */
package com.belvabex.butler.form.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UMAlertDialog;

public class HouseChangeActivity extends NormalBigTitleActivity {

    @BindView(R.id.text_house)
    TextView textHouse;
    @BindView(R.id.text_degree)
    TextView textDegree;
    @BindView(R.id.text_hu)
    TextView textHu;
    @BindView(R.id.edit_area)
    EditText editArea;
    @BindView(R.id.edit_price)
    EditText editPrice;
    /**
     * Index last chosen in each dialog, -1 until a choice is made; passed back as the checked item
     * when the dialog reopens.
     */
    private int chooseHouseType = -1;
    private int chooseDegreeType = -1;
    private int chooseHuType = -1;
    String[] houseTypeArrays;
    String[] degreeArrays;
    String[] huArrays;
    String house;

    @Override
    protected void initialized() {
        houseTypeArrays = getResources().getStringArray(R.array.butler_house_type);
        degreeArrays = getResources().getStringArray(R.array.butler_house_degree);
        huArrays = getResources().getStringArray(R.array.butler_house_number);
        // Text that the summary built on next is appended to.
        house = getIntent().getStringExtra("house");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_house_change_activity;
    }

    @Override
    public String getBigTitle() {

        return getString(R.string.butler_house_about);
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.butler_next_step_view;
    }

    @OnClick({R.id.linear_house, R.id.linear_degree, R.id.linear_area, R.id.img_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.linear_house) {
            // A pick closes the dialog, remembers the index, shows the label and reports the
            // choice to the analytics helper.
            new UMAlertDialog.UMBuilder(this).setSingleChoiceItems(houseTypeArrays, chooseHouseType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    chooseHouseType = which;
                    textHouse.setText(houseTypeArrays[which]);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }).show();
        } else if (view.getId() == R.id.linear_degree) {
            new UMAlertDialog.UMBuilder(this).setSingleChoiceItems(degreeArrays, chooseDegreeType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    chooseDegreeType = which;
                    textDegree.setText(degreeArrays[which]);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }).show();
        } else if (view.getId() == R.id.linear_area) {
            // The linear_area row opens the huArrays choice that fills textHu.
            new UMAlertDialog.UMBuilder(this).setSingleChoiceItems(huArrays, chooseHuType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    chooseHuType = which;
                    textHu.setText(huArrays[which]);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }).show();
        } else if (view.getId() == R.id.img_next) {
            // The incoming extras are edited and forwarded, so missing extras stop the step.
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) return;
            String housType = textHouse.getText().toString();
            // Fields are checked in screen order; the first empty one shows its hint and ends the
            // click.
            if (TextUtils.isEmpty(housType)) {
                ToastUtil.show(R.string.butler_house_type_hint);
                return;
            }
            String decorationDegree = textDegree.getText().toString();
            if (TextUtils.isEmpty(decorationDegree)) {
                ToastUtil.show(R.string.butler_house_decoration_degree_hint);
                return;
            }
            String huType = textHu.getText().toString();
            if (TextUtils.isEmpty(huType)) {
                ToastUtil.show(R.string.butler_house_hu_type_hint);
                return;
            }
            String area = editArea.getText().toString();
            if (TextUtils.isEmpty(area)) {
                ToastUtil.show(R.string.butler_house_area_hint);
                return;
            }
            // Units are appended after the check, for example area 90 becomes 90平方米 and price 200
            // becomes 200元.
            area = String.format("%s平方米", area);
            String price = editPrice.getText().toString();
            if (TextUtils.isEmpty(price)) {
                ToastUtil.show(R.string.butler_house_price_hint);
                return;
            }
            price = String.format("%s元", price);
            String[] housLiftArray, houseRightArray;
            housLiftArray = bundle.getStringArray("houseLeft");
            houseRightArray = bundle.getStringArray("houseRight");
            // Both incoming arrays must hold exactly two entries; otherwise the click ends
            // silently without moving on.
            if (housLiftArray != null && housLiftArray.length == 2 && houseRightArray != null && houseRightArray.length == 2) {
                // The two incoming pairs stay first and five new rows follow, so labels and values
                // stay aligned by index across seven entries.
                String[] houseLeft = {housLiftArray[0], housLiftArray[1], "房屋类型", "装修程度", "户型", "面积", "价格"};
                String[] houseRight = {houseRightArray[0], houseRightArray[1], housType, decorationDegree, huType, area, price};
                // The summary is joined straight onto house without a leading separator and uses ;
                // between items with none at the end, for example
                // 房屋类型:A;装修程度:B;户型:C;面积:90平方米;价格:200元.
                bundle.putString("house", new StringBuffer(house).append("房屋类型:" + housType).append(";")
                        .append("装修程度:" + decorationDegree).append(";")
                        .append("户型:" + huType).append(";")
                        .append("面积:" + area).append(";")
                        .append("价格:" + price).toString());
                bundle.putStringArray("houseLeft", houseLeft);
                bundle.putStringArray("houseRight", houseRight);
                // The updated bundle, with house, houseLeft and houseRight replaced, goes to
                // MenuServeSecondActivity.
                Intent intent = new Intent(this, MenuServeSecondActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }
}
