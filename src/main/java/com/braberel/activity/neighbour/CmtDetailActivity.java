/*
 * Posts a comment on a neighbour post, or a reply when a comment id and user name are passed, and
 * closes once the server accepts it. setupViews reads the post id, the target comment id and the
 * user name from the intent. onClick checks the text, disables the submit button and enqueues the
 * request. The callback then either returns the addCmt flag, or re-enables the button and shows
 * the error.
 */
package com.braberel.activity.neighbour;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.ToastUtil;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.neighbours.api.NeighboursApiService;

import retrofit2.Call;

/**
 * Comment on a neighbour post (extra id), or reply to the comment msgId of userName. A sent comment
 * returns result 100 with addCmt=true, so the caller counts it or reloads its comments.
 */
public class CmtDetailActivity extends BaseActivity implements View.OnClickListener {
    private EditText etComment;
    private TextView tvSubmit;
    private String id;
    /**
     * The comment being replied to; null when the intent has no "msgId", and then passed to the
     * service unchanged.
     */
    private String msgId;

    @Override
    protected void setupViews() {
        id = getIntent().getStringExtra("id");
        msgId = getIntent().getStringExtra("msgId");
        String userName = getIntent().getStringExtra("userName");
        etComment = (EditText) findViewById(R.id.et_cmt_detail);
        tvSubmit = (TextView) findViewById(R.id.tv_cmt_detail_submit);
        tvSubmit.setOnClickListener(this);
        // The hint names the user only when a user name was passed; otherwise the layout's own
        // hint stays.
        if (!TextUtils.isEmpty(userName)) {
            etComment.setHint(getString(R.string.neighbour_cmt_reply_hint, userName));
        }
        setBitTitle(getString(R.string.neighbour_cmt_title));
        mTitleBar.customStyleWithLeft(this, "");
    }

    @Override
    protected void initialized() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.tv_cmt_detail_submit) {
            return;
        }
        // Trimmed first, so input of only spaces counts as empty and is refused with a toast.
        String message = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            ToastUtil.show(mContext, R.string.please_input_content);
            return;
        }
        // Blocks repeat taps while the request is in flight; it is re-enabled only in onError,
        // since on success the activity leaves.
        tvSubmit.setClickable(false);
        NeighboursApiService service = RetrofitManager.createService(NeighboursApiService.class);
        AdvancedRetrofitHelper.enqueue(this, service.comment(message, msgId, id, 1), new SimpleRetrofitCallback<SimpleResp<NeighbourComment>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NeighbourComment>> call, SimpleResp<NeighbourComment> response) {
                super.onSuccess(call, response);
                Bundle bundle = new Bundle();
                bundle.putBoolean("addCmt", true);
                qBackForResult(SUCCESS, bundle);
            }

            @Override
            public void onError(Call<SimpleResp<NeighbourComment>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                // Re-enabled so the user can retry after reading the error message.
                tvSubmit.setClickable(true);
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cmt_detail_activity;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
