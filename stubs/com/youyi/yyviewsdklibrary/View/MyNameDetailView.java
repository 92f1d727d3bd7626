/*
 * Builds a name label and a detail label. setOnItemClickListener reports clicks to onItemClick
 * only, never to onChecked.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the view library's settings row (the library is not served): its name (the
 * layout's android:text) on the left, a detail text on the right; a click on the row is reported.
 */
public class MyNameDetailView extends LinearLayout {
    private final TextView mDetail;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView name = new TextView(context);
        name.setText(a.getText(0));
        name.setTextSize(16);
        name.setTextColor(0xFF212121);
        a.recycle();
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        mDetail.setTextColor(0xFF757575);
        addView(mDetail);
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v);
            }
        });
    }

    public interface onItemClickListener {
        void onItemClick(View v);

        void onChecked(boolean isChecked);
    }
}
