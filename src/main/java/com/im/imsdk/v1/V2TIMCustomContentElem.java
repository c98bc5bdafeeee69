package com.im.imsdk.v1;

/**
 * View of a message's customcontent element.
 */
public class V2TIMCustomContentElem extends V2TIMElem {
}
