/*
 * Checks a fixed set of runtime permissions for each request type and, when some are missing on a
 * FragmentActivity, adds a view-less RequestFragment that asks the system. The type and the
 * missing permissions travel in the fragment's arguments, while the callback and listener are
 * plain fields. The type doubles as the request code, so the result handler can hand it back.
 * Every outcome, immediate or asynchronous, ends in report, which shows a toast on refusal, then
 * informs the callback, then the listener.
 */
package com.vellara.android.utils.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the user's answer. The request runs in a small fragment
 * without a view added to the activity, which receives the result and then removes itself.
 * Request types: 1 phone state and storage, 2 calls, 3 camera.
 */
public class PermissionHelper {

    /**
     * These values are also passed to requestPermissions as the request code and come back to the
     * listener unchanged.
     */
    public static final int TYPE_PHONE_STORAGE = 1;
    public static final int TYPE_CALL = 2;
    public static final int TYPE_CAMERA = 3;

    private static final String FRAGMENT_TAG = "permission_request";

    /** Overrides either method: onResult hears every answer, onGranted only a grant. */
    public abstract static class PermissionCallback {
        /**
         * By default a grant is forwarded to onGranted with false and a refusal goes nowhere; a
         * subclass that overrides onResult takes over both cases.
         */
        public void onResult(boolean succeed) {
            if (succeed) {
                onGranted(false);
            }
        }

        /** showToast: whether a toast was already shown about it. */
        public void onGranted(boolean showToast) {
        }
    }

    public interface PermissionDeniedListener {
        void onPermissionDenied(int requestCode);
    }

    /**
     * Any type other than 2 or 3, including unknown values, gets the phone-state and storage set.
     */
    static String[] permissionsFor(int type) {
        switch (type) {
            case TYPE_CALL:
                return new String[]{Manifest.permission.CALL_PHONE};
            case TYPE_CAMERA:
                return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default:
                return new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    public static void requestPermission(Activity activity, int type, PermissionCallback callback) {
        request(activity, type, callback, null);
    }

    /**
     * Asks for the phone-state and storage permissions; the listener hears a refusal.
     */
    public static void requestPermission(Activity activity, PermissionDeniedListener listener) {
        request(activity, TYPE_PHONE_STORAGE, null, listener);
    }

    private static void request(Activity activity, int type, PermissionCallback callback,
                                PermissionDeniedListener listener) {
        List<String> missing = new ArrayList<String>();
        // Only permissions not yet granted are requested, so a later call after a partial grant
        // asks for the rest alone.
        for (String permission : permissionsFor(type)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing missing, the result is an immediate grant. A plain Activity cannot host the
        // support fragment, so with anything missing it is reported as refused at once, without a
        // system prompt.
        if (missing.isEmpty() || !(activity instanceof FragmentActivity)) {
            report(activity, type, missing.isEmpty(), callback, listener);
            return;
        }
        // The fragment asks in its onCreate, so adding it is what starts the prompt;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putStringArray("permissions", missing.toArray(new String[missing.size()]));
        fragment.setArguments(args);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    static void report(Activity activity, int type, boolean granted, PermissionCallback callback,
                       PermissionDeniedListener listener) {
        // activity may be null once the fragment is detached; the toast is then skipped, but the
        // callbacks still run.
        if (!granted && activity != null) {
            Toast.makeText(activity, "未获得所需权限", Toast.LENGTH_SHORT).show();
        }
        if (callback != null) {
            callback.onResult(granted);
        }
        if (!granted && listener != null) {
            listener.onPermissionDenied(type);
        }
    }

    /** Requests the permissions once it is attached and reports the answer. */
    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        PermissionDeniedListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only the first creation asks; a fragment recreated from saved state does not send
            // the request a second time.
            if (savedInstanceState == null) {
                requestPermissions(getArguments().getStringArray("permissions"), getArguments().getInt("type"));
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as refused; otherwise
            // every entry must be granted, so [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            Activity activity = getActivity();
            // Removal comes first, so the fragment is gone even if a callback throws.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .remove(this).commitAllowingStateLoss();
            }
            // requestCode is the type that onCreate used, and it is what the listener receives.
            report(activity, requestCode, granted, callback, listener);
        }
    }
}
