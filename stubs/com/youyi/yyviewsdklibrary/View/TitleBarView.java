/*
 * Builds back, title and menu labels in that order, and hides the menu when android:text is empty.
 * One listener routes clicks by comparing the clicked view with each label, and anything else
 * counts as a title click.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the view library's title bar (the library is not served): a back button, the title
 * (android:title) and, when the layout gives android:text, a menu button with that text.
 */
public class TitleBarView extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF2196F3);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.title});
        mBack = button(context, "返回");
        mTitle = button(context, a.getString(1));
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        mTitle.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mMenu = button(context, a.getString(0));
        mMenu.setVisibility(TextUtils.isEmpty(mMenu.getText()) ? GONE : VISIBLE);
        a.recycle();
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(17);
        view.setPadding(36, 24, 36, 24);
        addView(view);
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mBack) {
                    listener.onBackClick(v);
                } else if (v == mMenu) {
                    listener.onMenuClick(v);
                } else {
                    listener.onTitleClick(v);
                }
            }
        };
        mBack.setOnClickListener(click);
        mTitle.setOnClickListener(click);
        mMenu.setOnClickListener(click);
    }

    public interface onItemClickListener {
        void onTitleClick(View view);

        void onBackClick(View view);

        void onMenuClick(View view);
    }
}
