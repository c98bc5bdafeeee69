// Stand-in for mailcore2's Range (com.libmailcore, no Maven coordinate exists): the numbers location to
// location + length; a length of RangeMax runs to the end.
package com.libmailcore;

public class Range {
    public static final long RangeMax = Long.MAX_VALUE;

    public long location;
    public long length;

    public Range(long location, long length) {
        this.location = location;
        this.length = length;
    }
}
