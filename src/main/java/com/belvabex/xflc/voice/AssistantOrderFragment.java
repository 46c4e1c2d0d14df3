/*
 * Drives the work-order step of the voice assistant chat: it reads a WorkOrderBean from the
 * arguments, shows the user's request and a type prompt, then appends an order form when the mic
 * is pressed. EventBus events posted by the activity feed it. Speech text is appended to the
 * form's content field, photo results go to the form's holder, and both a spoken commit and the
 * adapter's commit button run handleCommit. handleCommit checks the content, sends the order
 * through VoiceAssistantBusiness, records a tracking event, and then shows a success popup or a
 * failure toast. Every form lookup assumes the form is the item at adapter position 2.
 */
package com.belvabex.xflc.voice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.listener.CallBack;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.xflc.voice.bean.WorkOrderBean;
import com.belvabex.xflc.voice.business.VoiceAssistantBusiness;
import com.belvabex.xflc.voice.event.ChooseImageEvent;
import com.belvabex.xflc.voice.event.CommitEvent;
import com.belvabex.xflc.voice.event.ReportContentBeforeTextChangedEvent;
import com.belvabex.xflc.voice.event.ShowReportItemEvent;
import com.belvabex.xflc.voice.event.SpeechDoneEvent;
import com.belvabex.xflc.voice.utils.VoiceAssistanceEventTrackUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistantOrderFragment extends AssistantMainFragment {

    /**
     * Order template taken from the arguments; getOrderBean copies its name, order number, sub
     * code and community id into each new form item.
     */
    private WorkOrderBean bean;
    /**
     * Set by the first non-empty speech result so that the commit tip line is added only once; it
     * is also passed to the generateOrder tracking call.
     */
    private boolean isInit = false;
    /**
     * Keeps the generateOrder tracking event to one send per fragment instance.
     */
    private boolean isGenerateOrderEventSent = false;
    /**
     * Last speech chunk appended to the form. On commit, endsWith on this value reports whether
     * the content still ends with voice input; while it is "" endsWith is always true.
     */
    private String lastTimeVoiceInputForReportContent = "";

    @Override
    protected void initData() {
        // With arguments, the chat list is seeded with the request text as a type 1 item; without
        // them, the parent's initial data is used instead.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (WorkOrderBean) bundle.getSerializable("bean");
            datas.add(getTextBean(bean.getContent(), 1));
        } else {
            super.initData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Delayed by 1 s so the type prompt follows the first message; fragmentIsAlive drops it if
        // the fragment has gone in the meantime.
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppUtils.fragmentIsAlive(mFragment)) return;
                mAdapter.add(getTextBean(getString(R.string.voice_assistant_type_tip, bean.getName()), 2));
            }
        }, 1000);

        // Button commit path: isVoice is false so tracking can tell it apart from a spoken commit,
        // and handleCommit reads files and content itself from the form holder and adapter.
        mAdapter.setCommitListener(new AssistantAdapter.OnCommitActionListener() {
            @Override
            public void onCommit(List<String> files, String desc) {
                handleCommit(false);
            }
        });
    }

    /**
     * 显示下面的布局
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowReportItemEvent event) {
        // The form is added only when nothing is laid out at position 2. The check is repeated
        // after 1.1 s, which is later than the 1 s type prompt, so the prompt is placed first and
        // a second press within the delay does not add another form.
        if (rvContent.getLayoutManager().findViewByPosition(2) == null) {
            rvContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppUtils.fragmentIsAlive(mFragment)) return;
                    if (rvContent.getLayoutManager().findViewByPosition(2) == null) {
                        mAdapter.add(getOrderBean(""));
                    }
                }
            }, 1100);
        }
    }

    /**
     * 拍照事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseImageEvent event) {
        // The photo result is handed on only when the holder at position 2 is an OrderHolder;
        // otherwise it is dropped.
        RecyclerView.ViewHolder holder = rvContent.findViewHolderForAdapterPosition(2);
        if (holder != null && holder instanceof AssistantAdapter.OrderHolder) {
            ((AssistantAdapter.OrderHolder) holder).updateImage(event.requestCode, event.resultCode, event.data);
        }
    }

    /**
     * 服务请求的文字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpeechDoneEvent event) {
        // Empty recognition results are ignored, so they neither add text nor trigger the one-time
        // commit tip.
        if (!TextUtils.isEmpty(event.text)) {
            initPhotoView(event.text);
        }
    }

    /**
     * 语音指令提交
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommitEvent event) {
        handleCommit(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReportContentBeforeTextChangedEvent event) {
        // Fires the first time the content field is about to change while still empty.
        if (!isGenerateOrderEventSent && event.currentText.isEmpty()) {
            VoiceAssistanceEventTrackUtils.generateOrder(bean.getName(), bean.getSubCode(), isInit);
            isGenerateOrderEventSent = true;
        }
    }

    /**
     * 获取下面的数据
     */
    public WorkOrderBean getOrderBean(String content) {
        // This local bean shadows the field; this.bean is the template the values are copied from,
        // and the new item gets the fixed type 3.
        WorkOrderBean bean = new WorkOrderBean();
        bean.setContent(content);
        bean.setName(this.bean.getName());
        bean.setOrderNumber(this.bean.getOrderNumber());
        bean.setSubCode(this.bean.getSubCode());
        bean.setSubCommunityId(this.bean.getSubCommunityId());
        bean.setType(3);
        return bean;
    }

    /**
     * 语音识别的文字
     */
    private void initPhotoView(String value) {
        // Only the first speech result schedules the commit tip, again delayed by 1 s and guarded
        // against a dead fragment.
        if (!isInit) {
            isInit = true;
            rvContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppUtils.fragmentIsAlive(mFragment)) return;
                    mAdapter.add(getTextBean(getString(R.string.voice_assistant_service_commit_tip, DataConstants.getCurrentUser().getNickname()), 2));
                }
            }, 1000);
        }
        View view = rvContent.getLayoutManager().findViewByPosition(2);
        // If the form is not laid out, the text is dropped and lastTimeVoiceInputForReportContent
        // keeps its old value.
        if (view == null) return;
        final EditText editText = view.findViewById(R.id.et_service_content);
        String content = editText.getText().toString();
        // New speech is appended to existing text, e.g. "abc" then "de" gives "abcde". Reaching
        // 1000 characters only shows a toast; the full text is still set.
        if (!TextUtils.isEmpty(content)) {
            content = content + value;
            if (content.length() >= 1000) {
                ToastUtil.show(mContext.getString(R.string.voice_assistant_max_desc_length));
            }
        } else {
            content = value;
        }
        editText.setText(content);
        // Moves the caret to the end so that typing continues after the appended text.
        editText.setSelection(editText.getText().length());

        this.lastTimeVoiceInputForReportContent = value;
    }

    private void handleCommit(final boolean isVoice) {
        final List<String> files;
        // Files come from the form holder and are null when it is not laid out, which makes
        // hasImages false.
        RecyclerView.ViewHolder orderHolder = rvContent.findViewHolderForAdapterPosition(2);
        if (orderHolder != null && orderHolder instanceof AssistantAdapter.OrderHolder) {
            files = ((AssistantAdapter.OrderHolder) orderHolder).getSelectedFiles();
        } else {
            files = null;
        }
        final boolean hasImages = files != null && files.size() > 0;

        final WorkOrderBean bean = mAdapter.getOrderBean();
        // Rejects a null order or empty content first; then, for example, "abcd" (4 chars) is
        // refused and "abcde" is accepted.
        if (bean == null || TextUtils.isEmpty(bean.getContent())) {
            Toast.makeText(getContext(), getString(R.string.voice_assistant_commit_no_content), Toast.LENGTH_SHORT).show();
            return;
        } else {
            //服务发送要求至少5个字，包括5个字
            if (bean.getContent().length() < 5) {
                Toast.makeText(getContext(), getString(R.string.voice_assistant_commit_content_not_enough), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The progress dialog stays up while commitOrder runs asynchronously; each callback
        // cancels it on its own path.
        ProgressDialogUtils.showProgress(getContext());
        VoiceAssistantBusiness.getInstance().commitOrder(bean, files, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // Tracking is recorded before the rvContent check, so it is sent even when the
                // view has already been torn down.
                VoiceAssistanceEventTrackUtils.submitNow(
                        bean.getName(),
                        bean.getSubCode(),
                        bean.getContent().endsWith(lastTimeVoiceInputForReportContent),
                        isVoice,
                        hasImages,
                        true);

                // A null rvContent means the view is gone, so no popup is shown.
                if (rvContent == null) return;
                CommitSuccessPopup popup = new CommitSuccessPopup(mActivity);
                popup.show();
                ProgressDialogUtils.cancelProgress();
                NoticeCheckUtil.check(mContext, 4);
            }

            @Override
            public void onFailure(String code, final String message) {
                VoiceAssistanceEventTrackUtils.submitNow(
                        bean.getName(),
                        bean.getSubCode(),
                        bean.getContent().endsWith(lastTimeVoiceInputForReportContent),
                        isVoice,
                        hasImages,
                        false);

                if (rvContent == null) return;
                // The failure UI is posted to rvContent, which puts it on the main thread whatever
                // thread the callback runs on.
                rvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "提交失败", Toast.LENGTH_LONG).show();
                        ProgressDialogUtils.cancelProgress();
                    }
                });
            }
        });
    }
}
