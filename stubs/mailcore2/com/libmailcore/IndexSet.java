// Stand-in for mailcore2's IndexSet (com.libmailcore, no Maven coordinate exists): a set of numbers (here
// UIDs), kept as ranges.
package com.libmailcore;

import java.util.ArrayList;
import java.util.List;

public class IndexSet {
    final List<Range> ranges = new ArrayList<>();

    public static IndexSet indexSetWithIndex(long idx) {
        IndexSet set = new IndexSet();
        set.addIndex(idx);
        return set;
    }

    public static IndexSet indexSetWithRange(Range range) {
        IndexSet set = new IndexSet();
        set.ranges.add(range);
        return set;
    }

    public void addIndex(long idx) {
        ranges.add(new Range(idx, 0));
    }
}
