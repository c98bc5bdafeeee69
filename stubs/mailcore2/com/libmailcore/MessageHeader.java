// Stand-in for mailcore2's MessageHeader (com.libmailcore, no Maven coordinate exists): sender,
// recipients, subject and dates of a message.
package com.libmailcore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageHeader {
    private Address from;
    private List<Address> to = new ArrayList<>();
    private List<Address> cc = new ArrayList<>();
    private String subject;
    Date receivedDate;
    final List<String> extraHeaderNames = new ArrayList<>();

    public Address from() {
        return from;
    }

    public Address getFrom() {
        return from;
    }

    public void setFrom(Address from) {
        this.from = from;
    }

    public List<Address> to() {
        return to;
    }

    public List<Address> getTo() {
        return to;
    }

    public void setTo(List<Address> to) {
        this.to = to;
    }

    public List<Address> cc() {
        return cc;
    }

    public List<Address> getCc() {
        return cc;
    }

    public void setCc(List<Address> cc) {
        this.cc = cc;
    }

    public String subject() {
        return subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Date receivedDate() {
        return receivedDate;
    }

    /** The subject without its leading reply and forward markers (Re:, Fw:, Fwd:, 回复:, 转发:). */
    public String extractedSubject() {
        if (subject == null) return null;
        String s = subject.trim();
        String stripped;
        do {
            stripped = s;
            s = s.replaceFirst("(?i)^(re|fwd?|回复|转发)\\s*[:：]\\s*", "");
        } while (!s.equals(stripped));
        return s;
    }

    /** As extractedSubject, one marker at most removed. */
    public String partialExtractedSubject() {
        return subject == null ? null : subject.trim().replaceFirst("(?i)^(re|fwd?|回复|转发)\\s*[:：]\\s*", "");
    }

    /** The names of the headers that are not among the usual ones. */
    public List<String> allExtraHeadersNames() {
        return extraHeaderNames;
    }
}
