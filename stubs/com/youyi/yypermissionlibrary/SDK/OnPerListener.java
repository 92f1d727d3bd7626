/*
 * Callback for the YYPerUtils permission outcome.
 */
package com.youyi.yypermissionlibrary.SDK;

/**
 * Stand-in for the permission library's answer (the library is not served).
 */
public interface OnPerListener {
    void result(boolean isSuccess, String msg);
}
