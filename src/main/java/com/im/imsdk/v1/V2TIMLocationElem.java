package com.im.imsdk.v1;

/**
 * View of a message's location element.
 */
public class V2TIMLocationElem extends V2TIMElem {
}
