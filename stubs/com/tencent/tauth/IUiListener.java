// Stand-in for the QQ connect SDK (com.tencent.tauth, not served): result listener of login and share.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
