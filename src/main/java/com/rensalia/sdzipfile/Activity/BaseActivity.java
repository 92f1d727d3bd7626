/*
 * Base for screens that build their views in code rather than from XML. setTitleContent creates a
 * white vertical column, with a title bar at the top whose back button finishes the activity, and
 * returns that column so callers can add views below it. setMessageContent builds on it to show a
 * message with one action button.
 */
package com.rensalia.sdzipfile.Activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class BaseActivity extends FragmentActivity {

    /**
     * 以标题栏（返回即关闭）开头的竖直页面，返回其布局以便加入内容
     */
    protected LinearLayout setTitleContent(String title) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        TitleBarView titleBar = new TitleBarView(this);
        titleBar.setTitle(title);
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
            }
        });
        layout.addView(titleBar);
        // This replaces whatever content the activity had, so call it once per screen and add the
        // rest of the content to the returned layout.
        setContentView(layout);
        return layout;
    }

    /**
     * 标题、说明文字与一个按钮的页面
     */
    protected void setMessageContent(String title, String message, String button, View.OnClickListener onClick) {
        // The message and the button are added below the title bar in that order, so the button
        // always sits under the text.
        LinearLayout layout = setTitleContent(title);
        TextView messageView = new TextView(this);
        messageView.setText(message);
        // Raw pixels, not dp, so the spacing looks different on screens with different densities.
        messageView.setPadding(48, 48, 48, 48);
        layout.addView(messageView);
        Button buttonView = new Button(this);
        buttonView.setText(button);
        buttonView.setOnClickListener(onClick);
        layout.addView(buttonView);
    }
}
