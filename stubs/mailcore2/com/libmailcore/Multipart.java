// Stand-in for mailcore2's Multipart (com.libmailcore, no Maven coordinate exists): a multipart MIME part.
package com.libmailcore;

import java.util.ArrayList;
import java.util.List;

public class Multipart extends AbstractPart {
    final List<AbstractPart> parts = new ArrayList<>();

    public List<AbstractPart> parts() {
        return parts;
    }
}
