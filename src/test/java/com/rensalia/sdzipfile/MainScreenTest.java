/*
 * Checks that the main screen runs only in a debuggable build. With the flag it stays open with
 * two tab labels that switch the ViewPager; without it the screen finishes during setup.
 */
package com.rensalia.sdzipfile;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rensalia.sdzipfile.Activity.ZipMainActivity;
import com.youyi.tablayout.YYTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends ScreenTestBase {

    @Test
    public void debugBuildOpensWithBothTabs() {
        ZipMainActivity main = startMain();
        assertFalse(main.isFinishing());
        YYTabLayout tabs = main.findViewById(R.id.id_tb_line);
        assertEquals("压缩文件", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("解压历史", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Clicking the second tab label must move the pager to page index 1.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.id_view_pager)).getCurrentItem());
    }

    @Test
    public void releaseBuildClosesAtOnceAsTheSignatureIsRefused() {
        // Built directly rather than through startMain, so FLAG_DEBUGGABLE stays unset on this
        // test's fresh application.
        Activity main = Robolectric.buildActivity(ZipMainActivity.class).setup().get();
        assertTrue(main.isFinishing());
    }
}
