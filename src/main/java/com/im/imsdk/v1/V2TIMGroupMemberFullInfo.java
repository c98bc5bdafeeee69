package com.im.imsdk.v1;

import java.io.Serializable;

/**
 * Passed between screens in a bundle.
 */
public class V2TIMGroupMemberFullInfo implements Serializable {
}
