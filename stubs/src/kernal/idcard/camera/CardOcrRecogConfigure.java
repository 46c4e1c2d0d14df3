// Stand-in for the Kernal ID-card OCR SDK (local vendor SDK, not available): recognition settings,
// kept but used by nothing here.
package kernal.idcard.camera;

import android.content.Context;

import com.kernal.passportreader.sdk.utils.DefaultPicSavePath;

public class CardOcrRecogConfigure {

    private static CardOcrRecogConfigure instance;

    private int nMainId;
    private int nCropType;
    private boolean saveCut;
    private boolean saveFullPic;
    private DefaultPicSavePath savePath;

    public static synchronized CardOcrRecogConfigure getInstance() {
        if (instance == null) {
            instance = new CardOcrRecogConfigure();
        }
        return instance;
    }

    public CardOcrRecogConfigure initLanguage(Context context) {
        return this;
    }

    /** The card type to read. */
    public CardOcrRecogConfigure setnMainId(int nMainId) {
        this.nMainId = nMainId;
        return this;
    }

    public CardOcrRecogConfigure setnCropType(int nCropType) {
        this.nCropType = nCropType;
        return this;
    }

    public CardOcrRecogConfigure setSaveCut(boolean saveCut) {
        this.saveCut = saveCut;
        return this;
    }

    public CardOcrRecogConfigure setSaveFullPic(boolean saveFullPic) {
        this.saveFullPic = saveFullPic;
        return this;
    }

    public void setSavePath(DefaultPicSavePath savePath) {
        this.savePath = savePath;
    }
}
