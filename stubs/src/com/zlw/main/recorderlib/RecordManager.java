// Stand-in for ZlwAudioRecorder (com.github.zhaolewei, not served): the recorder. No microphone is
// used here: start and stop change the state, and since nothing is recorded no result is delivered.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

public class RecordManager {

    private static RecordManager instance;

    private RecordConfig.RecordFormat format;
    private String recordDir;
    private RecordResultListener recordResultListener;
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;

    private RecordManager() {
    }

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    public void init(Application application, boolean showLog) {
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordResultListener(RecordResultListener recordResultListener) {
        this.recordResultListener = recordResultListener;
    }

    public void start() {
        state = RecordHelper.RecordState.RECORDING;
    }

    public void stop() {
        state = RecordHelper.RecordState.IDLE;
    }

    public RecordHelper.RecordState getState() {
        return state;
    }
}
