// Part of the mailcore2 stand-in (com.libmailcore, no Maven coordinate exists): reads Jakarta Mail
// messages into mailcore's parts, headers and flags.
package com.libmailcore;

import jakarta.mail.Flags;
import jakarta.mail.Header;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Part;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.MimeUtility;
import jakarta.mail.internet.ParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class Mime {
    private static final Set<String> USUAL_HEADERS = new HashSet<>(Arrays.asList("from", "to", "cc", "bcc",
            "subject", "date", "message-id", "in-reply-to", "references", "reply-to", "sender", "received",
            "return-path", "mime-version", "content-type", "content-transfer-encoding"));

    private Mime() {
    }

    /** Walks the parts of a message: a tree of mailcore parts, the text bodies, attachments and inline parts. */
    static final class Walk {
        final List<Attachment> bodies = new java.util.ArrayList<>();
        final List<AbstractPart> attachments = new java.util.ArrayList<>();
        final List<AbstractPart> inlines = new java.util.ArrayList<>();
        private final boolean loadData;

        Walk(boolean loadData) {
            this.loadData = loadData;
        }

        AbstractPart visit(Part p, String id) throws MessagingException, IOException {
            ContentType type;
            try {
                type = new ContentType(p.getContentType());
            } catch (ParseException | NullPointerException e) {
                type = new ContentType("application", "octet-stream", null);
            }
            if (p.isMimeType("multipart/*") && p.getContent() instanceof jakarta.mail.Multipart) {
                Multipart multipart = new Multipart();
                multipart.mimeType = type.getBaseType().toLowerCase(Locale.ROOT);
                multipart.uniqueID = id;
                jakarta.mail.Multipart content = (jakarta.mail.Multipart) p.getContent();
                for (int i = 0; i < content.getCount(); i++) {
                    multipart.parts.add(visit(content.getBodyPart(i), id.isEmpty() ? String.valueOf(i + 1) : id + "." + (i + 1)));
                }
                return multipart;
            }
            Attachment part = new Attachment();
            part.mimeType = type.getBaseType().toLowerCase(Locale.ROOT);
            part.charset = type.getParameter("charset");
            part.uniqueID = id.isEmpty() ? "1" : id;
            String filename = p.getFileName();
            part.filename = filename == null ? null : MimeUtility.decodeText(filename);
            String[] cid = p.getHeader("Content-ID");
            if (cid != null && cid.length > 0) part.contentID = cid[0].trim().replaceAll("^<|>$", "");
            if (loadData) part.data = readAll(p.getInputStream());
            boolean attachmentDisposition = Part.ATTACHMENT.equalsIgnoreCase(p.getDisposition());
            boolean text = "text/plain".equals(part.mimeType) || "text/html".equals(part.mimeType);
            if (text && !attachmentDisposition && part.filename == null) {
                bodies.add(part);
            } else if (part.contentID != null && !attachmentDisposition) {
                inlines.add(part);
            } else {
                attachments.add(part);
            }
            return part;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = input.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** Sender, recipients and subject when withEnvelope; the received date is given. */
    static MessageHeader header(Message m, boolean withEnvelope, boolean withExtraHeaders, java.util.Date received)
            throws MessagingException {
        MessageHeader header = new MessageHeader();
        // Unlike mailcore's parsed header, only the first sender, To, Cc and subject are filled
        // here; Bcc, Reply-To, Message-ID and References stay unset.
        if (withEnvelope) {
            jakarta.mail.Address[] from = m.getFrom();
            if (from != null && from.length > 0) header.setFrom(Address.of(from[0]));
            header.setTo(addresses(m.getRecipients(Message.RecipientType.TO)));
            header.setCc(addresses(m.getRecipients(Message.RecipientType.CC)));
            header.setSubject(m.getSubject());
        }
        if (withExtraHeaders) {
            for (Enumeration<Header> e = m.getAllHeaders(); e.hasMoreElements(); ) {
                String name = e.nextElement().getName();
                if (!USUAL_HEADERS.contains(name.toLowerCase(Locale.ROOT)) && !header.extraHeaderNames.contains(name)) {
                    header.extraHeaderNames.add(name);
                }
            }
        }
        header.receivedDate = received;
        return header;
    }

    private static List<Address> addresses(jakarta.mail.Address[] list) {
        List<Address> result = new java.util.ArrayList<>();
        if (list != null) {
            for (jakarta.mail.Address a : list) result.add(Address.of(a));
        }
        return result;
    }

    /**
     * Only the five system flags are mapped, so mailcore's Forwarded, MDNSent and submit bits are
     * dropped in both directions, as flags(int) below skips them too.
     */
    static int flagBits(Flags flags) {
        int bits = 0;
        if (flags.contains(Flags.Flag.SEEN)) bits |= MessageFlag.MessageFlagSeen;
        if (flags.contains(Flags.Flag.ANSWERED)) bits |= MessageFlag.MessageFlagAnswered;
        if (flags.contains(Flags.Flag.FLAGGED)) bits |= MessageFlag.MessageFlagFlagged;
        if (flags.contains(Flags.Flag.DELETED)) bits |= MessageFlag.MessageFlagDeleted;
        if (flags.contains(Flags.Flag.DRAFT)) bits |= MessageFlag.MessageFlagDraft;
        return bits;
    }

    static Flags flags(int bits) {
        Flags flags = new Flags();
        if ((bits & MessageFlag.MessageFlagSeen) != 0) flags.add(Flags.Flag.SEEN);
        if ((bits & MessageFlag.MessageFlagAnswered) != 0) flags.add(Flags.Flag.ANSWERED);
        if ((bits & MessageFlag.MessageFlagFlagged) != 0) flags.add(Flags.Flag.FLAGGED);
        if ((bits & MessageFlag.MessageFlagDeleted) != 0) flags.add(Flags.Flag.DELETED);
        if ((bits & MessageFlag.MessageFlagDraft) != 0) flags.add(Flags.Flag.DRAFT);
        return flags;
    }

    /** The IMAPFolderFlag bit of one LIST attribute (the values the app's IMAPFolderFlag holds), 0 for others. */
    static int folderFlag(String attribute) {
        switch (attribute.toLowerCase(java.util.Locale.ROOT)) {
            case "\\marked": return 1;
            case "\\unmarked": return 2;
            case "\\noselect": return 4;
            case "\\noinferiors": return 8;
            case "\\sent": return 32;
            case "\\flagged": return 64;
            case "\\all": return 128;
            case "\\trash": return 256;
            case "\\drafts": return 512;
            case "\\junk": return 1024;
            case "\\important": return 2048;
            case "\\archive": return 4096;
            default: return 0;
        }
    }
}
