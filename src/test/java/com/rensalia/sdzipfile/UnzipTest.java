/*
 * Tests extraction of zip and rar archives picked on the main screen, handed over through a
 * content URI, or named by a filePath extra. Output goes to AAA/<archive name without extension>
 * under storage, and a success adds a history entry that the main screen's second tab lists and
 * opens. zip() builds a one-entry archive, and unzip() starts the extraction screen and waits for
 * the toast from its worker.
 */
package com.rensalia.sdzipfile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rensalia.sdzipfile.Activity.FileUnZipActivity;
import com.rensalia.sdzipfile.Activity.FolderBrowersActivity;
import com.rensalia.sdzipfile.Activity.ZipMainActivity;
import com.rensalia.sdzipfile.Bean.SQL.HistoryBeanSqlUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnzipTest extends ScreenTestBase {

    private File zip(File file) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            // Only the file entry is written, with no separate x/ directory entry, so extraction
            // must create the parent folder itself.
            out.putNextEntry(new ZipEntry("x/y.txt"));
            out.write("inside".getBytes());
        }
        return write(file, bytes.toByteArray());
    }

    private String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    private FileUnZipActivity unzip(Intent intent) throws Exception {
        FileUnZipActivity screen = Robolectric.buildActivity(FileUnZipActivity.class, intent).setup().get();
        // The toast text is ignored here; callers read it afterwards through ShadowToast.
        waitForToast();
        return screen;
    }

    @Test
    public void unzipsAPickedZipAndItsHistoryEntryOpensTheFolder() throws Exception {
        zip(new File(sd, "arc.zip"));
        // A non-archive file beside the zip checks that the picker offers archives only, so its
        // list holds a single entry.
        write(new File(sd, "note.txt"), "not offered".getBytes());
        ZipMainActivity main = startMain();
        main.findViewById(R.id.bt_unzip).performClick();
        assertEquals("目前支持解压格式：zip、rar，请选择需要解压的文件即可", shadowOf(dialog()).getMessage().toString());
        // Confirming the info dialog opens the file picker.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, dialog().getListView().getCount());
        pick("arc.zip");
        Dialog unzip = ShadowDialog.getLatestDialog();
        assertEquals("路径：" + new File(sd, "arc.zip").getPath(), ((TextView) unzip.findViewById(R.id.id_name_src)).getText().toString());
        // The dialog names AAA as the target, yet the files end up in its subfolder arc, the
        // archive name without extension.
        assertEquals("解压到：" + new File(sd, "AAA").getPath(), ((TextView) unzip.findViewById(R.id.id_name_des)).getText().toString());
        unzip.findViewById(R.id.bt_unzip).performClick();

        // The extract button starts FileUnZipActivity, built here; extraction then runs on a
        // worker until the success toast.
        FileUnZipActivity screen = next(main, FileUnZipActivity.class);
        assertEquals("✔ 解压成功！", waitForToast());
        assertEquals("当前解压进度：100%", ((TextView) screen.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("inside", read(new File(sd, "AAA/arc/x/y.txt")));
        // After success the screen opens FolderBrowersActivity on the output folder, where folders
        // are listed with a trailing slash; clicking one opens it in a new browser screen.
        FolderBrowersActivity folder = next(screen, FolderBrowersActivity.class);
        ListView list = findList(folder);
        assertEquals("x/", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertEquals("y.txt", findList(next(folder, FolderBrowersActivity.class)).getAdapter().getItem(0));

        // A new main screen reloads history from the store; its entry is named "arc", and clicking
        // it starts a screen with the output folder as filePath.
        ZipMainActivity again = startMain();
        ViewPager pager = again.findViewById(R.id.id_view_pager);
        // The history tab is fragment 1, whose root view is the ListView; its items are maps with
        // a "name" key.
        ListView history = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertEquals("arc", ((Map<?, ?>) history.getAdapter().getItem(0)).get("name"));
        history.performItemClick(null, 0, 0);
        Intent open = shadowOf(again).getNextStartedActivity();
        assertEquals(new File(sd, "AAA/arc").getPath(), open.getStringExtra("filePath"));
    }

    private static ListView findList(FolderBrowersActivity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The list is the second child of the browser's root layout.
        return (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void unzipsAnArchiveThatAnotherAppHandsOver() throws Exception {
        File src = zip(new File(app.getCacheDir(), "handed.zip"));
        // The URI's document id ends in test_03.zip, and the output folder is named after that,
        // not after the cached file handed.zip; no copy of the archive is left in AAA.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAAA%2F111%2Ftest_03.zip");
        // The resolver serves this one stream for the URI, so the archive bytes can be read only
        // once.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(src));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/zip");
        // The manifest must route ACTION_VIEW for application/zip to FileUnZipActivity.
        assertEquals(FileUnZipActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        unzip(view);
        assertEquals("✔ 解压成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("inside", read(new File(sd, "AAA/test_03/x/y.txt")));
        assertFalse(new File(sd, "AAA/test_03.zip").exists());
    }

    @Test
    public void unpacksARar() throws Exception {
        File rar = new File(sd, "sample.rar");
        // sample.rar is a test resource holding r/inner.txt with one line of text.
        try (InputStream in = getClass().getResourceAsStream("/sample.rar")) {
            Files.copy(in, rar.toPath());
        }
        unzip(new Intent().putExtra("filePath", rar.getPath()));
        assertEquals("✔ 解压成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("from a rar\n", read(new File(sd, "AAA/sample/r/inner.txt")));
    }

    @Test
    public void damagedArchiveFailsAndStoresNothing() throws Exception {
        // Plain text named .zip: extraction fails with a failure toast, the screen finishes and no
        // history entry is stored.
        File bad = write(new File(sd, "bad.zip"), "this is not a zip".getBytes());
        FileUnZipActivity screen = unzip(new Intent().putExtra("filePath", bad.getPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("✖ 解压失败"));
        assertTrue(screen.isFinishing());
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
    }
}
