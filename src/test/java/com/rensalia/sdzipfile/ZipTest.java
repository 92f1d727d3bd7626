/*
 * Tests building a zip on the compress screen, which has a name field, a destination chosen by
 * dialog, and list rows whose buttons add files or a folder and delete an entry. The title bar's
 * menu button compresses on a worker thread. On success it opens a new main screen whose first tab
 * lists the archive with its size and date. Row positions move as entries are added, and the
 * indices used below follow that.
 */
package com.rensalia.sdzipfile;

import android.content.DialogInterface;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rensalia.sdzipfile.Activity.FileZipActivity;
import com.rensalia.sdzipfile.Activity.ZipMainActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.Enumeration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ZipTest extends ScreenTestBase {

    private View row(FileZipActivity screen, int position) {
        ListView list = screen.findViewById(R.id.id_listview);
        // Rows are built through the adapter with no convertView, so they exist even when the
        // ListView has not laid them out.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The title bar's third child starts compression.
     */
    private void menu(FileZipActivity screen) {
        ((TitleBarView) screen.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
    }

    @Test
    public void zipsPickedFilesAndAFolderAndListsTheArchive() throws Exception {
        write(new File(sd, "a.txt"), "hello".getBytes());
        write(new File(sd, "pic.png"), new byte[]{1, 2, 3});
        write(new File(sd, "dir/sub/b.txt"), "deep".getBytes());
        ZipMainActivity main = startMain();
        main.findViewById(R.id.bt_zip).performClick();
        FileZipActivity screen = next(main, FileZipActivity.class);

        ((TextView) screen.findViewById(R.id.edit_name)).setText("out");
        screen.findViewById(R.id.bt_chose_folder).performClick();
        // Confirming the folder dialog without choosing one takes the storage root, which the
        // button then shows in the accent color.
        press(DialogInterface.BUTTON_POSITIVE);
        TextView folder = screen.findViewById(R.id.bt_chose_folder);
        assertEquals(sd.getPath(), folder.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.colorAccent), folder.getCurrentTextColor());

        row(screen, 0).findViewById(R.id.id_add_file).performClick();
        // a.txt is picked three times and pic.png once; whatever the dialog does with repeated
        // picks, a.txt must end up in the archive.
        pick("a.txt");
        pick("pic.png");
        pick("a.txt");
        pick("a.txt");
        press(DialogInterface.BUTTON_POSITIVE);
        row(screen, 2).findViewById(R.id.id_add_folder).performClick();
        pick("dir");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("dir", ((TextView) row(screen, 2).findViewById(R.id.id_name)).getText().toString());
        // pic.png is added again as a second entry at row 3, and that row is then deleted, so the
        // archive must hold pic.png exactly once.
        row(screen, 3).findViewById(R.id.id_add_file).performClick();
        pick("pic.png");
        press(DialogInterface.BUTTON_POSITIVE);
        row(screen, 3).findViewById(R.id.id_del).performClick();

        menu(screen);
        assertEquals("✔ 压缩成功！", waitForToast());
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(new File(sd, "out.zip"))) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                entries.add(e.nextElement().getName());
            }
        }
        // The folder is stored with its relative inner path, so dir/sub/b.txt keeps both levels.
        assertTrue(entries.toString(), entries.containsAll(java.util.Arrays.asList("a.txt", "pic.png", "dir/sub/b.txt")));
        assertEquals(entries.toString(), 1, entries.stream().filter(n -> n.equals("pic.png")).count());

        // After success the screen starts a new main screen and finishes itself.
        ZipMainActivity back = next(screen, ZipMainActivity.class);
        assertTrue(screen.isFinishing());
        ViewPager pager = back.findViewById(R.id.id_view_pager);
        ListView tab = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        assertEquals(1, tab.getAdapter().getCount());
        Map<?, ?> item = (Map<?, ?>) tab.getAdapter().getItem(0);
        assertEquals("out.zip", item.get("name"));
        // The detail is the size with two decimals and a B unit, four spaces, then a date as
        // digits and dashes and a time.
        assertTrue(item.get("detail").toString().matches("(?s)\\d+\\.\\d\\dB    \\d{4}-\\d\\d-\\d\\d .*"));
    }

    @Test
    public void missingNameWarnsAndMakesNothing() {
        ZipMainActivity main = startMain();
        main.findViewById(R.id.bt_zip).performClick();
        FileZipActivity screen = next(main, FileZipActivity.class);
        menu(screen);
        assertEquals("⚠ 请输入压缩包名称！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Storage starts empty in each test, so an empty listing proves no archive or folder was
        // written.
        assertEquals(0, new File(sd.getPath()).list().length);
    }
}
