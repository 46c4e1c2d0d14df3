// Stand-in for ZlwAudioRecorder (com.github.zhaolewei, not served): the recorder. No microphone is
// used here: start and stop change the state, and a stop after a start delivers, as the recorder
// does, a WAV file in the record directory, which holds no sound since nothing was captured.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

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

    /**
     * Does nothing here; the library needs this call before recording and keeps the Application
     * for the recorder.
     */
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
        boolean wasRecording = state == RecordHelper.RecordState.RECORDING;
        state = RecordHelper.RecordState.IDLE;
        if (wasRecording && recordDir != null && recordResultListener != null) {
            // Always a header-only WAV named by the current time, whatever changeFormat set; the
            // real recorder writes the captured audio in the chosen format.
            File file = new File(recordDir, "record_" + System.currentTimeMillis() + ".wav");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(silentWav());
            } catch (IOException e) {
                return;
            }
            recordResultListener.onResult(file);
        }
    }

    /** The 44-byte header of a 16 kHz, 16-bit mono WAV with no samples. */
    private static byte[] silentWav() {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(0);
        return header.array();
    }

    public RecordHelper.RecordState getState() {
        return state;
    }
}
