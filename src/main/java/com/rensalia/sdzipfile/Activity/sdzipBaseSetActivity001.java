/*
 * Debug screen with one checkbox bound to ADSDK.mIsGDT; each tick writes straight to that static
 * flag. Nothing is saved, so the setting is lost when the process ends.
 */
package com.rensalia.sdzipfile.Activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.rensalia.sdzipfile.AD.ADSDK;

/**
 * 调试设置（仅调试版本可进入）
 */
public class sdzipBaseSetActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckBox gdt = new CheckBox(this);
        gdt.setText("mIsGDT（隐藏账号与会员）");
        // Read again every time the screen is created, so the box always shows the flag's current
        // value.
        gdt.setChecked(ADSDK.mIsGDT);
        gdt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ADSDK.mIsGDT = isChecked;
            }
        });
        setTitleContent("调试设置").addView(gdt);
    }
}
