package com.rensalia.sdzipfile.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensalia.sdzipfile.Activity.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Stand-in for deleting the account: there is no account server here, so it ends the local session.
 */
public class DelUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = setTitleContent("注销账号");
        TextView message = new TextView(this);
        message.setText("注销后，本机保存的账号信息将被清除。");
        message.setPadding(48, 48, 48, 48);
        layout.addView(message);
        Button button = new Button(this);
        button.setText("确认注销");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.getInstance().loginOut();
                ToastUtil.success("账号已注销");
                finish();
            }
        });
        layout.addView(button);
    }
}
