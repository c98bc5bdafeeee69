package com.im.imsdk.group;

public interface GroupListener {
}
