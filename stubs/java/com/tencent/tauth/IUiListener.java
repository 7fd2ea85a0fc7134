// Stand-in for the QQ connect SDK (com.tencent.tauth), which no registry serves.
// Told how a QQ sign-in or profile request ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
