package com.im.imsdk.v1;

public class V2TIMGroupMemberFullInfo {
}
