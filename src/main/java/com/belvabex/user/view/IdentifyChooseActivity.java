/*
 * Shows every UserIdentityEnum value in a single-choice list, ticks the identity the caller passed
 * in, and returns the one the user taps. Callers enter through start or startForResult, which both
 * use buildIntent to put the form code and the current identity into the intent. initialized reads
 * both back. It uses a green style with the tip shown when the code is -1, and a white style with
 * the tip hidden for any other value. A tap stores the choice, returns it as a RESULT_OK result,
 * posts an IdentityChooseEvent on the default EventBus and finishes, so result-based and
 * event-based callers get the same value.
 */
package com.belvabex.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.view.DividerItemDecoration;
import com.belvabex.user.R;
import com.belvabex.user.entity.UserIdentityEnum;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IdentifyChooseActivity extends NormalBigTitleActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.group)
    LinearLayout group;
    /**
     * Key for the identity in both the incoming intent and the returned result, so callers read
     * the result with this same constant.
     */
    public static final String EXTRA_IDENTITY = "identity";
    private static final String EXTRA_FORM = "form";
    private UserIdentityEnum selectedIdentity;
    private List<UserIdentityEnum> identifyList;
    /**
     * Form code read from the intent; -1, which is also the default when the extra is missing,
     * selects the green style, and the adapter reads it on every bind.
     */
    private int form = -1;

    /**
     * Uses form code -1, so this entry point always opens the green style.
     */
    public static void startForResult(Activity activity, UserIdentityEnum current, int requestCode) {
        startForResult(activity, -1, current, requestCode);
    }

    public static void startForResult(Activity activity, int from, UserIdentityEnum current, int requestCode) {
        Intent intent = buildIntent(activity, from, current);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, int from, UserIdentityEnum current) {
        Intent intent = buildIntent(context, from, current);
        context.startActivity(intent);
    }

    private static Intent buildIntent(Context context, int from, UserIdentityEnum current) {
        Intent intent = new Intent(context, IdentifyChooseActivity.class);
        intent.putExtra(EXTRA_FORM, from);
        intent.putExtra(EXTRA_IDENTITY, current);
        return intent;
    }

    /**
     * The status bar is green only for form code -1; any other code hands -1 back to the base
     * class.
     */
    @Override
    protected int statusBarColor() {
        if(getIntent().getIntExtra(EXTRA_FORM, -1)==-1) {
            return ContextCompat.getColor(this, R.color.user_green);
        }else{
            return -1;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_identify_layout;
    }

    @Override
    protected void initialized() {
        form = getIntent().getIntExtra(EXTRA_FORM, -1);
        switch (form){
            case -1: {
                mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
                mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.user_green));
                mBigTitleContainer.setBigHeaderTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
                mBigTitleContainer.setSteepIn();
                mTitleBar.setBgColor(R.color.user_green);
                recycleView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.user_line_white));
                mTitleBar.customStyleWithLeft(this,"",R.mipmap.common_arrow_icon_white_left);
            }
                break;
            default:{
                tvTip.setVisibility(View.GONE);
                group.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
                recycleView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.user_line_gray));
            }
                break;
        }
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // This is null when the caller passed no identity, and then no row shows the tick.
        selectedIdentity = (UserIdentityEnum) getIntent().getSerializableExtra(EXTRA_IDENTITY);
        // Rows follow the enum's declaration order.
        identifyList = Arrays.asList(UserIdentityEnum.values());
        recycleView.setAdapter(new RecycleCommonAdapter<UserIdentityEnum>(this, identifyList,
                R.layout.user_identify_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final UserIdentityEnum item, int position) {
                // The recolor runs on every bind, but form never changes for the activity, so
                // every row gets the same look.
                if(form!=-1){
                    ((TextView)holder.getView(R.id.tx_identify)).setTextColor(ContextCompat.getColor(mContext, R.color.common_font_normal));
                    ((ImageView) holder.getView(R.id.img_check)).setImageResource(R.mipmap.tick_icon_32green);
                }
                holder.setText(R.id.tx_identify, item.getName());
                // Enum values compare by identity, and hiding the tick here clears it on recycled
                // rows that showed it before.
                holder.setViewVisible(R.id.img_check, item == selectedIdentity);
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The list is redrawn only when the choice changed, so tapping the
                        // already-ticked row skips the refresh but still returns that row.
                        if (item != selectedIdentity) {
                            selectedIdentity = item;
                            notifyDataSetChanged();
                        }
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_IDENTITY, item);
                        // The result is set before finish so a startForResult caller receives it;
                        // callers launched through start get the event posted below instead.
                        setResult(Activity.RESULT_OK, intent);
                        IdentityChooseEvent identityChooseEvent = new IdentityChooseEvent();
                        identityChooseEvent.identity = item;
                        EventBus.getDefault().post(identityChooseEvent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.user_register_choose_identify);
    }
}
