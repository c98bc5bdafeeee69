/*
 * Location element with no fields of its own; its constructor only marks it as element kind 7.
 */
package com.im.imsdk.message;

/**
 * A location message.
 */
public class LocationElement extends MessageBaseElement {

    public LocationElement() {
        setElementType(7);
    }
}
