/*
 * Membership screen whose pay button only shows an error toast; the screen stays open and nothing
 * changes.
 */
package com.rensalia.sdzipfile.wxapi;

import android.os.Bundle;
import android.view.View;

import com.rensalia.sdzipfile.Activity.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Stand-in for the payment screen: payment can't be had here and never succeeds.
 */
public class PayVIPActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMessageContent("开通会员", "开通会员后使用压缩、解压、发送时不再显示广告。", "立即支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.err("支付服务不可用，支付未成功");
            }
        });
    }
}
