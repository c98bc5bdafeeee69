// Stand-in for mailcore2's IMAPSession (com.libmailcore, no Maven coordinate exists): real IMAP through
// Jakarta Mail (Angus). The session keeps one connected store; its operations run one after another on the
// session's worker thread.
package com.libmailcore;

import org.eclipse.angus.mail.imap.AppendUID;
import org.eclipse.angus.mail.imap.IMAPFolder;
import org.eclipse.angus.mail.imap.IMAPStore;

import jakarta.mail.FetchProfile;
import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.UIDFolder;
import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IMAPSession {
    private static final int KIND_FLAGS = 1;
    private static final int KIND_HEADERS = 1 << 1;
    private static final int KIND_STRUCTURE = 1 << 2;
    private static final int KIND_INTERNAL_DATE = 1 << 3;
    private static final int KIND_FULL_HEADERS = 1 << 4;
    private static final int KIND_HEADER_SUBJECT = 1 << 5;

    final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "IMAPSession");
        thread.setDaemon(true);
        return thread;
    });
    private final IMAPIdentity identity = new IMAPIdentity();
    private String hostname;
    private int port = 993;
    private String username;
    private String password;
    private String oAuth2Token;
    private int authType;
    private int connectionType = ConnectionType.ConnectionTypeTLS;
    private boolean allowsFolderConcurrentAccess;
    private IMAPStore store;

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

    /**
     * The flag is stored but never read in this stub, so operations still share one store and one
     * thread, whereas mailcore2 may then open several connections to a folder.
     */
    public void setAllowsFolderConcurrentAccessEnabled(boolean enabled) {
        allowsFolderConcurrentAccess = enabled;
    }

    public IMAPIdentity clientIdentity() {
        return identity;
    }

    /** The connected store, connecting (and sending the client identity) first when needed. */
    private synchronized IMAPStore store() throws MessagingException {
        if (store != null && store.isConnected()) return store;
        boolean tls = connectionType == ConnectionType.ConnectionTypeTLS;
        String protocol = tls ? "imaps" : "imap";
        String p = "mail." + protocol + ".";
        Properties props = new Properties();
        props.put(p + "connectiontimeout", "30000");
        props.put(p + "timeout", "60000");
        props.put(p + "peek", "true");
        if (connectionType == ConnectionType.ConnectionTypeStartTLS) {
            props.put(p + "starttls.enable", "true");
            props.put(p + "starttls.required", "true");
        }
        boolean oauth = (authType & AuthType.AuthTypeXOAuth2) != 0;
        if (oauth) props.put(p + "auth.mechanisms", "XOAUTH2");
        IMAPStore connected = (IMAPStore) Session.getInstance(props).getStore(protocol);
        connected.connect(hostname, port, username, oauth ? oAuth2Token : password);
        if (!identity.info.isEmpty() && connected.hasCapability("ID")) connected.id(identity.info);
        store = connected;
        return store;
    }

    private IMAPFolder open(String folderName, int mode) throws MessagingException {
        IMAPFolder folder = (IMAPFolder) store().getFolder(folderName);
        folder.open(mode);
        return folder;
    }

    private static void close(IMAPFolder folder) {
        try {
            if (folder.isOpen()) folder.close(false);
        } catch (MessagingException ignored) {
            // The operation's own result stands.
        }
    }

    private static Message[] byUid(IMAPFolder folder, IndexSet uids) throws MessagingException {
        List<Message> found = new ArrayList<>();
        for (Range range : uids.ranges) {
            long end = range.length == Range.RangeMax || range.location + range.length < range.location
                    ? UIDFolder.LASTUID : range.location + range.length;
            for (Message m : folder.getMessagesByUID(range.location, end)) {
                if (m != null) found.add(m);
            }
        }
        return found.toArray(new Message[0]);
    }

    public IMAPOperation checkAccountOperation() {
        IMAPOperation op = new IMAPOperation(this, ErrorCode.ErrorConnection);
        op.task = this::store;
        return op;
    }

    /** kind is the request: 0 adds the flags, 1 removes them, 2 sets exactly them. */
    public IMAPOperation storeFlagsByUIDOperation(String folderName, IndexSet uids, int kind, int flags) {
        IMAPOperation op = new IMAPOperation(this, ErrorCode.ErrorStore);
        op.task = () -> {
            IMAPFolder folder = open(folderName, Folder.READ_WRITE);
            try {
                Message[] messages = byUid(folder, uids);
                Flags wanted = Mime.flags(flags);
                if (kind == 2) {
                    Flags others = Mime.flags(~flags);
                    folder.setFlags(messages, others, false);
                }
                folder.setFlags(messages, wanted, kind != 1);
            } finally {
                close(folder);
            }
        };
        return op;
    }

    public IMAPOperation expungeOperation(String folderName) {
        IMAPOperation op = new IMAPOperation(this, ErrorCode.ErrorExpunge);
        op.task = () -> {
            IMAPFolder folder = open(folderName, Folder.READ_WRITE);
            try {
                folder.expunge();
            } finally {
                close(folder);
            }
        };
        return op;
    }

    /**
     * Gives a plain operation, so the new UIDs of the copies are not reported, unlike mailcore2,
     * whose IMAPCopyMessagesOperation gives them through uidMapping.
     */
    public IMAPOperation copyMessagesOperation(String folderName, IndexSet uids, String destFolder) {
        IMAPOperation op = new IMAPOperation(this, ErrorCode.ErrorCopy);
        op.task = () -> {
            IMAPFolder folder = open(folderName, Folder.READ_ONLY);
            try {
                folder.copyMessages(byUid(folder, uids), store().getFolder(destFolder));
            } finally {
                close(folder);
            }
        };
        return op;
    }

    public IMAPAppendMessageOperation appendMessageOperation(String folderName, byte[] messageData, int flags) {
        IMAPAppendMessageOperation op = new IMAPAppendMessageOperation(this);
        op.task = () -> {
            IMAPFolder folder = (IMAPFolder) store().getFolder(folderName);
            MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(messageData));
            message.setFlags(Mime.flags(flags), true);
            AppendUID[] created = folder.appendUIDMessages(new Message[]{message});
            op.createdUID = created != null && created.length > 0 && created[0] != null ? created[0].uid : 0;
        };
        return op;
    }

    /**
     * requestKind is a set of IMAPMessagesRequestKind bits: 1 flags, 2 headers, 4 structure, 8 internal
     * date, 16 full headers, 32 subject; the UID always comes.
     */
    public IMAPFetchMessagesOperation fetchMessagesByUIDOperation(String folderName, int requestKind, IndexSet uids) {
        // Only the six kinds above are read, and mailcore2's other request bits, such as Gmail
        // labels, are ignored in this stub.
        IMAPFetchMessagesOperation op = new IMAPFetchMessagesOperation(this);
        op.task = () -> {
            IMAPFolder folder = open(folderName, Folder.READ_ONLY);
            try {
                Message[] messages = byUid(folder, uids);
                boolean envelope = (requestKind & (KIND_HEADERS | KIND_FULL_HEADERS | KIND_HEADER_SUBJECT)) != 0;
                FetchProfile profile = new FetchProfile();
                profile.add(UIDFolder.FetchProfileItem.UID);
                if ((requestKind & KIND_FLAGS) != 0) profile.add(FetchProfile.Item.FLAGS);
                if (envelope) profile.add(FetchProfile.Item.ENVELOPE);
                if ((requestKind & KIND_STRUCTURE) != 0) profile.add(FetchProfile.Item.CONTENT_INFO);
                if ((requestKind & KIND_INTERNAL_DATE) != 0) profile.add(IMAPFolder.FetchProfileItem.INTERNALDATE);
                if ((requestKind & KIND_FULL_HEADERS) != 0) profile.add(IMAPFolder.FetchProfileItem.HEADERS);
                folder.fetch(messages, profile);
                List<IMAPMessage> result = new ArrayList<>();
                for (Message m : messages) {
                    IMAPMessage message = new IMAPMessage();
                    message.uid = folder.getUID(m);
                    if ((requestKind & KIND_FLAGS) != 0) message.flags = Mime.flagBits(m.getFlags());
                    java.util.Date received = (requestKind & KIND_INTERNAL_DATE) != 0 ? m.getReceivedDate()
                            : envelope ? m.getSentDate() : null;
                    message.header = Mime.header(m, envelope, (requestKind & KIND_FULL_HEADERS) != 0,
                            received != null ? received : new java.util.Date(0));
                    if ((requestKind & KIND_STRUCTURE) != 0) {
                        Mime.Walk walk = new Mime.Walk(false);
                        walk.visit(m, "");
                        message.attachments.addAll(walk.attachments);
                    }
                    result.add(message);
                }
                op.messages = result;
            } finally {
                close(folder);
            }
        };
        return op;
    }

    /** Every mailbox of the account, its flags read from the LIST attributes (RFC 6154 special uses). */
    public IMAPFetchFoldersOperation fetchAllFoldersOperation() {
        IMAPFetchFoldersOperation op = new IMAPFetchFoldersOperation(this);
        op.task = () -> {
            List<com.libmailcore.IMAPFolder> result = new ArrayList<>();
            for (Folder f : store().getDefaultFolder().list("*")) {
                com.libmailcore.IMAPFolder folder = new com.libmailcore.IMAPFolder();
                folder.path = f.getFullName();
                for (String attribute : ((IMAPFolder) f).getAttributes()) {
                    folder.flags |= Mime.folderFlag(attribute);
                }
                result.add(folder);
            }
            op.folders = result;
        };
        return op;
    }

    /**
     * urgent is ignored here, so the fetch waits behind the session's other operations on its one
     * thread, whereas mailcore2 may open an extra connection for an urgent fetch.
     */
    public IMAPFetchParsedContentOperation fetchParsedMessageByUIDOperation(String folderName, long uid, boolean urgent) {
        IMAPFetchParsedContentOperation op = new IMAPFetchParsedContentOperation(this);
        op.task = () -> {
            IMAPFolder folder = open(folderName, Folder.READ_ONLY);
            try {
                Message message = folder.getMessageByUID(uid);
                if (message == null) throw new MailException(ErrorCode.ErrorFetch, "no message with UID " + uid, null);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                message.writeTo(out);
                op.parser = new MessageParser(out.toByteArray());
            } finally {
                close(folder);
            }
        };
        return op;
    }
}
