package com.im.imsdk.v1;

/**
 * View of a message's merger element.
 */
public class V2TIMMergerElem extends V2TIMElem {
}
