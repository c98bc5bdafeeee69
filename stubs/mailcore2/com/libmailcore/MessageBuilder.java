// Stand-in for mailcore2's MessageBuilder (com.libmailcore, no Maven coordinate exists): builds an RFC 822
// message with Jakarta Mail from a header, a text and/or HTML body and attachments.
package com.libmailcore;

import jakarta.activation.DataHandler;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.internet.MimeUtility;
import jakarta.mail.util.ByteArrayDataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class MessageBuilder {
    private final MessageHeader header = new MessageHeader();
    private final List<Attachment> attachments = new ArrayList<>();
    private String textBody;
    private String htmlBody;

    public MessageHeader header() {
        return header;
    }

    public void setTextBody(String textBody) {
        this.textBody = textBody;
    }

    public void setHTMLBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }

    public void addAttachment(Attachment attachment) {
        attachments.add(attachment);
    }

    /** The message as RFC 822 bytes; an address or part that cannot be written throws IllegalStateException. */
    public byte[] data() {
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
            if (header.getFrom() != null) message.setFrom(header.getFrom().toInternet());
            message.setRecipients(MimeMessage.RecipientType.TO, internet(header.getTo()));
            if (!header.getCc().isEmpty()) message.setRecipients(MimeMessage.RecipientType.CC, internet(header.getCc()));
            message.setSubject(header.getSubject(), StandardCharsets.UTF_8.name());
            message.setSentDate(new Date());

            String utf8 = StandardCharsets.UTF_8.name();
            if (attachments.isEmpty()) {
                if (textBody != null && htmlBody != null) {
                    message.setContent(alternative());
                } else if (htmlBody != null) {
                    message.setText(htmlBody, utf8, "html");
                } else {
                    message.setText(textBody == null ? "" : textBody, utf8);
                }
            } else {
                MimeMultipart mixed = new MimeMultipart("mixed");
                if (textBody != null || htmlBody != null) {
                    MimeBodyPart body = new MimeBodyPart();
                    if (textBody != null && htmlBody != null) {
                        body.setContent(alternative());
                    } else if (htmlBody != null) {
                        body.setText(htmlBody, utf8, "html");
                    } else {
                        body.setText(textBody, utf8);
                    }
                    mixed.addBodyPart(body);
                }
                for (Attachment attachment : attachments) {
                    MimeBodyPart part = new MimeBodyPart();
                    part.setDataHandler(new DataHandler(new ByteArrayDataSource(attachment.data, attachment.mimeType)));
                    if (attachment.filename != null) part.setFileName(MimeUtility.encodeText(attachment.filename, utf8, null));
                    part.setDisposition(MimeBodyPart.ATTACHMENT);
                    mixed.addBodyPart(part);
                }
                message.setContent(mixed);
            }
            message.saveChanges();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            return out.toByteArray();
        } catch (MessagingException | IOException e) {
            throw new IllegalStateException("cannot build the message", e);
        }
    }

    private static InternetAddress[] internet(List<Address> list) throws IOException {
        InternetAddress[] result = new InternetAddress[list.size()];
        for (int i = 0; i < list.size(); i++) result[i] = list.get(i).toInternet();
        return result;
    }

    private MimeMultipart alternative() throws MessagingException {
        MimeMultipart alternative = new MimeMultipart("alternative");
        MimeBodyPart text = new MimeBodyPart();
        text.setText(textBody, StandardCharsets.UTF_8.name());
        MimeBodyPart html = new MimeBodyPart();
        html.setText(htmlBody, StandardCharsets.UTF_8.name(), "html");
        alternative.addBodyPart(text);
        alternative.addBodyPart(html);
        return alternative;
    }
}
