/*
 * Builds a pass code as a QR bitmap from the token plus the current time, and keeps a long
 * connection whose server messages either redraw the code or open a result page. The constructor
 * opens the connection at once, and releaseConnection hands that same connection back to the
 * manager. Messages with business code 2 redraw the code. The phone beeps and vibrates first when
 * the body's refresh flag is 1. Business code 1 carries a scan result, which is routed by its type
 * to one of three result activities, or redraws the code when its status is not the success value.
 */
package com.belvabex.xflc.main.scan;

import android.graphics.Bitmap;
import android.os.Bundle;

import cn.com.uama.longconnmanager.LMLongConnManager;
import cn.com.uama.longconnmanager.WSConnection;
import cn.com.uama.longconnmanager.WSMessage;
import cn.com.uama.longconnmanager.WSMessageCode;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.QRCodeUtils;
import com.belvabex.lib.EncodingHandler;
import com.belvabex.xflc.main.scan.bean.QRCodeRefresh;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

public class QRCodePresenter extends QRCodeContract.Presenter {
    private WSConnection wsConnection;
    private String token;
    /**
     * Status a message must carry before its body is parsed; any other status, including null,
     * counts as failure.
     */
    private final String SUCCESS_STATUS = "100";

    public QRCodePresenter(String token) {
        this.token = token;
        // Order matters: token is assigned first because the connection is opened with it.
        establishLongConnection();
    }

    @Override
    void buildUpQRCode() {
        //基于时间戳生成二维码
        long time = System.currentTimeMillis();
        //固定url固定参数
        String url = "scantype=4&class=1&token=" + token +
                //数据随时间变化
                "&time=" + time;
        //加密
        String encryption = QRCodeUtils.encrypt(url);

        // The encrypted string is what gets encoded, not the plain parameters. Because the
        // millisecond time is part of it, every call yields a different code; for example, time
        // 12345 ends the plain string with &time=12345.
        Bitmap bitmap = null;
        try {
            // The bitmap is sized from the pass_code_size dimension and drawn without a margin.
            bitmap = EncodingHandler.createQRCodeNoMargin(encryption, mContext.getResources().getDimensionPixelSize(R.dimen.pass_code_size));
            // The view is updated only when a bitmap comes back; a WriterException leaves the
            // previous code on screen and only prints the trace.
            if (bitmap != null) {
                getView().refreshQRCode(bitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    void establishLongConnection() {

        // Only onMessage is overridden here; every message arriving on the connection passes
        // through it.
        WSConnection.SimpleWSListener listener = new WSConnection.SimpleWSListener() {

            @Override
            public void onMessage(WSConnection connection, WSMessage<String> msg) {
                WSMessageCode code = WSMessageCode.parse(msg.getCode());

                // Codes that parse to null are ignored, so such messages neither redraw the code
                // nor navigate.
                if (code == null) {
                    return;
                }

                code.getBusinessType();
                int businessCode = code.getBusinessCode();
                code.getMessageType();
                // Business code 1 is handled as a scan result and 2 as a refresh; any other value
                // is ignored.
                if (businessCode == 1) {
                    qRCodeResult(connection, msg);
                } else if (businessCode == 2) {
                    qRCodeRefresh(connection, msg);
                }
            }
        };

        //initConnection
        wsConnection = LMLongConnManager.newConnection("http://longconn.example:6666", token, listener);
    }

    /**
     * Hands back the connection stored by establishLongConnection.
     */
    @Override
    void releaseConnection() {
        LMLongConnManager.releaseConnection(wsConnection);
    }

    /**
     * 二维码刷新
     */
    private void qRCodeRefresh(WSConnection wsConnection, WSMessage<String> msg) {
        // Non-success refresh messages are dropped. With success the code is always rebuilt, and
        // the beep and vibration come first only when refresh equals 1.
        if (SUCCESS_STATUS.equals(msg.getStatus())) {
            QRCodeRefresh qRCodeRefresh = wsConnection.parseBody(msg.getBody(), QRCodeRefresh.class);
            if (qRCodeRefresh.getRefresh() == 1) {
                getView().playBeepSoundAndVibrate();
                buildUpQRCode();
            } else {
                buildUpQRCode();
            }
        }
    }

    /**
     * 二维码结果
     */
    private void qRCodeResult(WSConnection wsConnection, WSMessage<String> msg) {
        // A failed result rebuilds the code so that a fresh one replaces the code that was
        // scanned.
        if (!SUCCESS_STATUS.equals(msg.getStatus())) {
            //二维码不能识别
            buildUpQRCode();
        } else {
            //跳转到二维码结果页
            QRCodeResult result = wsConnection.parseBody(msg.getBody(), QRCodeResult.class);
            // A null body does nothing. The whole result travels under the data key, which each
            // result activity reads back. Types other than 1, 2 and 3 open no page.
            if (result != null) {
                int type = result.getType();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", result);
                if (type == 1) {
                    //社区活动
                    ArouterUtils.startActivity("/uama_main/QRCodeResultActivity", bundle);
                } else if (type == 2) {
                    //快递
                    ArouterUtils.startActivity("/uama_main/QRCodeResultExpressActivity", bundle);
                } else if (type == 3) {
                    //物品寄存
                    ArouterUtils.startActivity("/uama_main/QRCodeResultDepositActivity", bundle);
                }

            }
        }
    }
}
