package com.im.imsdk.v1;

/**
 * View of a message's face element.
 */
public class V2TIMFaceElem extends V2TIMElem {
}
