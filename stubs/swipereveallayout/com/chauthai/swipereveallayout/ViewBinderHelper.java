// Stand-in for SwipeRevealLayout's ViewBinderHelper: remembers which recycled row (by key) is open,
// restores that state when a row is bound again, and can keep only one row open.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Set<String> openKeys = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void bind(final SwipeRevealLayout swipeLayout, final String id) {
        layouts.values().remove(swipeLayout);
        layouts.put(id, swipeLayout);
        swipeLayout.stateListener = opened -> {
            if (opened) onOpened(id);
            else openKeys.remove(id);
        };
        if (openKeys.contains(id)) swipeLayout.open(false);
        else swipeLayout.close(false);
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /** Records that the row [id] was opened (closing the others when only one may be open). */
    void onOpened(String id) {
        if (openOnlyOne) {
            for (String other : new HashSet<>(openKeys)) {
                if (!other.equals(id)) close(other);
            }
        }
        openKeys.add(id);
    }

    public void open(String id) {
        onOpened(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) layout.open(true);
    }

    public void close(String id) {
        openKeys.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) layout.close(true);
    }
}
