package com.im.imsdk.v1;

/**
 * View of a message's sound element.
 */
public class V2TIMSoundElem extends V2TIMElem {
}
