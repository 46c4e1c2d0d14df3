/*
 * Sends one comment through NeighboursApiService.comment, using the trimmed text, the MessageId,
 * the NeighbourId and the comment type read from the Intent. Send is disabled while the request
 * runs. On success the returned comment is posted on EventBus as a CommentEvent tagged with the
 * NeighbourId, and the screen closes. On error, send is enabled again and the server's message is
 * shown.
 */
package com.belvabex.neighbours.main.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.NeighbourCommonConstant;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.CommentEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Writes a comment on a post (CommentType 1) or an event (2), or a reply to the comment MessageId
 * of ToUserName. The sent comment goes out as a CommentEvent, which the detail screens add to their lists.
 */
public class NeighbourCommentActivity extends BaseActivity {
    private EditText etComment;
    private TextView tvSend;
    private String toUserName;
    private String messageId;
    private String neighbourId;
    private int commentType;
    private NeighboursApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_comment_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        toUserName = getIntent().getStringExtra("ToUserName");
        // Passed to the request unchanged, and null when the extra is absent.
        messageId = getIntent().getStringExtra("MessageId");
        neighbourId = getIntent().getStringExtra("NeighbourId");
        // A missing CommentType extra falls back to NeighbourCommonConstant.CommentType.Neighbour.
        commentType = getIntent().getIntExtra("CommentType", NeighbourCommonConstant.CommentType.Neighbour);
        TitleBar titleBar = findViewById(R.id.tb_neighbour_comment);
        titleBar.customStyleWithLeft(this, getString(R.string.neighbour_comment_title));
        etComment = findViewById(R.id.et_neighbour_comment);
        tvSend = findViewById(R.id.tv_neighbour_comment_send);
        // A reply names the user it answers.
        if (!TextUtils.isEmpty(toUserName)) {
            etComment.setHint(String.format(getString(R.string.neighbour_comment_reply_hint), toUserName));
        }
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // Trimming makes whitespace-only input count as empty, so it is refused with a toast
        // before any request is made.
        String message = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            ToastUtil.show(R.string.neighbour_comment_empty);
            return;
        }
        // Blocks a second send while waiting; only the error path turns it back on, because
        // success finishes the screen.
        tvSend.setClickable(false);
        AdvancedRetrofitHelper.enqueue(this, apiService.comment(message, messageId, neighbourId, commentType), new SimpleRetrofitCallback<SimpleResp<NeighbourComment>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NeighbourComment>> call, SimpleResp<NeighbourComment> response) {
                super.onSuccess(call, response);
                CommentEvent event = new CommentEvent();
                // Subscribers match on this id; ActivityDetailActivity drops any event whose id
                // differs from its ActivityId.
                event.neighboursId = neighbourId;
                // The comment as the server returned it; ActivityDetailActivity ignores the event
                // if this is null.
                event.comment = response.getData();
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onError(Call<SimpleResp<NeighbourComment>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                // Enabled again so the user can retry with the text still in the box.
                tvSend.setClickable(true);
                ToastUtil.show(errMsg);
            }
        });
    }
}
