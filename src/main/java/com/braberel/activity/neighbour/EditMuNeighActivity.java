/*
 * Lets a club admin edit the club introduction, with the club's background picture shown
 * alongside. Nothing is sent to the server here: on save, the trimmed text and the club id from
 * the intent are returned to the caller, which must apply them.
 */
package com.braberel.activity.neighbour;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.belvabex.common.view.UamaImageView;

/**
 * Club editor for its admins (extras neighborClubId, bgImg, introduce): shows the club picture and
 * lets the introduction be edited; saving hands the text back to the club page with the club id.
 */
public class EditMuNeighActivity extends BaseActivity implements View.OnClickListener {
    private EditText etIntroduce;
    private String neighborClubId;

    @Override
    protected void setupViews() {
        neighborClubId = getIntent().getStringExtra("neighborClubId");
        UamaImageView ivBg = (UamaImageView) findViewById(R.id.uiv_edit_mu_neigh_bg);
        ivBg.setImage(getIntent().getStringExtra("bgImg"));
        etIntroduce = (EditText) findViewById(R.id.et_edit_mu_neigh_introduce);
        // Prefilled with the current introduction; a missing extra leaves the field empty.
        etIntroduce.setText(getIntent().getStringExtra("introduce"));
        TextView save = (TextView) findViewById(R.id.tv_edit_mu_neigh_save);
        save.setOnClickListener(this);
        setBitTitle(getString(R.string.neighbour_edit_mu_neigh_title));
        mTitleBar.customStyleWithLeft(this, "");
    }

    @Override
    protected void initialized() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_edit_mu_neigh_save) {
            Bundle bundle = new Bundle();
            // The club id goes back with the text so the caller can tell which club the edit
            // belongs to.
            bundle.putString("neighborClubId", neighborClubId);
            // Trimmed before returning; an empty introduction is returned as well.
            bundle.putString("introduce", etIntroduce.getText().toString().trim());
            qBackForResult(RESULT_OK, bundle);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_mu_neigh_activity;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
