/*
 * Turns a text view into a press-and-hold voice recording button backed by the shared
 * AudioRecordManager, and plays recorded files back. Touch events on the view start recording,
 * warn that releasing will cancel it, resume it and stop it. The recorder reports back through a
 * listener that drives a full-screen status popup and the view's text, and it hands each finished
 * file's path and duration to the RecordCallback. Playback toggles an anchor view's selected
 * state, and release stops playback and drops the activity and callback.
 */
package app.chat2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.FileUtils;
import app.util.Logger;
import app.util.PermissionRequest;
import app.util.ToastHelper;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;

import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.AudioRecordManager;
import com.lqr.audio.IAudioPlayListener;
import com.lqr.audio.IAudioRecordListener;

public class VoiceRecordHelper {

    /**
     * Context for the recorder singleton and the status popup; release sets it to null.
     */
    public BaseActivity activity;
    /**
     * Receives the path and duration of each finished recording; it is null after release, which
     * onFinish tolerates.
     */
    public RecordCallback callback;
    /**
     * Both the touch target for recording and the place where the recording state's text and
     * background are shown.
     */
    public TextView hintView;

    public VoiceRecordHelper(BaseActivity activity, RecordCallback callback, TextView hintView) {
        this.activity = activity;
        this.callback = callback;
        this.hintView = hintView;
        // Listeners are wired during construction, so hintView must already be non-null.
        setupVoiceRecord();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setupVoiceRecord() {
        AudioRecordManager.getInstance(activity).setMaxVoiceDuration(60);
        // 设置录音文件存储路径
        File folder = new File(FileUtils.getVoiceDir());
        // If the voice folder is missing and cannot be created, setup stops here. No touch or
        // record listener is attached, so pressing the view does nothing.
        if (!folder.exists() && !folder.mkdirs()) {
            ToastHelper.showShort("创建文件路径失败");
            return;
        }
        AudioRecordManager.getInstance(activity).setAudioSavePath(folder.getAbsolutePath());
        hintView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Logger.d("MoveMoveMoveMove", event.getAction());

                switch (event.getAction()) {
                    // Recording starts only if microphone permission is already held. Otherwise
                    // permission is requested, and both callbacks do nothing, so the user must
                    // press again after granting it.
                    case MotionEvent.ACTION_DOWN:
                        if (EasyPermissions.hasPermissions((Context) activity, new String[]{Manifest.permission.RECORD_AUDIO})) {
                            hintView.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                            hintView.setBackgroundResource(R.drawable.bg_chat_send_voice);
                            AudioRecordManager.getInstance(activity).startRecord();
                        } else {
                            PermissionRequest.PermissionBuilder.from(activity)
                                    .permissions(Manifest.permission.RECORD_AUDIO)
                                    .build()
                                    .requestPermissions(new PermissionRequest.SimpleCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError(Throwable t) {

                                        }
                                    });
                        }

                        break;
                    // Release and system cancel end the gesture the same way: restore the idle
                    // look, then stop the recorder and tear it down, in that order.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        hintView.setText(AppUtils.getString2(R.string.enable_speak));
                        hintView.setTextColor(AppUtils.getColor2(R.color.c_ffffff));
                        hintView.setBackgroundResource(R.drawable.bg_private_chat_send_message);
                        AudioRecordManager.getInstance(activity).stopRecord();
                        AudioRecordManager.getInstance(activity).destroyRecord();
                        break;
                    // Checked on every move, so sliding back inside the bounds returns to normal
                    // recording after a cancel warning.
                    case MotionEvent.ACTION_MOVE:
                        if (isTouchOutsideBounds(v, event)) {
                            AudioRecordManager.getInstance(activity).willCancelRecord();
                        } else {
                            AudioRecordManager.getInstance(activity).continueRecord();
                        }
                        break;
                    default:
                        return false;
                }
                // Consuming the down event keeps the move, up and cancel events of this gesture
                // coming to this listener.
                return true;
            }
        });

        // The popup and its three child views are held by this listener. initTipView creates them
        // and destroyTipView dismisses and clears them. The popup-dependent setters check popup
        // first, because initTipView skips the popup while the activity is finishing.
        AudioRecordManager.getInstance(activity).setAudioRecordListener(new IAudioRecordListener() {
            public PopupWindow popup;
            public ImageView imageView;
            public TextView descView;
            public TextView remainTimeView;

            @Override
            public void onStartRecord() {

            }

            @Override
            public void setCancelTipView() {
                // Shown while the finger is outside the bounds: a cancel icon and a warning line
                // in the popup, plus the release-to-cancel string on hintView, which is updated
                // even without a popup.
                if (popup != null) {
                    remainTimeView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.ic_volume_cancel);
                    descView.setVisibility(View.VISIBLE);
                    descView.setText("手指松开，取消发送");
                    descView.setBackgroundResource(R.drawable.bg_ccf34040_r14);
                }
                hintView.setText(AppUtils.getString2(R.string.relase_cancel));
                hintView.setTextColor(AppUtils.getColor2(R.color.c_text_main_color));
                hintView.setBackgroundResource(R.drawable.bg_chat_send_voice);

            }

            @Override
            public void setRecordingTipView() {
                // Returns to the normal recording look: the base volume icon, the slide-up hint
                // with its background cleared by resource 0, and the countdown hidden.
                if (popup != null) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.ic_volume_1);
                    descView.setVisibility(View.VISIBLE);
                    descView.setText("手指上滑，取消发送");
                    descView.setBackgroundResource(0);
                    remainTimeView.setVisibility(View.GONE);
                }
                hintView.setTextColor(AppUtils.getColor2(R.color.c_ffffff));
                hintView.setText(AppUtils.getString2(R.string.release_over));
            }

            @Override
            public void destroyTipView() {
                // Clearing the references lets the next initTipView inflate a fresh layout; a
                // second call with no popup does nothing.
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                    imageView = null;
                    descView = null;
                    remainTimeView = null;
                }
            }

            @Override
            public void initTipView() {
                // Inflates a new layout on each call and looks up the child views even when no
                // popup ends up shown.
                View view = View.inflate(activity, R.layout.pup_chat_record_state, null);
                imageView = view.findViewById(R.id.iv_record_state_img);
                descView = view.findViewById(R.id.tv_record_state_desc);
                remainTimeView = view.findViewById(R.id.tv_record_remain_time);
                if (activity != null && !activity.isFinishing()) {
                    popup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    popup.showAtLocation(hintView, Gravity.CENTER, 0, 0);
                    popup.setFocusable(true);
                    popup.setOutsideTouchable(false);
                    popup.setTouchable(false);
                }
            }

            @Override
            public void setAudioShortTipView() {
                // Only the icon and text change; visibility stays as the previous tip left it.
                if (popup != null) {
                    imageView.setImageResource(R.mipmap.ic_volume_wraning);
                    descView.setText("录音时间太短");
                }
            }

            @Override
            public void setTimeoutTipView(int v) {

                // v is shown as the remaining count, so 10 becomes the text "10", and the volume
                // icon is hidden while the count is visible.
                if (popup != null) {
                    imageView.setVisibility(View.GONE);
                    descView.setVisibility(View.VISIBLE);
                    descView.setText("手指上滑，取消发送");
                    descView.setBackgroundResource(0);
                    remainTimeView.setText(String.format("%s", v));
                    remainTimeView.setVisibility(View.VISIBLE);
                }
                hintView.setTextColor(AppUtils.getColor2(R.color.c_ffffff));
                hintView.setText(AppUtils.getString2(R.string.release_over));
            }

            @Override
            public void onFinish(Uri uri, int duration) {
                // The URI's path is used as a file path, so the recording reaches the callback
                // only if a file exists there; otherwise the user is asked to retry.
                File file = new File(uri.getPath());
                if (file.exists()) {
                    if (callback != null) callback.onRecorded(file.getPath(), duration);
                } else {
                    ToastHelper.showShort("录制异常，请重试");
                }
            }

            @Override
            public void onAudioDBChanged(int v) {
                // Integer division buckets the level in steps of five. Levels 0 to 4 give the
                // first icon, 12 gives bucket 2 and the third icon, and 35 or more falls to the
                // eighth. Levels -4 to -1 also divide to 0.
                switch (v / 5) {
                    case 0:
                        imageView.setImageResource(R.mipmap.ic_volume_1);
                        break;

                    case 1:
                        imageView.setImageResource(R.mipmap.ic_volume_2);
                        break;

                    case 2:
                        imageView.setImageResource(R.mipmap.ic_volume_3);
                        break;

                    case 3:
                        imageView.setImageResource(R.mipmap.ic_volume_4);
                        break;

                    case 4:
                        imageView.setImageResource(R.mipmap.ic_volume_5);
                        break;

                    case 5:
                        imageView.setImageResource(R.mipmap.ic_volume_6);
                        break;

                    case 6:
                        imageView.setImageResource(R.mipmap.ic_volume_7);
                        break;

                    default:
                        imageView.setImageResource(R.mipmap.ic_volume_8);
                        break;
                }
            }
        });
    }


    /**
     * 判断手指是否滑出控件
     */
    private boolean isTouchOutsideBounds(View v, MotionEvent event) {
        // Compares raw screen coordinates with the view's on-screen position. A touch counts as
        // outside if it is left of the left edge, right of the right edge, or more than 40 px
        // above the top; moving below the view still counts as inside. Example: with the top at
        // 1500, a rawY of 1455 is outside because 1455 < 1460.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return event.getRawX() < location[0]
                || event.getRawX() > location[0] + v.getWidth()
                || event.getRawY() < location[1] - 40;
    }

    /**
     * 播放或停止 录音的播放
     *
     * @param voiceFile 文件
     */
    public void sendVoiceFile(File voiceFile, View anchor) {
        AudioPlayManager.getInstance().stopPlay();
        Uri uri = Uri.fromFile(voiceFile);
        // The activity is passed as context, so this call only works before release. The anchor's
        // selected state follows playback: it is set on start and cleared on stop or completion.
        AudioPlayManager.getInstance().startPlay(activity, uri, new IAudioPlayListener() {
            @Override
            public void onStop(Uri uri) {
                if (null != anchor) {
                    anchor.setSelected(false);
                }
            }

            @Override
            public void onComplete(Uri uri) {
                if (null != anchor) {
                    anchor.setSelected(false);
                }
            }

            @Override
            public void onStart(Uri uri) {
                if (null != anchor) {
                    anchor.setSelected(true);
                }
            }
        });
    }

    public void release() {
        // The listeners stay attached after release, but onFinish skips delivery because callback
        // is now null.
        AudioPlayManager.getInstance().stopPlay();
        activity = null;
        callback = null;
    }


    /**
     * Implemented by the owner to receive the saved file's path and the duration the recorder
     * reported.
     */
    public static interface RecordCallback {
        void onRecorded(String file, int duration);
    }
}
