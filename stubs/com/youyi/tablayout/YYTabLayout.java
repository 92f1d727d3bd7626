/*
 * setData rebuilds one equal-width TextView per title. Clicking a tab moves the ViewPager, or
 * calls selectAgain if that page is already current. Each page change recolours the tabs and calls
 * select.
 */
package com.youyi.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the tab library (not served): one text tab a title, tied to a ViewPager both ways;
 * the selected tab is shown in the accent colour.
 */
public class YYTabLayout extends LinearLayout {

    public YYTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String[] titles, final ViewPager viewPager, final OnSelectListener listener) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(16);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() == position) {
                        listener.selectAgain(position);
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
                listener.select(position);
            }
        });
        mark(viewPager.getCurrentItem());
    }

    private void mark(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? 0xFFFF5722 : 0xFF616161);
        }
    }

    public interface OnSelectListener {
        void select(int position);

        void selectAgain(int position);
    }
}
