/*
 * Two protected custom business ids: 0 is invalid, 1 is signaling.
 */
package com.im.imsdk.v1;

import java.io.Serializable;

public class V2TIMConstansInternal implements Serializable {

    protected static final int CUSTOM_BUSINESS_ID_INVALID = 0;
    protected static final int CUSTOM_BUSINESS_ID_SIGNALING = 1;
}
