/*
 * About screen: a centered column under the title bar with the app icon, then the app name with a
 * version line taken from PhoneUtil.getVersion.
 */
package com.rensalia.sdzipfile.wxapi;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensalia.sdzipfile.Activity.BaseActivity;
import com.rensalia.sdzipfile.R;

/**
 * 关于我们：应用名称、图标与版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = setTitleContent("关于我们");
        // Set on the whole column, so every child added after this, icon and text alike, is
        // centered horizontally.
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.drawable.icon);
        // Pixel padding of 64 above and 16 below spaces the icon between the title bar and the
        // name text.
        icon.setPadding(0, 64, 0, 16);
        layout.addView(icon);
        TextView name = new TextView(this);
        name.setText(getString(R.string.app_name) + "\n版本 " + PhoneUtil.getVersion());
        name.setGravity(Gravity.CENTER);
        layout.addView(name);
    }
}
