package com.im.imsdk.message;

public interface GroupAnnouncementListener {
}
