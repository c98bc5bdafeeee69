package com.im.imsdk.v1;

import com.im.imsdk.message.TipsMsgElement;

/**
 * View of a local tips element.
 */
public class V2TIMTipsMsgElem extends V2TIMElem {

    public String getTips() {
        return getElement() instanceof TipsMsgElement ? ((TipsMsgElement) getElement()).getTips() : "";
    }
}
