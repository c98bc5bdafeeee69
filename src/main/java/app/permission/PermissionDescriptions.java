/*
 * Maps Android permission strings to a localized pair of display name and description, and turns a
 * permission list into one readable line of names. getPermissionDescriptions does the mapping with
 * a switch over known permissions. It skips unknown permissions, and on older SDK levels it also
 * skips some newer ones. describePermissions keeps each distinct name once and passes the names to
 * joinPermissionNames. Several permissions map to the same name, such as the Bluetooth permissions
 * and NEARBY_WIFI_DEVICES, which is why names are deduplicated.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.base.baselib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public final class PermissionDescriptions {
    /**
     * Name order follows the HashMap's iteration, not the input order. Permissions with no entry
     * add nothing, so a list of only unrecognised permissions yields the unknown-permission text.
     */
    public static String describePermissions(Context context, List<String> permissions) {
        Map<String, Pair<String, String>> permissionDescriptions
                = getPermissionDescriptions(context, permissions);

        List<String> permissionNames = new ArrayList<>();
        permissionDescriptions.forEach(new BiConsumer<String, Pair<String, String>>() {
            @Override
            public void accept(String key, Pair<String, String> value) {
                // Names are shared across permissions; for example, READ_EXTERNAL_STORAGE and
                // WRITE_EXTERNAL_STORAGE both give the storage name, which is added only once.
                if (!permissionNames.contains(value.first)) {
                    permissionNames.add(value.first);
                }
            }
        });

        return joinPermissionNames(context, permissionNames);
    }

    public static String joinPermissionNames(Context context, List<String> permissionNames) {
        // Null or empty input yields the localized unknown-permission text rather than an empty
        // string.
        if (permissionNames == null || permissionNames.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }

        StringBuilder namesBuilder = new StringBuilder();
        for (String name : permissionNames) {
            // The first name goes in bare and every later one is prefixed with the 、 separator, so
            // [A, B, C] becomes A、B、C with no leading or trailing separator.
            if (namesBuilder.length() == 0) {
                namesBuilder.append(name);
            } else {
                namesBuilder.append("、").append(name);
            }
        }

        return namesBuilder.toString();
    }

    /**
     * 返回的Map里面，{key：权限在manifest里面的名字，value.first：权限的名字，value.second：权限的描述}
     *
     * 要根据具体的权限适配，以拿到正确的权限描述
     *
     */
    @NonNull
    public static Map<String, Pair<String, String>> getPermissionDescriptions(Context context, List<String> permissions) {
        // The returned map is never null; it is empty when context or permissions is null.
        Map<String, Pair<String, String>> permissionDescriptions = new HashMap<>();

        if (context == null || permissions == null) {
            return permissionDescriptions;
        }

        for (String permission : permissions) {
            // A permission already described is skipped
            if (permissionDescriptions.containsKey(permission)) {
                // For example, [CAMERA, CAMERA, RECORD_AUDIO] gives CAMERA and RECORD_AUDIO.
                // Permissions that are not recognised are never stored, so repeating one does not stop the scan.
                continue;
            }

            // Permissions with no matching case fall out of the switch and nothing is stored for
            // them.
            switch (permission) {
                /**
                 * 通知
                 */
                case Manifest.permission.POST_NOTIFICATIONS:
                // Both strings get the same notification name and description.
                case "android.permission.NOTIFICATION_SERVICE": {
                    String permissionName = context.getString(R.string.common_permission_allow_notifications);
                    String permissionDescription = context.getString(R.string.common_permission_allow_notifications_describe);
                    permissionDescriptions.put(permission, new Pair<>(permissionName, permissionDescription));
                }

                break;

                /**
                 * 位置信息
                 */
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION: {
                    String permissionName;

                    // The background label is chosen only on Android Q or later when the whole
                    // input list has neither fine nor coarse location. For example,
                    // [ACCESS_BACKGROUND_LOCATION] alone gets the background label.
                    // [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] labels both with the
                    // plain location name, which then collapses to one name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                            && !permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        permissionName = context.getString(R.string.common_permission_location_background);
                    } else {
                        permissionName = context.getString(R.string.common_permission_location);
                    }

                    // Location entries carry an empty description.
                    permissionDescriptions.put(permission, new Pair<>(permissionName, ""));
                }

                break;

                /**
                 * 在其他 App 的上层显示内容
                 */
                case Manifest.permission.SYSTEM_ALERT_WINDOW: {
                    String permissionName = context.getString(R.string.common_permission_display_over_other_apps);
                    String permissionDescription = context.getString(R.string.common_permission_display_over_other_apps);
                    permissionDescriptions.put(permission, new Pair<>(permissionName, permissionDescription));
                }

                break;
                /**
                 * 照片和视频
                 */
                case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED:
                case Manifest.permission.READ_MEDIA_IMAGES:
                case Manifest.permission.READ_MEDIA_VIDEO: {
                    // Below TIRAMISU (Android 13) these media permissions are left out of the map
                    // entirely, so they appear in no joined name or message.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String permissionName = context.getString(R.string.common_permission_image_and_video);
                        String permissionDescription = context.getString(R.string.common_permission_image_and_video_describe);
                        permissionDescriptions.put(permission, new Pair<>(permissionName, permissionDescription));
                    }
                }

                break;

                /**
                 * 附近的wifi设备和蓝牙
                 */
                case Manifest.permission.NEARBY_WIFI_DEVICES: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String permissionName = context.getString(R.string.common_permission_nearby_devices);
                        String permissionDescription = context.getString(R.string.common_permission_nearby_devices_describe);
                        permissionDescriptions.put(permission, new Pair<>(permissionName, permissionDescription));
                    }
                }

                break;

                case Manifest.permission.BLUETOOTH_CONNECT:
                case Manifest.permission.BLUETOOTH_ADVERTISE:
                case Manifest.permission.BLUETOOTH_SCAN: {
                    // Bluetooth permissions are described only from Android 12 (S). They share the
                    // nearby-devices name and description with NEARBY_WIFI_DEVICES, so listing
                    // both adds one name after deduplication.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        String permissionName = context.getString(R.string.common_permission_nearby_devices);
                        String permissionDescription = context.getString(R.string.common_permission_nearby_devices_describe);
                        permissionDescriptions.put(permission, new Pair<>(permissionName, permissionDescription));
                    }
                }

                break;

                /**
                 * 读取存储和写入存储
                 */
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                    String permissionName = context.getString(R.string.common_permission_storage);
                    String permissionDescription = context.getString(R.string.common_permission_storage_describe);
                    permissionDescriptions.put(permission, new Pair<>(permissionName, permissionDescription));
                }

                break;

                /**
                 * 相机
                 */
                case Manifest.permission.CAMERA: {
                    String permissionName = context.getString(R.string.common_permission_camera);
                    String permissionDescription = context.getString(R.string.common_permission_camera_describe);
                    permissionDescriptions.put(permission, new Pair<>(permissionName, permissionDescription));
                }

                break;

                /**
                 * 麦克风
                 */
                case Manifest.permission.RECORD_AUDIO: {
                    String permissionName = context.getString(R.string.common_permission_microphone);
                    String permissionDescription = context.getString(R.string.common_permission_microphone_describe);
                    permissionDescriptions.put(permission, new Pair<>(permissionName, permissionDescription));
                }

                break;
            }
        }

        return permissionDescriptions;
    }
}
