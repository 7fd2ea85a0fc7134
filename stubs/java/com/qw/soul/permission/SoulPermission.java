// Stand-in for the SoulPermission library (com.qw.soul.permission), which no registry serves.
// A working replacement: checks the permissions with ContextCompat; those not yet granted are
// requested from the activity in front (followed by InitProvider, which the manifest must
// declare) through a window-less fragment, and the listener gets the outcome. Without a known
// activity the missing permissions count as refused.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class SoulPermission {
    private static final SoulPermission INSTANCE = new SoulPermission();
    private static final String FRAGMENT_TAG = "soul_permission_request";
    private static final int REQUEST_CODE = 0x50;

    Context appContext;
    Activity topActivity;

    private SoulPermission() {
    }

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        Context context = topActivity != null ? topActivity : appContext;
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (context == null
                    || ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(toPermissions(names, new int[names.length]));
            return;
        }
        if (topActivity == null || Build.VERSION.SDK_INT < 23) {
            int[] denied = new int[missing.size()];
            java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            listener.onPermissionDenied(toPermissions(missing.toArray(new String[0]), denied));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.names = names;
        fragment.missing = missing.toArray(new String[0]);
        fragment.listener = listener;
        topActivity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    static Permission[] toPermissions(String[] names, int[] results) {
        Permission[] permissions = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            permissions[i] = new Permission(names[i], results[i]);
        }
        return permissions;
    }

    /** Asks for the missing permissions once it is attached, then removes itself. */
    public static class RequestFragment extends Fragment {
        String[] names;
        String[] missing;
        CheckRequestPermissionsListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Re-created by the system after the request was lost; nobody waits for it.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            List<Permission> refused = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(new Permission(permissions[i], PackageManager.PERMISSION_DENIED));
                }
            }
            if (permissions.length == 0) {
                // The request was interrupted; nothing was granted.
                for (String name : missing) {
                    refused.add(new Permission(name, PackageManager.PERMISSION_DENIED));
                }
            }
            CheckRequestPermissionsListener done = listener;
            listener = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (refused.isEmpty()) {
                done.onAllPermissionOk(toPermissions(names, new int[names.length]));
            } else {
                done.onPermissionDenied(refused.toArray(new Permission[0]));
            }
        }
    }
}
