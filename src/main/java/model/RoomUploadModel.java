/*
 * Files a user-content report with an optional picture. Without a file, the report goes straight
 * out with an empty picture list; with a file, the picture is uploaded first and its returned URL
 * is attached. Both paths end in report, and every failure reaches the callback's onFailure.
 */
package model;

import api.request.UserApi2;
import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;

import callback.ApiCallback;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.PicListBean;

import contract.RoomUploadContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture is uploaded first (picture type = type), then the report goes out with its URL:
 * class one = type, class two = targetId, and the text title, content and remark one per line.
 */
public class RoomUploadModel implements RoomUploadContract.Model {

    @Override
    public void upload(String title, String content, File file, int type, String remark, int targetId, ApiCallback callback) {
        // For example, title "Spam", content "Ads" and remark "x" give "Spam\nAds\nx"; a null part
        // appears as "null".
        String text = title + "\n" + content + "\n" + remark;
        if (file == null) {
            report(type, targetId, text, new ArrayList<>(), callback);
            return;
        }
        // The report waits for the upload, and if the upload fails no report is sent.
        UserApi2.uploadPicture(type, file, new ErrorHandlingObserver<String>() {
            @Override
            public void onSuccess(String url) {
                PicListBean pic = new PicListBean();
                // The picture entry keeps both the local path and the URL returned by the upload.
                pic.filePath = file.getPath();
                pic.url = url;
                List<PicListBean> pics = new ArrayList<>();
                pics.add(pic);
                report(type, targetId, text, pics, callback);
            }

            @Override
            public void onError(ApiException e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * This is the final step shared by both paths; it relays the report's outcome to the callback.
     */
    private void report(int type, int targetId, String text, List<PicListBean> pics, ApiCallback callback) {
        UserApi2.reportUserContent(type, targetId, text, pics, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                callback.onFailure(e);
            }
        });
    }
}
