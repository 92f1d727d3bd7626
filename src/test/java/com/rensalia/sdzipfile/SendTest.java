/*
 * Tests sharing a file over the local network and receiving one from scanned text. network() fakes
 * an active connection of the given type and a Wi-Fi address on loopback, so the app's sending
 * server and its downloader talk inside this JVM. The sender picks a file and its dialog shows an
 * http address; scan() types that text into the scan dialog, and the download lands under AAA in
 * storage, reported by a toast and a dialog.
 */
package com.rensalia.sdzipfile;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rensalia.sdzipfile.Activity.ZipMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SendTest extends ScreenTestBase {

    /** The host's network: Wi-Fi at this machine's loopback address, or mobile data. */
    private void network(int type) throws Exception {
        // The Wi-Fi address is set for every type, so with mobile data the refusal to share can
        // only come from the connection type.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
    }

    /**
     * Depth-first search for the first view of the type whose text starts with the prefix; an
     * empty prefix matches the first view of that type. The cast to TextView needs type to be
     * TextView or a subclass.
     */
    private static <T extends View> T find(View view, Class<T> type, String prefix) {
        if (type.isInstance(view) && ((TextView) view).getText().toString().startsWith(prefix)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void scan(ZipMainActivity main, String text) {
        main.findViewById(R.id.bt_zxing).performClick();
        // The scan dialog is filled by typing instead of using the camera; the first EditText in
        // it receives the text.
        find(dialog().getWindow().getDecorView(), EditText.class, "").setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aSentFileArrivesByteForByteWhereItsCodePoints() throws Exception {
        byte[] bytes = new byte[100_000];
        // A fixed seed gives the same 100,000 bytes on every run, so a failed comparison can be
        // repeated.
        new Random(7).nextBytes(bytes);
        write(new File(sd, "send.bin"), bytes);
        network(ConnectivityManager.TYPE_WIFI);
        ZipMainActivity main = startMain();
        main.findViewById(R.id.bt_send).performClick();
        pick("send.bin");
        TextView address = find(dialog().getWindow().getDecorView(), TextView.class, "http://");
        String url = address.getText().toString();
        // The address is the host and port followed directly by the file's absolute path, so it
        // names the file itself.
        assertEquals("http://127.0.0.1:8848" + new File(sd, "send.bin").getPath(), url);

        scan(main, url);
        // The download runs on a worker thread, so the test waits for its toast before reading the
        // saved file.
        assertEquals("✔ 下载成功", waitForToast());
        File saved = new File(sd, "AAA/send.bin");
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertEquals("文件已保存在：\n" + saved.getPath(), shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void withoutWifiNothingIsShared() throws Exception {
        write(new File(sd, "send.bin"), new byte[]{1});
        // With mobile data, picking a file shows the Wi-Fi warning, and the dialog holds no http
        // address.
        network(ConnectivityManager.TYPE_MOBILE);
        ZipMainActivity main = startMain();
        main.findViewById(R.id.bt_send).performClick();
        pick("send.bin");
        assertEquals("⚠ 请先打开Wi-Fi再分享", ShadowToast.getTextOfLatestToast());
        assertNull(find(dialog().getWindow().getDecorView(), TextView.class, "http://"));
    }

    @Test
    public void aFailedDownloadOrATextThatIsNoAddressSaysSo() throws Exception {
        ZipMainActivity main = startMain();
        // Nothing listens on port 1, so the request fails; the dialog must close and no partial
        // file may remain.
        scan(main, "http://127.0.0.1:1/none.bin");
        assertEquals("✖ 下载失败", waitForToast());
        assertFalse(dialog().isShowing());
        assertFalse(new File(sd, "AAA/none.bin").exists());

        // Clears the earlier failure toast; the second failure is read without waiting, so text
        // that is no address must be rejected before control returns.
        ShadowToast.reset();
        scan(main, "not a web address");
        assertEquals("✖ 下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
    }
}
