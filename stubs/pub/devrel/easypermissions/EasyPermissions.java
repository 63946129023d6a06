// Stand-in for EasyPermissions 1.x, support-library API (pub.devrel:easypermissions 1.x, not served by a registry; 3.x is AndroidX): EasyPermissions:
// checks permissions, asks for them (with a rationale dialog when the system says one is due), and hands the
// result to the callbacks and to the @AfterPermissionGranted method.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        requestPermissions(new PermissionRequest.Builder(host, requestCode, perms).setRationale(rationale).build());
    }

    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        requestPermissions(new PermissionRequest.Builder(host, requestCode, perms).setRationale(rationale).build());
    }

    public static void requestPermissions(final PermissionRequest request) {
        Activity activity = activityOf(request.host);
        if (hasPermissions(activity, request.perms)) {
            int[] granted = new int[request.perms.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(request.requestCode, request.perms, granted, request.host);
            return;
        }
        boolean showRationale = false;
        for (String perm : request.perms) showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        if (!showRationale) {
            ask(request);
            return;
        }
        // The rationale here is a plain AlertDialog, so it is lost if the activity is recreated.
        // The library shows it as a dialog fragment instead.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(request.rationale)
                .setPositiveButton(request.positiveButtonText, (dialog, which) -> {
                    if (request.host instanceof RationaleCallbacks) ((RationaleCallbacks) request.host).onRationaleAccepted(request.requestCode);
                    ask(request);
                })
                .setNegativeButton(request.negativeButtonText, (dialog, which) -> {
                    if (request.host instanceof RationaleCallbacks) ((RationaleCallbacks) request.host).onRationaleDenied(request.requestCode);
                    if (request.host instanceof PermissionCallbacks) ((PermissionCallbacks) request.host).onPermissionsDenied(request.requestCode, Arrays.asList(request.perms));
                })
                .show();
    }

    private static void ask(PermissionRequest request) {
        if (request.host instanceof Fragment) ((Fragment) request.host).requestPermissions(request.perms, request.requestCode);
        else ActivityCompat.requestPermissions((Activity) request.host, request.perms, request.requestCode);
    }

    static Activity activityOf(Object host) {
        return host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                if (!denied.isEmpty()) ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
            if (!granted.isEmpty() && denied.isEmpty()) runAnnotatedMethods(receiver, requestCode);
        }
    }

    /** Denied with "don't ask again": the system gives no rationale for it any more. */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) return true;
        }
        return false;
    }

    public static boolean somePermissionPermanentlyDenied(Fragment host, List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            if (!host.shouldShowRequestPermissionRationale(perm)) return true;
        }
        return false;
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann == null || ann.value() != requestCode) continue;
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("cannot run " + method, e);
                }
            }
        }
    }
}
