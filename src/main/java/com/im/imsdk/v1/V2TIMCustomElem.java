package com.im.imsdk.v1;

/**
 * View of a message's custom element.
 */
public class V2TIMCustomElem extends V2TIMElem {
}
