/*
 * Requests Android runtime permissions for a FragmentActivity, checking each name first and asking
 * only for the missing ones. Each request is carried by a fresh headless RequestFragment that
 * takes the missing names and the listener in fields and asks the system in onCreate. When the
 * answer comes, it removes itself and calls agreePermission only if every result is granted,
 * refusePermission otherwise. The preset methods pick the permission names, with the image set
 * chosen by SDK level.
 */
package com.cybevo.common.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请: asks only for what is missing and answers through PermissionAgreeListener.
 */
public class PermissionTools {

    private static final String FRAGMENT_TAG = "permission_request_fragment";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads; the object holds no state, so all callers share it.
     */
    private static volatile PermissionTools instance;

    private PermissionTools() {
    }

    public static PermissionTools getInstance() {
        if (instance == null) {
            synchronized (PermissionTools.class) {
                if (instance == null) {
                    instance = new PermissionTools();
                }
            }
        }
        return instance;
    }

    /**
     * 选择/保存图片: storage (media images from Android 13 on)
     */
    public void selectImagePermissions(FragmentActivity activity, PermissionAgreeListener listener) {
        // SDK 33 is Android 13, where media image access is asked for instead of the two storage
        // permissions.
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        goRequestPermission(activity, permissions, listener);
    }

    /**
     * 相机 (scanning, photos)
     */
    public void selectCameraPermissions(FragmentActivity activity, PermissionAgreeListener listener) {
        goRequestPermission(activity, new String[]{Manifest.permission.CAMERA}, listener);
    }

    public void locationPermissions(FragmentActivity activity, PermissionAgreeListener listener) {
        // Both are asked together; if only the coarse one comes back granted, the listener hears
        // refusePermission, since every result must be granted.
        goRequestPermission(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, listener);
    }

    public void selectAudioPermissions(FragmentActivity activity, PermissionAgreeListener listener) {
        goRequestPermission(activity, new String[]{Manifest.permission.RECORD_AUDIO}, listener);
    }

    /**
     * Only checks and never asks, and is static, unlike the request methods.
     */
    public static boolean checkAudioPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Grants at once when nothing is missing; otherwise asks the user through a headless
     * fragment and reports the answer.
     */
    public void goRequestPermission(FragmentActivity activity, String[] permissions, PermissionAgreeListener listener) {
        // Example: with CAMERA already granted and RECORD_AUDIO not, missing becomes
        // [RECORD_AUDIO], and only that name is put to the user.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // With nothing missing, the listener runs synchronously on the caller's thread and no
            // fragment is added; an empty permissions array also ends here.
            listener.agreePermission();
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        // The fields are set before the add transaction runs, so onCreate sees them; they are not
        // kept in the fragment's saved state.
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        // commitAllowingStateLoss lets the add go through even after the activity saved its state;
        // the commit is asynchronous, so the request starts when the transaction runs.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Asks once when created, answers the listener and removes itself.
     */
    public static class RequestFragment extends Fragment {

        /**
         * Results are matched against this code, and any other code is ignored.
         */
        private static final int REQUEST_CODE = 0x7001;
        String[] permissions;
        PermissionAgreeListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || listener == null) {
                // Recreated by the system without its request: nothing left to answer.
                remove();
                return;
            }
            // Fragment.requestPermissions routes the answer back to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            // Starts true only for a non-empty result, so an empty array, as given when the
            // request is interrupted, counts as refusal; for example [GRANTED, DENIED] breaks at
            // the second entry with granted false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // The listener is copied before removal and called after it, so a new request made
            // from inside the callback adds its own fragment.
            PermissionAgreeListener callback = listener;
            remove();
            if (granted) {
                callback.agreePermission();
            } else {
                callback.refusePermission();
            }
        }

        private void remove() {
            // isAdded guards against removing a detached fragment, where getParentFragmentManager
            // would throw IllegalStateException.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
