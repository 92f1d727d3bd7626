/*
 * Callback that carries a success flag and a message; the account lookup uses it to report its
 * result.
 */
package com.rensalia.sdzipfile.AD;

public interface OnBasicListener {
    void result(boolean isSuccess, String message);
}
