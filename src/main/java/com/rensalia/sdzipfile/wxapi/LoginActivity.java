package com.rensalia.sdzipfile.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        LinearLayout layout = setTitleContent("登录");
        TextView message = new TextView(this);
        message.setText("微信登录在此版本中不可用，可以用本机账号登录。");
        message.setPadding(48, 48, 48, 48);
        layout.addView(message);
        Button button = new Button(this);
        button.setText("本机登录");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.loginOnDevice(LoginActivity.this);
                ToastUtil.success("登录成功");
                finish();
            }
        });
        layout.addView(button);
    }
}
