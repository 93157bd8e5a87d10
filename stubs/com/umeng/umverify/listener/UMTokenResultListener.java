// Stand-in for Umeng's one-key sign-in SDK (com.umeng.umverify, served by no registry): see UMVerifyHelper.
package com.umeng.umverify.listener;

/**
 * Receives the outcome of UMVerifyHelper.getLoginToken, as UMTokenRet JSON.
 */
public interface UMTokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
