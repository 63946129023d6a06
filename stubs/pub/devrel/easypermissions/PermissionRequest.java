// Stand-in for EasyPermissions 1.x, support-library API (pub.devrel:easypermissions 1.x, not served by a registry; 3.x is AndroidX): PermissionRequest,
// the host (activity or fragment), request code, permissions and the rationale dialog's texts.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public final class PermissionRequest {
    final Object host;
    final int requestCode;
    final String[] perms;
    final String rationale;
    final String positiveButtonText;
    final String negativeButtonText;

    private PermissionRequest(Builder builder) {
        host = builder.host;
        requestCode = builder.requestCode;
        perms = builder.perms;
        // A rationale that was never set stays null in this stub, so the rationale dialog shows no
        // message. The library puts in its own default text instead.
        rationale = builder.rationale;
        positiveButtonText = builder.positiveButtonText != null ? builder.positiveButtonText : builder.context.getString(android.R.string.ok);
        negativeButtonText = builder.negativeButtonText != null ? builder.negativeButtonText : builder.context.getString(android.R.string.cancel);
    }

    public static final class Builder {
        private final Object host;
        private final Context context;
        private final int requestCode;
        private final String[] perms;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;

        public Builder(Activity activity, int requestCode, String... perms) {
            this(activity, activity, requestCode, perms);
        }

        public Builder(Fragment fragment, int requestCode, String... perms) {
            this(fragment, fragment.getContext(), requestCode, perms);
        }

        private Builder(Object host, Context context, int requestCode, String... perms) {
            this.host = host;
            this.context = context;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButtonText(int resId) {
            positiveButtonText = context.getString(resId);
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(int resId) {
            negativeButtonText = context.getString(resId);
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeButtonText = text;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
