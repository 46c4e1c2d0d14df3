/*
 * Collects a tag name from a text field and passes it to an OnTagSetListener once it passes
 * validation. All three constructors run init, which sets up a window with no title and a
 * transparent background, inflates the input layout and wires the two buttons. The confirm button
 * trims the input and checks, in order, that it is non-empty, at least two characters long and
 * free of the listed punctuation. The first failing check shows a toast and leaves the dialog
 * open. Only a passing tag reaches setTag, after which the dialog dismisses.
 */
package com.belvabex.neighbours.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.neighbours.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectTagDialog extends Dialog {



    public interface OnTagSetListener{
        void setTag(String tag);
    }

    /**
     * Read by the confirm handler only after the entered tag has passed every check.
     */
    OnTagSetListener onTagSetListener;

    public OnTagSetListener getOnTagSetListener() {
        return onTagSetListener;
    }

    public void setOnTagSetListener(OnTagSetListener onTagSetListener) {
        this.onTagSetListener = onTagSetListener;
    }

    public SelectTagDialog(Context context) {
        super(context);
        init();
    }


    public SelectTagDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected SelectTagDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    /**
     * 初始化
     */
    private void init(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if(window != null){
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        //设置点击空白处是否可以关闭
        setCanceledOnTouchOutside(true);


        setContentView(R.layout.neighbours_input_tag);

        final EditText editTagName = findViewById(R.id.edit_tag_name);
        TextView sureBtn = findViewById(R.id.sure_btn);
        TextView cancelBtn = findViewById(R.id.cancel_btn);

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as empty, and "  ab " is
                // measured as "ab", length 2, which passes the length check.
                String tag = editTagName.getText().toString().trim();
                if(TextUtils.isEmpty(tag)){
                    ToastUtil.show("请输入标签");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A single character such as "a" is rejected here, and the dialog stays open for
                // another try.
                if(tag.length() < 2){
                    ToastUtil.show("标签长度应为2到4个字");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A character class of ASCII and full-width punctuation; find() matches anywhere
                // in the string, so a single such character rejects the whole tag, e.g. "a#b".
                String regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(tag);
                if(m.find()){
                    ToastUtil.show("标签中不能含有特殊字符");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                onTagSetListener.setTag(tag);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Cancel closes without calling the listener, so the caller gets no tag.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }



}
