package com.rensalia.sdzipfile.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensalia.sdzipfile.Activity.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Stand-in for the payment screen: payment can't be had here and never succeeds.
 */
public class PayVIPActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = setTitleContent("开通会员");
        TextView message = new TextView(this);
        message.setText("开通会员后使用压缩、解压、发送时不再显示广告。");
        message.setPadding(48, 48, 48, 48);
        layout.addView(message);
        Button button = new Button(this);
        button.setText("立即支付");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.err("支付服务不可用，支付未成功");
            }
        });
        layout.addView(button);
    }
}
