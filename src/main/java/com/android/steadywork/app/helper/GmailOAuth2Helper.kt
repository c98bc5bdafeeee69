/*
 * Builds a Google Sign-In intent that asks for email, profile and the full mail scope. It also
 * reads fields from the account that sign-in returns. The caller starts the intent, matches the
 * result with REQUEST_CODE_SIGN_IN, gets a GoogleSignInAccount from that result, and passes it to
 * the two readers.
 */
package com.android.steadywork.app.helper

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

class GmailOAuth2Helper(private val context: Context) {

    companion object {
        const val REQUEST_CODE_SIGN_IN = 1000
        const val GMAIL_SCOPE = "https://mail.google.com/"
        const val GMAIL_SCOPE_OAUTH2 = "oauth2:${GMAIL_SCOPE}"
    }

    /**
     * 启动Gmail登录流程
     *
     * @return 用于启动Gmail登录的Intent
     */
    fun getSignInIntent(): Intent {
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestScopes(Scope(GMAIL_SCOPE))
            .build()

        // Each call creates a new client from these options, so the scope request is repeated
        // every time the intent is built.
        val googleSignInClient = GoogleSignIn.getClient(context, signInOptions)
        return googleSignInClient.signInIntent
    }

    /**
     * 处理登录结果
     *
     * @param account 谷歌账户
     * @return 账户中的令牌，可能为空
     */
    fun handleSignInResult(account: GoogleSignInAccount): String? {
        return account.idToken
    }

    /**
     * 获取用户的Gmail邮箱地址
     *
     * @param account 谷歌账户
     * @return 用户的Gmail邮箱地址，可能为空
     */
    fun getUserEmail(account: GoogleSignInAccount): String? {
        return account.email
    }
}
