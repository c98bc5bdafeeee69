// Stand-in for JetpackMvvm's AppException: a failed request, with the server's code and message
// or one of the Error kinds.
package me.hgj.jetpackmvvm.network

class AppException : Exception {

    var errCode: Int
    var errorMsg: String
    var errorLog: String?
    var throwable: Throwable? = null

    constructor(errCode: Int, error: String?, errorLog: String? = "", throwable: Throwable? = null) : super(error) {
        this.errCode = errCode
        this.errorMsg = error ?: Error.UNKNOWN.value
        this.errorLog = errorLog ?: this.errorMsg
        this.throwable = throwable
    }

    constructor(error: Error, e: Throwable?) : super(error.value, e) {
        errCode = error.code
        errorMsg = error.value
        errorLog = e?.message
        throwable = e
    }
}
