/*
 * Builds a multi-line message that lists each distinct permission name with its description, using
 * the map from PermissionDescriptions.getPermissionDescriptions.
 */
package app.permission;

import android.content.Context;
import android.util.Pair;

import com.base.baselib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PermissionMessageBuilder {
    /**
     * One "name: description" line per name. Order follows HashMap iteration, not input order,
     * and permissions sharing a name add one line.
     */
    public static String buildPermissionMessage(
            final Context context,
            final List<String> permissions) {
        final StringBuilder messageBuilder = new StringBuilder();

        final Map<String, Pair<String, String>> permissionDescriptions = PermissionDescriptions.getPermissionDescriptions(context, permissions);

        final List<String> permissionNames = new ArrayList<>();
        permissionDescriptions.forEach(
                (key, value) -> {
                    if (permissionNames.contains(value.first)) {
                        return;
                    }
                    permissionNames.add(value.first);
                    messageBuilder.append(value.first);
                    // Each line is the name, the localized colon string and the description,
                    // followed by a newline; location entries have an empty description, so their
                    // line ends at the colon.
                    messageBuilder.append(context.getString(R.string.common_permission_colon));
                    messageBuilder.append(value.second);
                    messageBuilder.append("\n");
                }
        );

        // trim drops the final newline; with no recognised permissions the result is an empty
        // string, not the unknown-permission text.
        return messageBuilder.toString().trim();
    }
}
