/*
 * Before each test it takes the fresh Robolectric application and the emulated external storage
 * root, clears mIsGDT and grants the storage and camera permissions; after each it closes and
 * drops the SQLite helper singletons. The helpers chain screens through recorded intents, drain
 * the main looper, poll for toasts posted from worker threads, and drive the latest AlertDialog by
 * button or by list entry. Tests write their input files under sd, the storage root.
 */
package com.rensalia.sdzipfile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.rensalia.sdzipfile.AD.ADSDK;
import com.rensalia.sdzipfile.Activity.ZipMainActivity;
import com.rensalia.sdzipfile.Bean.SQL.HistoryBeanSqlUtil;
import com.rensalia.sdzipfile.Bean.SQL.ZipBeanSqlUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: starts screens, grants permissions, answers dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected Application app;
    protected File sd;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        sd = Environment.getExternalStorageDirectory();
        // The static flag outlives a test, so resetting it keeps one test's value out of the next.
        ADSDK.mIsGDT = false;
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /** The stores are singletons: each test starts with its own app's. */
    @After
    public void closeStores() {
        for (Class<?> store : new Class<?>[]{ZipBeanSqlUtil.class, HistoryBeanSqlUtil.class}) {
            // Reads the private static field "sInstance" by reflection, so renaming that field
            // breaks this teardown; without the reset, the next test would reuse a helper bound to
            // the previous application's database.
            SQLiteOpenHelper helper = ReflectionHelpers.getStaticField(store, "sInstance");
            if (helper != null) {
                helper.close();
            }
            ReflectionHelpers.setStaticField(store, "sInstance", null);
        }
    }

    protected ZipMainActivity startMain() {
        // Without this flag the main screen finishes during creation, as MainScreenTest checks.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        return Robolectric.buildActivity(ZipMainActivity.class).setup().get();
    }

    /** The screen that the given one started last, started in turn. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the oldest started intent not yet taken, so calls must
        // follow the order in which screens were started; the class check fails fast when another
        // screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a worker thread's answer to reach the main thread as a toast. */
    protected static String waitForToast() throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about ten seconds, idling each round so a
        // posted toast gets shown. It returns as soon as any toast exists, so an earlier toast
        // must be cleared with ShadowToast.reset before waiting again.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void press(int button) {
        // The latest dialog must be an AlertDialog that has this button, or the cast or the lookup
        // fails the test.
        dialog().getButton(button).performClick();
        idle();
    }

    /** Clicks the entry of the picker dialog that shows this name. */
    protected static void pick(String name) {
        ListView list = dialog().getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Labels are compared after dropping the check-mark prefix and every slash, so a
            // folder shown as "dir/" matches "dir" and an already-ticked entry can be matched
            // again; the first match is clicked.
            if (list.getAdapter().getItem(i).toString().replace("✔ ", "").replace("/", "").equals(name)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // No entry matched, so the test fails and names the missing label.
        throw new AssertionError(name + " is not offered");
    }

    protected static File write(File file, byte[] bytes) throws IOException {
        // Creates missing parent folders; the assertion fails only if the parent neither exists
        // nor can be made. An existing file is overwritten.
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }
}
