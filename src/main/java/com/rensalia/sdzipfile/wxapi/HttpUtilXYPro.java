/*
 * Account lookup held as one shared instance. findUserBean always reports failure with a fixed
 * message and never calls the offline callback.
 */
package com.rensalia.sdzipfile.wxapi;

import com.rensalia.sdzipfile.AD.OnBasicListener;

/**
 * Stand-in for the account server, which can't be had here: no request is made, nothing new comes
 * back and the session is never reported as expired.
 */
public class HttpUtilXYPro {
    private static final HttpUtilXYPro INSTANCE = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return INSTANCE;
    }

    /**
     * The result is delivered on the calling thread before this method returns, so callers see it
     * at once.
     */
    public void findUserBean(OnBasicListener onBasicListener, OnOffLine onOffLine) {
        onBasicListener.result(false, "无账号服务器");
    }

    public interface OnOffLine {
        void result(boolean isSuccess);
    }
}
