// Stand-in for mailcore2's SMTPSession (com.libmailcore, no Maven coordinate exists): real SMTP through
// Jakarta Mail (Angus); each send connects, sends to the message's recipients and closes, on the session's
// worker thread.
package com.libmailcore;

import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayInputStream;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SMTPSession {
    final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "SMTPSession");
        thread.setDaemon(true);
        return thread;
    });
    private String hostname;
    private int port = 465;
    private String username;
    private String password;
    private String oAuth2Token;
    private int authType;
    private int connectionType = ConnectionType.ConnectionTypeTLS;

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOAuth2Token(String token) {
        this.oAuth2Token = token;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    /** ConnectionType: 1 clear, 2 STARTTLS, 4 TLS. */
    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public SMTPOperation sendMessageOperation(byte[] messageData) {
        SMTPOperation op = new SMTPOperation(this);
        op.task = () -> {
            String protocol = connectionType == ConnectionType.ConnectionTypeTLS ? "smtps" : "smtp";
            String p = "mail." + protocol + ".";
            boolean auth = username != null && !username.isEmpty();
            // Of authType only the XOAuth2 bit is read; mailcore's other mechanism bits are
            // ignored, and Jakarta Mail picks the mechanism itself.
            boolean oauth = (authType & AuthType.AuthTypeXOAuth2) != 0;
            Properties props = new Properties();
            props.put(p + "connectiontimeout", "30000");
            props.put(p + "timeout", "60000");
            props.put(p + "auth", String.valueOf(auth));
            if (connectionType == ConnectionType.ConnectionTypeStartTLS) {
                props.put(p + "starttls.enable", "true");
                props.put(p + "starttls.required", "true");
            }
            if (oauth) props.put(p + "auth.mechanisms", "XOAUTH2");
            Session session = Session.getInstance(props);
            MimeMessage message = new MimeMessage(session, new ByteArrayInputStream(messageData));
            try (Transport transport = session.getTransport(protocol)) {
                transport.connect(hostname, port, auth ? username : null, auth ? (oauth ? oAuth2Token : password) : null);
                transport.sendMessage(message, message.getAllRecipients());
            }
        };
        return op;
    }
}
