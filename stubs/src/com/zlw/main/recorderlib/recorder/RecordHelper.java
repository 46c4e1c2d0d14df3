// Stand-in for ZlwAudioRecorder (com.github.zhaolewei, not served): recorder states.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {

    public enum RecordState {
        /**
         * Only these two states are declared in this stub; the library's RecordState has further
         * states, such as PAUSE.
         */
        IDLE, RECORDING
    }
}
