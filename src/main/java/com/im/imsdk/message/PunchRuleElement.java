package com.im.imsdk.message;

public class PunchRuleElement {
}
