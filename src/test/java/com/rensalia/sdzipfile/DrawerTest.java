/*
 * Tests the main screen's side drawer: account sign-in and logout, the VIP display, copying the
 * ID, the mail, store, share, privacy and about links, the exit button, the mIsGDT mode and the
 * debug settings screen. The text, shown and click helpers all act on the field main, so each test
 * assigns it first. click idles the main looper, so handlers posted by a click finish before the
 * next assertion.
 */
package com.rensalia.sdzipfile;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import android.widget.TextView;

import com.rensalia.sdzipfile.AD.ADSDK;
import com.rensalia.sdzipfile.Activity.FileZipActivity;
import com.rensalia.sdzipfile.Activity.WebViewActivity;
import com.rensalia.sdzipfile.Activity.ZipMainActivity;
import com.rensalia.sdzipfile.Activity.sdzipBaseSetActivity001;
import com.rensalia.sdzipfile.wxapi.AboutUsActivity;
import com.rensalia.sdzipfile.wxapi.LoginActivity;
import com.rensalia.sdzipfile.wxapi.PayVIPActivity;
import com.rensalia.sdzipfile.wxapi.PhoneUtil;
import com.rensalia.sdzipfile.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends ScreenTestBase {

    private ZipMainActivity main;

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return main.findViewById(id).getVisibility();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns the last child of the content view's first child, assuming the screen's root layout
     * puts its action view last; it serves the login and pay buttons and the settings checkbox.
     */
    private static View button(android.app.Activity screen) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return layout.getChildAt(layout.getChildCount() - 1);
    }

    @Test
    public void accountSignInVipCopyAndLogout() {
        // Seeds the secure ID before the screen starts, so the ID shown after sign-in and the one
        // copied to the clipboard are a known value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ActivityController<ZipMainActivity> controller = Robolectric.buildActivity(ZipMainActivity.class);
        // Set between buildActivity and setup, because the debuggable check runs while the
        // activity is created.
        app.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        main = controller.setup().get();
        click(R.id.bt_left);
        DrawerLayout drawer = main.findViewById(R.id.id_drawlayout);
        // The drawer opens by animation: advancing the clock one second and calling computeScroll
        // settles it, so isDrawerOpen reports true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals("登录账号", text(R.id.id_user_name));
        assertEquals("登录账号，畅享专属权益", text(R.id.id_offtime));
        assertEquals(View.GONE, shown(R.id.id_login_out));
        assertEquals(View.GONE, shown(R.id.id_del_user));

        click(R.id.id_login_layout);
        // The login screen's button starts a local session; pausing and resuming main makes it
        // reread the account state.
        button(next(main, LoginActivity.class)).performClick();
        controller.pause().resume();
        // After sign-in the user name is the brand and model joined by a carriage return.
        assertEquals(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel(), text(R.id.id_user_name));
        assertEquals("a1b2c3", text(R.id.id_user_id));
        assertEquals("普通用户", text(R.id.id_offtime));
        assertEquals(View.VISIBLE, shown(R.id.id_login_out));
        click(R.id.id_user_id_copy);
        assertEquals("a1b2c3", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("✔ ID复制成功！", ShadowToast.getTextOfLatestToast());

        click(R.id.id_vip_layout);
        button(next(main, PayVIPActivity.class)).performClick();
        controller.pause().resume();
        // The pay screen's button grants nothing, so VIP stays false and the buy entry stays
        // visible.
        assertFalse(YYPaySDK.getVip(app));
        assertEquals(View.VISIBLE, shown(R.id.id_vip_layout));

        // commit() rather than apply() puts the VIP flag and a far expiry on disk before the
        // resume reads them; the screen then shows the permanent-member text and hides the buy
        // entry.
        app.getSharedPreferences("yypay", 0).edit().putBoolean("vip", true).putString("offTime", "2199-12-31").commit();
        controller.pause().resume();
        assertEquals("到期时间：永久会员", text(R.id.id_offtime));
        assertEquals(View.VISIBLE, shown(R.id.id_vip_yes));
        assertEquals(View.GONE, shown(R.id.id_vip_layout));

        click(R.id.id_login_out);
        // Logout asks for confirmation first; the positive button clears the account, and the
        // drawer falls back to the logged-out texts.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("登录账号", text(R.id.id_user_name));
        assertEquals(View.GONE, shown(R.id.id_login_out));
    }

    @Test
    public void linksOpenTheirScreensAndExitClosesAll() {
        main = startMain();
        click(R.id.id_bt_quetion);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body must start with string pbb, contain pdn and end with qsn; the subject is
        // bmd followed by the version name "1.0" of the test build.
        assertTrue(body, body.startsWith(main.getString(R.string.pbb)) && body.contains(main.getString(R.string.pdn)) && body.endsWith(main.getString(R.string.qsn)));
        assertEquals(main.getString(R.string.bmd) + "1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertTrue(((TextView) ((MyNameDetailView) main.findViewById(R.id.id_bt_update)).getChildAt(1)).getText().toString().equals("当前版本1.0"));
        click(R.id.id_bt_update);
        assertEquals("market://details?id=com.rensalia.sdzipfile", shadowOf(main).getNextStartedActivity().getDataString());
        click(R.id.id_bt_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        click(R.id.id_private);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("《隐私政策》", web.getStringExtra("title"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The WebView is the second child of the page's root layout.
        WebView webView = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals("file:///android_asset/private.html", shadowOf(webView).getLastLoadedUrl());
        click(R.id.id_about_us);
        next(main, AboutUsActivity.class);
        click(R.id.id_bt_exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void gdtHidesTheAccountAndActionsGoOnPastTheAd() {
        // The flag is read when the main screen starts: in this mode the account entries are
        // hidden and the gdt layout is shown.
        ADSDK.mIsGDT = true;
        main = startMain();
        assertEquals(View.GONE, shown(R.id.id_login_layout));
        assertEquals(View.GONE, shown(R.id.id_login_out));
        assertEquals(View.GONE, shown(R.id.id_del_user));
        assertEquals(View.VISIBLE, shown(R.id.id_gdt_layout));
        // Cleared after startup; each of the twelve presses must start FileZipActivity as the very
        // next screen, with nothing started in between.
        ADSDK.mIsGDT = false;
        for (int i = 0; i < 12; i++) {
            click(R.id.bt_zip);
            assertEquals(FileZipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void debugLongPressOpensTheSettingOfGdt() {
        main = startMain();
        // In a debuggable build a long press on the left button opens the settings screen; ticking
        // its checkbox sets mIsGDT at once, which setUpApp resets before the next test.
        main.findViewById(R.id.bt_left).performLongClick();
        sdzipBaseSetActivity001 settings = next(main, sdzipBaseSetActivity001.class);
        ((CheckBox) button(settings)).setChecked(true);
        assertTrue(ADSDK.mIsGDT);
    }
}
