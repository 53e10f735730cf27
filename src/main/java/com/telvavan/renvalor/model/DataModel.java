package com.telvavan.renvalor.model;

import api.request.UserApi;
import app.callback.ApiObserver;

import com.telvavan.renvalor.im.ImService;

/**
 * The IM token from the app server.
 */
public class DataModel implements ImService.Model {

    @Override
    public void fetchData(ApiObserver<String> observer) {
        UserApi.getChatToken(observer);
    }
}
