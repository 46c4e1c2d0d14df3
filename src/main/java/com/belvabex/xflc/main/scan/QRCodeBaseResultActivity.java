/*
 * Base for pages that show a QR scan result. Each new result page posts QRCodeResultPage before it
 * registers itself, so earlier result pages and the QR page, which also receive the event, close
 * while the new page does not close itself. Later it receives the next page's event and closes.
 * Subclasses provide showView.
 */
package com.belvabex.xflc.main.scan;

import android.os.Bundle;

import butterknife.OnClick;

import com.braberel.R;
import com.belvabex.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二维码扫描结果页的基类。打开时发出QRCodeResultPage，关闭二维码页和之前打开的结果页；
 * 之后自己也接收这个事件，被下一个结果页关闭。
 */
public abstract class QRCodeBaseResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted before register: if the order were reversed, this page would receive its own
        // event and finish at once.
        EventBus.getDefault().post(new QRCodeEvent.QRCodeResultPage());
        EventBus.getDefault().register(this);
    }

    /**
     * 展示结果内容
     */
    public abstract void showView();

    @OnClick(R.id.close)
    public void finishPage() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultPageCallback(QRCodeEvent.QRCodeResultPage event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no further result event reaches a finished page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
