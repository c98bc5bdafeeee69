// Stand-in for mailcore2's Address (com.libmailcore, no Maven coordinate exists): a mailbox and its
// display name.
package com.libmailcore;

import jakarta.mail.internet.InternetAddress;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class Address {
    private final String displayName;
    private final String mailbox;

    private Address(String displayName, String mailbox) {
        this.displayName = displayName;
        this.mailbox = mailbox;
    }

    public static Address addressWithDisplayName(String displayName, String mailbox) {
        return new Address(displayName, mailbox);
    }

    public static Address addressWithMailbox(String mailbox) {
        return new Address(null, mailbox);
    }

    public String displayName() {
        return displayName;
    }

    public String mailbox() {
        return mailbox;
    }

    static Address of(jakarta.mail.Address address) {
        if (address instanceof InternetAddress) {
            InternetAddress internet = (InternetAddress) address;
            return new Address(internet.getPersonal(), internet.getAddress());
        }
        return new Address(null, address.toString());
    }

    InternetAddress toInternet() throws UnsupportedEncodingException {
        return new InternetAddress(mailbox, displayName, StandardCharsets.UTF_8.name());
    }
}
