/*
 * Shows an app upgrade prompt and downloads and installs the new APK. The caller passes an
 * UpgradeInfoItem through setUpgradeInfo, which fills in the description and decides whether the
 * close button shows. Tapping update starts a DownloadHelper download, and its listener drives the
 * progress row and calls AppUtils.installApk when the download completes. The downloading flag is
 * shared by the click handler, the listener and the close button, which asks for confirmation and
 * cancels the download while the flag is true. Each dismiss records the version code from
 * StaticResourceManager in PreferenceUtil.
 */
package com.telvavan.renvalor.main.dialog;

import app.dialog.BaseDialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DownloadHelper;
import app.util.ToastHelper;
import app.util.FileUtils;
import app.util.ViewClickUtils;
import app.util.PreferenceUtil;
import app.util.AppUtils;

import butterknife.BindView;

import app.config2.StaticResourceManager;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.bean.UpgradeInfoItem;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;

import app.listener.OnViewClickListener;

public class UpgradeDialog extends BaseDialog implements OnViewClickListener<View> {

    @BindView(R.id.tv_update_now)
    public TextView tvUpdateNow;

    @BindView(R.id.tv_update_desc)
    public TextView tvUpdateDesc;

    @BindView(R.id.tv_progress)
    public TextView tvProgress;

    @BindView(R.id.progress_bar_download)
    public ProgressBar progressBarDownload;

    @BindView(R.id.ll_download_progress)
    public LinearLayout llDownloadProgress;

    @BindView(R.id.iv_close)
    public ImageView ivClose;

    /**
     * Set to true when a download starts and back to false only in taskEnd; while true, closing
     * asks for confirmation and taskEnd handles results.
     */
    public boolean downloading;

    /**
     * Supplies the download URL, so it must be set before the update button is tapped.
     */
    public UpgradeInfoItem upgradeInfo;

    public UpgradeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Writes to tvUpdateDesc and ivClose, so call it only after the views are bound.
     */
    public void setUpgradeInfo(UpgradeInfoItem upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        // Literal backslash-n pairs become line breaks; for example, "Fixes\\nSpeed" shows as the
        // two lines Fixes and Speed.
        String desc = upgradeInfo.versionDesc.replace("\\n", "\n");
        tvUpdateDesc.setText(desc);
        // A versionState of 2 hides the close button, leaving update as the only button; any other
        // value shows it.
        if (this.upgradeInfo.versionState == 2) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_upgrade, parent, false);
    }

    @Override
    public void initViews() {
        // Starts in the idle state: update button shown, progress row hidden.
        tvUpdateNow.setVisibility(View.VISIBLE);
        llDownloadProgress.setVisibility(View.GONE);
        setCanceledOnTouchOutside(false);
        ViewClickUtils.setThrottledClick(tvUpdateNow, this);
        ViewClickUtils.setThrottledClick(ivClose, this);
    }

    @Override
    public void onViewClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.tv_update_now:
                //下载升级包
                //下载
                downloading = true;
                // The flag is set just before this call, so a close tap during the download takes
                // the confirmation path; the file is saved under FileUtils.getApkDir().
                DownloadHelper.getInstance().download(upgradeInfo.appUrl, FileUtils.getApkDir(), false, new DownloadListener1() {
                    @Override
                    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                        // Swaps the update button for the progress row, starting at 0 with a
                        // waiting label.
                        llDownloadProgress.setVisibility(View.VISIBLE);
                        progressBarDownload.setProgress(0);
                        tvProgress.setText("准备中...");
                        tvUpdateNow.setVisibility(View.GONE);
                    }

                    @Override
                    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

                    }

                    @Override
                    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                        // The percentage is truncated: 3,599,999 of 10,000,000 bytes gives
                        // 35.99999, shown as 35%.
                        int progress = (int) ((currentOffset / (double) totalLength) * 100);
                        progressBarDownload.setProgress(progress);
                        tvProgress.setText(progress + "%");
                    }

                    @Override
                    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                    }

                    @Override
                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause,
                                        @NonNull Listener1Assist.Listener1Model model) {
                        // Results are handled only while the flag is set; otherwise this callback
                        // leaves the UI untouched.
                        if (!downloading) {
                            return;
                        }
                        switch (cause) {
                            // A finished download goes straight to installing the downloaded file.
                            case COMPLETED:
                                //下载完毕安装
                                AppUtils.installApk(getContext(), task.getFile());
                                break;
                            // A busy duplicate task shows no message, but the reset below still
                            // runs.
                            case SAME_TASK_BUSY:
                                break;
                            default:
                                // Other causes show the exception's message when there is one,
                                // otherwise the generic download-failed string.
                                if (realCause != null) {
                                    ToastHelper.showShort(realCause.getLocalizedMessage());
                                } else {
                                    ToastHelper.showShortResource(R.string.dowload_apk_failed);
                                }
                                break;
                        }
                        // Each handled outcome returns to the idle state, so update can be tapped
                        // again.
                        downloading = false;
                        llDownloadProgress.setVisibility(View.GONE);
                        tvUpdateNow.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.iv_close:
                // While downloading, closing needs confirmation; confirming cancels through
                // DownloadHelper, then closes the confirmation and this dialog.
                if (downloading) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.setConfirmText(R.string.download_ing_cancel_tip);
                    confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            DownloadHelper.getInstance().cancel();
                            dialog.dismiss();
                            UpgradeDialog.this.dismiss();
                        }
                    });
                    confirmDialog.show();
                } else {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The version comes from StaticResourceManager, not the upgradeInfo field, and it is
        // written after each dismiss; when there is no item, nothing is written.
        UpgradeInfoItem upgradeInfo = StaticResourceManager.getInstance().getUpgradeInfoItem();
        if (upgradeInfo == null) {
            return;
        }
        // 记录已提示过的版本
        PreferenceUtil.getInstance().putInt("UPGRADE_SHOW_VERSION", upgradeInfo.versionCode);
    }
}
