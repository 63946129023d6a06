// Stand-in for EasyPermissions 1.x, support-library API (pub.devrel:easypermissions 1.x, not served by a registry; 3.x is AndroidX): AfterPermissionGranted,
// marks the no-argument method to run again once every permission of that request code is granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
