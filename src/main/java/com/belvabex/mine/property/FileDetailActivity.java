/*
 * Shows one file passed in through the intent extra "fileInfo", downloads it into a fixed folder
 * on external storage, and opens it in another app once it is on disk. initialized fills the
 * screen and wires a DownLoadUtils listener whose callbacks switch between a download button and a
 * progress row. When a download completes, the file's id goes into the preference list of finished
 * downloads and a FileDownOKEvent is posted. The list screen uses that event to mark the row. The
 * isDownloading flag is shared by the title back button, the system back key and the cancel icon,
 * so leaving mid-download always asks for confirmation first.
 */
package com.belvabex.mine.property;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braberel.uamautil.permission.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.DownLoadUtils;
import com.belvabex.common.utils.FileFormatUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.bean.FileInfo;
import com.belvabex.mine.events.FileDownOKEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileDetailActivity extends BaseActivity {

    @BindView(R2.id.title_file_detail)
    TitleBar titleFileDetail;
    @BindView(R2.id.iv_file)
    ImageView ivFile;
    @BindView(R2.id.tv_file_name)
    TextView tvFileName;
    @BindView(R2.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R2.id.tv_file_can_not_open)
    TextView tvFileCanNotOpen;
    @BindView(R2.id.btn_download)
    Button btnDownload;
    @BindView(R2.id.tv_load_progress)
    TextView tvLoadProgress;
    @BindView(R2.id.pb_file)
    ProgressBar pbFile;
    @BindView(R2.id.lv_download_progress)
    LinearLayout lvDownloadProgress;

    /**
     * The file shown here; its downLoadOk flag decides whether tapping the button opens the local
     * copy or starts a download.
     */
    private FileInfo fileInfo;
    /**
     * Folder on external storage that holds every downloaded file; onViewClicked creates it just
     * before a download if it is missing.
     */
    String downDir = Environment.getExternalStorageDirectory() + File.separator + Constants.Property_Download_Path;
    DownLoadUtils downLoadFile;
    /**
     * True from the moment downLoad() is called until completion, failure or a confirmed cancel;
     * both back paths read it to decide whether to ask before leaving.
     */
    private boolean isDownloading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_detail;
    }

    @Override
    protected void initialized() {
        fileInfo = (FileInfo) getIntent().getSerializableExtra("fileInfo");
        // With no extra the method returns before the downloader is built, so downLoadFile stays
        // null, which is why the back handlers null-check it.
        if (fileInfo == null) {
            return;
        }
        // The target path comes from createFileName, the same path used for the existence check
        // below and by openFile, so all three agree on where the file lives.
        downLoadFile = new DownLoadUtils(this, fileInfo.getProfilePath(), createFileName(), 1);
        // A stored "downloaded" flag is trusted only if the file is still on disk; if the user
        // deleted it, the flag is cleared and the screen offers the download again.
        if (fileInfo.isDownLoadOk()) {
            if (!new File(createFileName()).exists()) {
                fileInfo.setDownLoadOk(false);
            }
        }

        titleFileDetail.customStyleWithLeft(this, fileInfo.getProfileName(), R.drawable.common_back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed: while downloading, leaving needs confirmation and
                // cancels the transfer first; otherwise the screen closes at once.
                if (isDownloading) {
                    TipAlertDialog.showTip(FileDetailActivity.this, getString(R.string.confirm), getString(R.string.cancel), getString(R.string.file_download_cancel_tip),
                            new SuccessListener() {
                                @Override
                                public void success() {
                                    if (downLoadFile != null) {
                                        downLoadFile.cancel();
                                    }
                                    finish();
                                }
                            });
                }else{
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivFile.setBackground(ContextCompat.getDrawable(FileDetailActivity.this, getFileIcon(FileFormatUtils.getFileFormat(fileInfo.getProfileName()))));
        tvFileName.setText(fileInfo.getProfileName());
        tvFileSize.setText(FileFormatUtils.getFileSize(fileInfo.getProfileSize()));
        // The two states differ only in texts: a downloaded file offers to open in another app,
        // otherwise the button shows the size to download.
        if (fileInfo.isDownLoadOk()) {
            tvFileCanNotOpen.setText(R.string.file_can_not_open_tip);
            btnDownload.setText(R.string.file_open_by_other_app);
        } else {
            tvFileCanNotOpen.setText(R.string.file_can_not_open_online_tip);
            btnDownload.setText(String.format(getString(R.string.property_download_size), FileFormatUtils.getFileSize(fileInfo.getProfileSize())));
        }
        downLoadFile.setOnDownLoadListener(new DownLoadUtils.DownLoadListener() {
            @Override
            public void getProgress(int prog) {
                // prog is written straight into the progress bar and the "downloading" text, so it
                // is expected on the bar's scale.
                pbFile.setProgress(prog);
                tvLoadProgress.setText(String.format(getString(R.string.property_downloading), String.valueOf(prog)));
            }

            @Override
            public void onComplete() {
                tvFileCanNotOpen.setText(R.string.file_can_not_open_tip);
                btnDownload.setText(R.string.file_open_by_other_app);
                // Setting the flag here makes the next tap on the button open the file instead of
                // downloading it again.
                fileInfo.setDownLoadOk(true);
                lvDownloadProgress.setVisibility(View.GONE);
                btnDownload.setVisibility(View.VISIBLE);
                // The id is appended to the persisted list so the list screen can mark this file
                // as downloaded after its next refresh.
                List<String> downLoadIds = PreferenceUtils.getDownloadOkFile();
                downLoadIds.add(fileInfo.getId());
                PreferenceUtils.putDownloadOkFile(new Gson().toJson(downLoadIds));
                isDownloading = false;
                // The list screen subscribes to this event and marks the row it last opened, so
                // the mark shows without a refresh.
                EventBus.getDefault().post(new FileDownOKEvent());
            }

            @Override
            public void onFailure() {
                // Failure leaves downLoadOk false and the id out of the stored list (it was
                // removed when the download began), so the next tap retries the download.
                lvDownloadProgress.setVisibility(View.GONE);
                btnDownload.setVisibility(View.VISIBLE);
                btnDownload.setText(R.string.property_download_fail_restart);
                tvFileCanNotOpen.setText(R.string.property_download_fail);
                isDownloading = false;
            }
        });
    }

    @OnClick({R2.id.btn_download, R2.id.iv_file_download_cancel})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_download) {
            // Both opening and downloading run only after the write-storage permission is granted;
            // without it nothing happens on the tap.
            PermissionUtils.checkPermission(mContext, "App下载文件需要读写权限", new com.braberel.uamautil.listener.SuccessListener() {
                @Override
                public void success() {
                    if (fileInfo.isDownLoadOk()) {
                        openFile(createFileName());
                    } else {
                        lvDownloadProgress.setVisibility(View.VISIBLE);
                        btnDownload.setVisibility(View.GONE);
                        // mkdirs also creates missing parent folders; its result is not checked,
                        // so a failure surfaces later through the downloader.
                        if (!new File(downDir).exists()) {
                            new File(downDir).mkdirs();
                        }
                        // The id is dropped before downloading so an interrupted or failed
                        // transfer is never left recorded as finished.
                        List<String> downLoadIds = PreferenceUtils.getDownloadOkFile();
                        downLoadIds.remove(fileInfo.getId());
                        PreferenceUtils.putDownloadOkFile(new Gson().toJson(downLoadIds));
                        isDownloading = true;
                        downLoadFile.downLoad();
                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (viewId == R.id.iv_file_download_cancel) {
            TipAlertDialog.showTip(this, getString(R.string.confirm), getString(R.string.cancel), getString(R.string.file_download_cancel_tip),
                    new SuccessListener() {
                        @Override
                        public void success() {
                            // A confirmed cancel restores the same "download with size" state the
                            // screen starts in, so the next tap starts a fresh download.
                            btnDownload.setText(String.format(getString(R.string.property_download_size), FileFormatUtils.getFileSize(fileInfo.getProfileSize())));
                            lvDownloadProgress.setVisibility(View.GONE);
                            btnDownload.setVisibility(View.VISIBLE);
                            isDownloading = false;
                            downLoadFile.cancel();
                        }
                    });
        }

    }

    // Format codes from FileFormatUtils.getFileFormat: 1 word, 2 picture, 3 ppt, 4 excel, 5 pdf
    private int getFileIcon(int fileFormat) {
        if (fileFormat == 2) {
            return R.mipmap.pic_icon_80;
        } else if (fileFormat == 1) {
            return R.mipmap.word_icon_80;
        } else if (fileFormat == 3) {
            return R.mipmap.ppt_icon_80;
        } else if (fileFormat == 4) {
            return R.mipmap.excel_icon_80;
        } else if (fileFormat == 5) {
            return R.mipmap.pdf_icon_80;
        }
        // Any format code other than 1 to 5 gets the generic icon.
        return R.mipmap.unknown_icon_80;
    }

    private String createFileName() {
        // The id prefix keeps files with the same name from different records apart, and
        // separators become '_' so the name stays one path segment. For id "42" and name "a/b.pdf"
        // the result is downDir + "/42a_b.pdf".
        String name = fileInfo.getId().concat(fileInfo.getProfileName()).replace(File.separatorChar, '_');
        return downDir + File.separator + name;
    }

    private void openFile(String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = FileFormatUtils.getMIMEType(file.getPath());
        Uri uri;
        // Before Android N a plain file URI is passed; from N on, file URIs shared with other apps
        // are refused, so a FileProvider content URI with a read grant is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            // The authority must match a provider declared in the manifest under this package name
            // plus ".commonFileProvider", or getUriForFile fails.
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".commonFileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, type);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Unlike the title button, this path calls finish itself instead of super, so the
        // confirmation dialog is the only way out while downloading.
        if (!isDownloading) {
            finish();
        }else{
            TipAlertDialog.showTip(FileDetailActivity.this, getString(R.string.confirm), getString(R.string.cancel), getString(R.string.file_download_cancel_tip),
                    new SuccessListener() {
                        @Override
                        public void success() {
                            if (downLoadFile != null) {
                                downLoadFile.cancel();
                            }
                            finish();
                        }
                    });
        }
    }
}
