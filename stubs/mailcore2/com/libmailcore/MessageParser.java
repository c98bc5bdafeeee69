// Stand-in for mailcore2's MessageParser (com.libmailcore, no Maven coordinate exists): a whole RFC 822
// message parsed with Jakarta Mail: its header, part tree, attachments, inline (Content-ID) parts and
// text renderings.
package com.libmailcore;

import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

public class MessageParser {
    private final byte[] data;
    private final MessageHeader header;
    private final AbstractPart mainPart;
    private final Mime.Walk walk = new Mime.Walk(true);

    MessageParser(byte[] data) throws MessagingException, IOException {
        this.data = data;
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(data));
        header = Mime.header(message, true, true, message.getSentDate());
        mainPart = walk.visit(message, "");
    }

    public MessageHeader header() {
        return header;
    }

    public AbstractPart mainPart() {
        return mainPart;
    }

    public byte[] data() {
        return data;
    }

    public List<AbstractPart> attachments() {
        return walk.attachments;
    }

    public List<AbstractPart> htmlInlineAttachments() {
        return walk.inlines;
    }

    /** The plain-text body (else the HTML body without its tags); whitespace runs made one space if asked. */
    public String plainTextBodyRendering(boolean stripWhitespace) {
        String text = body("text/plain");
        if (text == null) {
            String html = body("text/html");
            text = html == null ? "" : html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ")
                    .replaceAll("<[^>]+>", " ").replace("&nbsp;", " ").replace("&lt;", "<")
                    .replace("&gt;", ">").replace("&amp;", "&");
        }
        return stripWhitespace ? text.replaceAll("\\s+", " ").trim() : text;
    }

    /**
     * The HTML body, else the plain-text body as HTML; as the library renders it, a whole HTML
     * document (a body that is only a fragment is put into one).
     */
    public String htmlBodyRendering() {
        String html = body("text/html");
        if (html == null) {
            String text = body("text/plain");
            if (text == null) return "";
            html = "<div>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    .replace("\n", "<br/>") + "</div>";
        }
        if (html.toLowerCase(java.util.Locale.ROOT).contains("<html")) return html;
        return "<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>";
    }

    private String body(String mimeType) {
        for (Attachment part : walk.bodies) {
            if (mimeType.equals(part.mimeType) && part.data != null) {
                Charset charset = StandardCharsets.UTF_8;
                try {
                    if (part.charset != null) charset = Charset.forName(part.charset);
                } catch (IllegalArgumentException ignored) {
                    // An unknown charset is read as UTF-8.
                }
                return new String(part.data, charset);
            }
        }
        return null;
    }
}
