/*
 * Confirmation screen for removing the account. Its button calls
 * YYPaySDK.getInstance().loginOut(), shows a success toast and then closes the screen.
 */
package com.rensalia.sdzipfile.wxapi;

import android.os.Bundle;
import android.view.View;

import com.rensalia.sdzipfile.Activity.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Stand-in for deleting the account: there is no account server here, so it ends the local session.
 */
public class DelUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMessageContent("注销账号", "注销后，本机保存的账号信息将被清除。", "确认注销", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.getInstance().loginOut();
                ToastUtil.success("账号已注销");
                // Closes this screen and returns to the one that opened it.
                finish();
            }
        });
    }
}
