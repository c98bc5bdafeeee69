// Stand-in for mailcore2's IMAPIdentity (com.libmailcore, no Maven coordinate exists): the client's name,
// sent with the IMAP ID command where the server has it.
package com.libmailcore;

import java.util.LinkedHashMap;
import java.util.Map;

public class IMAPIdentity {
    final Map<String, String> info = new LinkedHashMap<>();

    public void setName(String name) {
        info.put("name", name);
    }

    public void setVersion(String version) {
        info.put("version", version);
    }

    public void setVendor(String vendor) {
        info.put("vendor", vendor);
    }

    public void setInfoForKey(String key, String value) {
        info.put(key, value);
    }
}
