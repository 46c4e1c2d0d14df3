// Stand-in for ZlwAudioRecorder (com.github.zhaolewei, not served): recording settings.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {

    public enum RecordFormat {
        /**
         * Only WAV is declared in this stub; the library's RecordFormat also offers MP3 and PCM.
         */
        WAV
    }
}
