package com.tencent.qcloud.tuikit.tuichat.config;

/**
 * Settings of the chat kit: whether read receipts show, and whether forwarded messages count as
 * unread or become the chat's last message.
 */
public class TUIChatConfigs {
    private static final TUIChatConfigs configs = new TUIChatConfigs();
    private final GeneralConfig generalConfig = new GeneralConfig();

    public static TUIChatConfigs getConfigs() {
        return configs;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public static class GeneralConfig {
        private boolean showRead = true;
        private boolean excludedFromUnreadCount;
        private boolean excludedFromLastMessage;

        public boolean isShowRead() {
            return showRead;
        }

        public boolean isExcludedFromUnreadCount() {
            return excludedFromUnreadCount;
        }

        public boolean isExcludedFromLastMessage() {
            return excludedFromLastMessage;
        }
    }
}
