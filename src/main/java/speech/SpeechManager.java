/*
 * Wraps a cloud speech-recognition SDK behind one shared instance that records dictation and
 * returns the recognized text as a single string. The call order is init, then startSpeech and
 * stopSpeech, then clear. init sets the context and the audio directory, which fix the file paths.
 * startSpeech builds the recognizer on first use from those paths and forwards its callbacks to a
 * SpeechListener. clear destroys the recognizer and deletes the recorded audio files.
 */
package speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.belvabex.common.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import speech.util.JsonParser;

/**
 * 语音识别管理类
 */

public class SpeechManager {

    private static final String TAG = "SpeechManager";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and never needs
     * locking.
     */
    private static volatile SpeechManager mInstance = new SpeechManager();

    private Context mContext;
    private SpeechRecognizer speechRecognizer;
    private String mAudioDir;
    private String mSourcePath;
    private String mTargetPath;


    private SpeechManager() {
    }

    /**
     * Must run before startSpeech, because getRecognizer reads mContext and mSourcePath, which are
     * set only here or in setAudioDir.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mAudioDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "uama";
        initPath(mAudioDir);
        // The SDK utility is registered here, before any recognizer can be created in startSpeech.
        SpeechUtility.createUtility(context, "appid=" + "YOUR_APP_ID");
    }

    /**
     * Receives callbacks forwarded from the recognizer; the listener passed to startSpeech may be
     * null, and then every callback is skipped.
     */
    public interface SpeechListener {
        /**
         * 音量改变
         */
        void onVolumeChanged(int volume, byte[] data);

        /**
         * 开始说话
         */
        void onBeginOfSpeech();

        /**
         * 结束说话
         */
        void onEndOfSpeech();

        /**
         * 语音识别出错
         *
         * @param errorCode
         * @param errorDescription
         */
        void onError(int errorCode, String errorDescription);

        /**
         * 语音识别结果
         *
         * @param retval 解析后的结果
         */
        void onResult(String retval);
    }

    public interface ConvertListener {
        void onSuccess(File file);

        void onFailed(Exception e);
    }

    public static SpeechManager getInstance() {
        return mInstance;
    }

    /**
     * The recognizer is created only once and then reused, so later changes to the audio directory
     * take effect only after clear resets it.
     */
    public void startSpeech(final SpeechListener listener) {
        if (speechRecognizer == null) {
            speechRecognizer = getRecognizer();
        }

        speechRecognizer.startListening(new RecognizerListener() {
            // These buffers live in the per-call listener, so each startSpeech session begins with
            // empty results.
            String descContent = "";
            List<String> mResults = new ArrayList<>();

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
                if (listener != null) {
                    listener.onVolumeChanged(volume, data);
                }
            }

            @Override
            public void onBeginOfSpeech() {
                if (listener != null) {
                    listener.onBeginOfSpeech();
                }
            }

            @Override
            public void onEndOfSpeech() {
                if (listener != null) {
                    listener.onEndOfSpeech();
                }
            }

            // Partial results pile up in order; only the segment flagged last triggers one
            // combined delivery.
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                connectResults(results);
                if (isLast) {
                    setData();
                }
            }

            @Override
            public void onError(SpeechError error) {
                if (listener != null) {
                    listener.onError(error.getErrorCode(), error.getErrorDescription());
                }
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }

            // Joins the segments in arrival order, for example "你好" and "世界" become "你好世界". An
            // empty total suppresses onResult entirely.
            private void setData() {
                StringBuffer resultBuffer = new StringBuffer();
                for (int i = 0; i < mResults.size(); i++) {
                    resultBuffer.append(mResults.get(i));
                }
                descContent += resultBuffer.toString();
                if (listener != null && !TextUtils.isEmpty(descContent)) {
                    listener.onResult(descContent);
                }
            }

            // The text is extracted by JsonParser; a JSON failure only prints a trace, and the
            // text is still appended.
            private void connectResults(RecognizerResult results) {
                String text = JsonParser.parseIatResult(results.getResultString());
                String sn = null;
                try {
                    JSONObject resultJson = new JSONObject(results.getResultString());
                    sn = resultJson.optString("sn");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // sn 未使用，每段结果都追加
                mResults.add(text);
            }
        });
    }

    /**
     * Does nothing if startSpeech has never created a recognizer.
     */
    public void stopSpeech() {
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
    }

    /**
     * Setting the field to null makes the next startSpeech build a fresh recognizer that uses the
     * current paths.
     */
    public void clear() {
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }

        clearAudio();
    }

    private SpeechRecognizer getRecognizer() {
        SpeechRecognizer recognizer = SpeechRecognizer.createRecognizer(mContext, null);
        // 清空参数
        recognizer.setParameter("params", null);
        // 设置识别引擎
        recognizer.setParameter("engine_type", "cloud");
        recognizer.setParameter("domain", "iat");
        // 设置语言
        recognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        recognizer.setParameter("accent", "mandarin ");
        // 设置音频保存路径
        recognizer.setParameter("audio_format", "wav");
        // The session audio is saved to the source.wav path, which is fixed when the recognizer is
        // created.
        recognizer.setParameter("asr_audio_path", mSourcePath);
        recognizer.setParameter("vad_eos", "4000");
        return recognizer;
    }

    /**
     * The new directory is created, and its paths are used by recognizers built after this call.
     */
    public void setAudioDir(String dirPath) {
        mAudioDir = dirPath;
        initPath(mAudioDir);
    }

    public void clearAudio() {
        FileUtil.deleteFile(mSourcePath);
        FileUtil.deleteFile(mTargetPath);
    }

    /**
     * Given "/a/uama", this yields "/a/uama/source.wav" and "/a/uama/target.wav".
     */
    private void initPath(String dirPath) {
        FileUtil.mkDir(dirPath);
        mSourcePath = dirPath + File.separator + "source.wav";
        mTargetPath = dirPath + File.separator + "target.wav";
    }
}
