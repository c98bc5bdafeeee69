package com.im.imsdk.relationship;

import java.io.Serializable;

/**
 * A friend request.
 */
public class FriendApplication implements Serializable {
}
