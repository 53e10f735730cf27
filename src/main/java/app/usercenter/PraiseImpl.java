/*
 * Fetches one page of UserPraiseListBean for a type; type, index and size pass unchanged to
 * UserApi2.getUserPraiseTop.
 */
package app.usercenter;

import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.userCenter.bean.resp.UserPraiseListBean;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.PraiseContract;

public class PraiseImpl implements PraiseContract.Model {
    @Override
    public void fetchPraises(int type, int index, int size,
                             ApiObserver<PageBean<UserPraiseListBean>> callback) {
        UserApi2.getUserPraiseTop(type, index, size, callback);
    }
}
