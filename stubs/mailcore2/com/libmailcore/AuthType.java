// Stand-in for mailcore2's AuthType (com.libmailcore, no Maven coordinate exists).
package com.libmailcore;

public final class AuthType {
    /** OAuth 2 access token instead of a password. */
    public static final int AuthTypeXOAuth2 = 1 << 8;

    private AuthType() {
    }
}
