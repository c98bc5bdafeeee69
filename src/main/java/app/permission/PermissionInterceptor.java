package app.permission;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Wraps the app's permission requests: the system asks as usual; when a permission is denied the
 * caller hears it first, then the user is told which permissions were refused and what they are for.
 */
public final class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions,
                                        List<String> deniedPermissions, boolean doNotAskAgain,
                                        OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
        String message = PermissionMessageBuilder.buildPermissionMessage(activity, deniedPermissions);
        if (TextUtils.isEmpty(message)) {
            message = PermissionDescriptions.describePermissions(activity, deniedPermissions);
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
