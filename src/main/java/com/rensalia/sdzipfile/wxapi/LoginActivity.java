/*
 * Sign-in screen with a message and one button. Tapping the button calls YYPaySDK.loginOnDevice
 * with this activity, shows a success toast and closes the screen.
 */
package com.rensalia.sdzipfile.wxapi;

import android.os.Bundle;
import android.view.View;

import com.rensalia.sdzipfile.Activity.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Stand-in for the sign-in screen: WeChat sign-in can't be had here, so it signs this device in
 * locally.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMessageContent("登录", "微信登录在此版本中不可用，可以用本机账号登录。", "本机登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.loginOnDevice(LoginActivity.this);
                // The toast is shown after every call, since this code reads no result from
                // loginOnDevice.
                ToastUtil.success("登录成功");
                finish();
            }
        });
    }
}
