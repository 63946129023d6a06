// Stand-in for EasyPermissions 1.x, support-library API (pub.devrel:easypermissions 1.x, not served by a registry; 3.x is AndroidX): AppSettingsDialog,
// a dialog that sends the user to this app's system settings page to grant what was denied for good.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

/**
 * This stub leaves an unset title and rationale empty, so the dialog has no title or message,
 * while the library fills them with its own default texts. The stub also has no setter for the
 * request code, so results from the settings screen always arrive under 16061.
 */
public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;
    private final Builder builder;

    private AppSettingsDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Activity activity = EasyPermissions.activityOf(builder.host);
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(builder.title)
                .setMessage(builder.rationale)
                .setPositiveButton(builder.positiveButton != null ? builder.positiveButton : activity.getString(android.R.string.ok), (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                    if (builder.host instanceof Fragment) ((Fragment) builder.host).startActivityForResult(intent, builder.requestCode);
                    else activity.startActivityForResult(intent, builder.requestCode);
                })
                .setNegativeButton(builder.negativeButton != null ? builder.negativeButton : activity.getString(android.R.string.cancel), null)
                .show();
    }

    public static class Builder {
        private final Object host;
        private String title;
        private String rationale;
        private String positiveButton;
        private String negativeButton;
        private int requestCode = DEFAULT_SETTINGS_REQ_CODE;

        public Builder(Activity activity) {
            host = activity;
        }

        public Builder(Fragment fragment) {
            host = fragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            negativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
