/*
 * sdThree and cameraThree call ask, which answers at once when all permissions are granted, always
 * below API 23. Otherwise a headless AskFragment requests them; on denial it toasts the reason and
 * passes it as the message.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

/**
 * Stand-in for the permission library (not served): asks the system for the permissions and
 * answers once the user has decided; without them, the reason is shown.
 */
public class YYPerUtils {

    public static void sdThree(Activity activity, String reason, OnPerListener listener) {
        ask(activity, reason, listener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void cameraThree(Activity activity, String reason, OnPerListener listener) {
        ask(activity, reason, listener, Manifest.permission.CAMERA);
    }

    private static void ask(Activity activity, String reason, OnPerListener listener, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.result(true, "");
            return;
        }
        AskFragment fragment = new AskFragment();
        fragment.mReason = reason;
        fragment.mListener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "YYPerUtils").commit();
        activity.getFragmentManager().executePendingTransactions();
        fragment.requestPermissions(permissions, 1);
    }

    public static class AskFragment extends Fragment {
        private String mReason;
        private OnPerListener mListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                Toast.makeText(getActivity(), mReason, Toast.LENGTH_LONG).show();
            }
            getFragmentManager().beginTransaction().remove(this).commit();
            if (mListener != null) {
                mListener.result(granted, granted ? "" : mReason);
            }
        }
    }

    public interface OnClickResult {
        void result(boolean sure);
    }
}
