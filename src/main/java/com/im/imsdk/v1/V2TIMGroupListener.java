package com.im.imsdk.v1;

public interface V2TIMGroupListener {
}
