package com.im.imsdk.bean.message;

public class VideoMessageBean {
}
