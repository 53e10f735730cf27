/*
 * Reports user content through one of three UserApi2 calls. One sends a PicListBean list with two
 * type codes and a token. Another sends the same with an extra kind. The last sends a single URL
 * with a token.
 */
package app.usercenter;

import com.telvavan.renvalor.userCenter.bean.PicListBean;

import java.util.List;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.PicUploadContract;

public class PicUploadImpl implements PicUploadContract.Model {

    @Override
    public void uploadPics(int type, int type2, String token, List<PicListBean> picList, ApiObserver callback) {
        UserApi2.reportUserContent(type, type2, token, picList, callback);
    }

    @Override
    public void uploadPicsTagged(int type, int kind, int type2, String token, List<PicListBean> picList, ApiObserver callback) {
        // kind goes between type and type2, as in this method's parameters.
        UserApi2.reportUserContentWithKind(type, kind, type2, token, picList, callback);
    }

    @Override
    public void uploadPicUrl(String url, String token, ApiObserver callback) {
        UserApi2.reportUserTarget(url, token, callback);
    }
}
