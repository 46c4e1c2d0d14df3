/*
 * Shows a dialog-style screen that lists the red packets passed in the launching Intent under
 * "redPacketList", with a headline chosen by the "type" extra. initialized reads both extras and
 * finishes at once when the list is missing or empty. Otherwise it fills the tip text and a
 * vertical RecyclerView, and the close button finishes the activity.
 */
package com.belvabex.mine.wallet;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.log.LMLog;
import com.belvabex.mine.R;
import com.belvabex.mine.bean.RedPacket;

import java.util.List;

public class RedPacketDialogActivity extends BaseActivity {

  @BindView(2131428105)
  TextView successTipTv;
  @BindView(2131427969)
  RecyclerView recycleView;
  @BindView(2131427512)
  ImageView closeBtn;

  List<RedPacket> list;
  int type;

  @Override
  protected int getLayoutId() {
    return R.layout.mine_activity_dialog_red_packet;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initialized() {
    // The cast assumes the extra holds a serializable list of RedPacket.
    list = (List<RedPacket>) getIntent().getSerializableExtra("redPacketList");
    // A missing extra defaults to 0, so it gets the recharge headline.
    type = getIntent().getIntExtra("type", 0);
    LMLog.d("initialized---type:" + type);
    // The screen closes before any view is touched when there is nothing to show.
    if (list == null || list.size() < 1) {
      finish();
      return;
    }
    // type 0: red packets from a recharge, type 1: red packets from registration
    String tipMes = "";
    // Any type other than 0 or 1 leaves the tip empty; with three packets and type 1, the
    // registration string is formatted with 3.
    if (type == 0) {
      tipMes = getString(R.string.mine_charge_red_packet_success, list.size());
    } else if (type == 1) {
      tipMes = String.format(getString(R.string.mine_register_red_packet_success), list.size());
    }
    successTipTv.setText(tipMes);
    recycleView.setLayoutManager(new LinearLayoutManager(this));
    recycleView.setAdapter(new RecycleCommonAdapter<RedPacket>(this, list, R.layout.mine_item_red_packet_dialog) {
      @Override
      public void convert(RecycleCommonViewHolder holder, RedPacket item, int position) {
        // Concatenating with the empty string turns the amount into its default string form for
        // the text view.
        holder.setText(R.id.money_tv, item.getMoney() + "");
        holder.setText(R.id.type_tv, StringUtils.newString(item.getTypeName()));
      }
    });

  }

  @OnClick(2131427512)
  public void onViewClicked() {
    finish();
  }

}
