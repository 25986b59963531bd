/*
 * Holds the state of one authorization attempt: the constructor stores the given request values
 * and, while building, creates a fresh PKCE verifier and challenge in its own PkceManager. equals,
 * hashCode and toString cover every stored property, with hashCode and toString also accounting
 * for a result field this class always treats as null.
 */
package auth

import app.core.di.ConfigHolder
import oauth.AuthHost
import oauth.PkceManager
import encoding.Base64Encoder
import util.ContextUtils
import enums.AuthEnums
import enumutil.EnumHelper
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Constructor parameters land under other property names: res is host, token appKey, query
 * apiType, code desiredUid, setCookie alreadyAuthedUids, redirect sessionId, state
 * tokenAccessType, authenticate requestConfig, location scope and statusCode includeGrantedScopes.
 */
class AuthState(res: AuthHost? = null, token: String? = null, query: String? = null, code: String? = null, setCookie: List<String> = listOf(), redirect: String? = null, state: Int = 0, authenticate: ConfigHolder? = null, location: String? = null, statusCode: Int = 0) {
    val host: AuthHost? = res
    val pkceManager: PkceManager = PkceManager()
    /**
     * Starts null and is mutable, yet it takes part in equals and hashCode, so setting it changes
     * the object's hash.
     */
    var authStateNonce: String? = null
    val appKey: String? = token
    val apiType: String? = query
    val desiredUid: String? = code
    val alreadyAuthedUids: List<String> = setCookie
    val sessionId: String? = redirect
    /**
     * An int code where 0 means unset: hashCode adds 0 for it, and toString names it through
     * AuthEnums; includeGrantedScopes works the same way.
     */
    val tokenAccessType: Int = state
    val requestConfig: ConfigHolder? = authenticate
    val scope: String? = location
    val includeGrantedScopes: Int = statusCode

    init {
        // PKCE: random code verifier and its SHA-256 challenge
        val sb = StringBuilder()
        // 0..127 appends 128 characters, each picked by nextInt(66) from the 66-character
        // alphabet, so every index is in range.
        for (i in 0..127) {
            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-._~".get(PkceManager.random.nextInt(66)))
        }
        val str = sb.toString()
        // The verifier is stored before the challenge is computed from its US-ASCII bytes.
        pkceManager.verifier = str
        try {
            // The regex strips any run of trailing '=' characters from the encoded SHA-256 digest.
            val challenge = Base64Encoder.encodeForJwt("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_", MessageDigest.getInstance("SHA-256").digest(str.toByteArray(charset("US-ASCII")))).replace("=+$".toRegex(), "")
            pkceManager.challenge = challenge
        } catch (e: NoSuchAlgorithmException) {
            // Both checked exceptions are rethrown as what ContextUtils.wrapException returns, so
            // construction fails instead of leaving challenge unset.
            throw ContextUtils.wrapException("Impossible", e)
        } catch (e: UnsupportedEncodingException) {
            throw ContextUtils.wrapException("Impossible", e)
        }
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is AuthState) {
            return false
        }
        val authState = obj
        if (this.host != authState.host) {
            return false
        }
        // Compares the PKCE managers through PkceManager's own equals; each instance builds its
        // own manager with a random verifier.
        if (this.pkceManager != authState.pkceManager) {
            return false
        }
        if (this.authStateNonce != authState.authStateNonce) {
            return false
        }
        if (this.appKey != authState.appKey) {
            return false
        }
        if (this.apiType != authState.apiType) {
            return false
        }
        if (this.desiredUid != authState.desiredUid) {
            return false
        }
        if (this.alreadyAuthedUids != authState.alreadyAuthedUids) {
            return false
        }
        if (this.sessionId != authState.sessionId) {
            return false
        }
        if (this.tokenAccessType != authState.tokenAccessType) {
            return false
        }
        if (this.requestConfig != authState.requestConfig) {
            return false
        }
        if (this.scope != authState.scope) {
            return false
        }
        return this.includeGrantedScopes == authState.includeGrantedScopes
    }

    override fun hashCode(): Int {
        val hashCode = this.host?.hashCode() ?: 0
        // The always-null result field adds 0
        var result = hashCode * 961
        result = (this.pkceManager.hashCode() + result) * 31
        result = (result + (this.authStateNonce?.hashCode() ?: 0)) * 31
        result = (result + (this.appKey?.hashCode() ?: 0)) * 31
        result = (result + (this.apiType?.hashCode() ?: 0)) * 31
        result = (result + (this.desiredUid?.hashCode() ?: 0)) * 31
        result = (this.alreadyAuthedUids.hashCode() + result) * 31
        result = (result + (this.sessionId?.hashCode() ?: 0)) * 31
        // A zero code adds 0, like a null field; other codes go through EnumHelper.hashCodeOf.
        result = (result + (if (this.tokenAccessType == 0) 0 else EnumHelper.hashCodeOf(this.tokenAccessType))) * 31
        result = (result + (this.requestConfig?.hashCode() ?: 0)) * 31
        result = (result + (this.scope?.hashCode() ?: 0)) * 31
        return result + (if (this.includeGrantedScopes == 0) 0 else EnumHelper.hashCodeOf(this.includeGrantedScopes))
    }

    override fun toString(): String {
        return "State(mHost=" + this.host + ", result=" + null + ", mPKCEManager=" + this.pkceManager + ", mAuthStateNonce=" + this.authStateNonce + ", mAppKey=" + this.appKey + ", mApiType=" + this.apiType + ", mDesiredUid=" + this.desiredUid + ", mAlreadyAuthedUids=" + this.alreadyAuthedUids + ", mSessionId=" + this.sessionId + ", mTokenAccessType=" + AuthEnums.tokenAccessTypeName(this.tokenAccessType) + ", mRequestConfig=" + this.requestConfig + ", mScope=" + this.scope + ", mIncludeGrantedScopes=" + AuthEnums.includeGrantedScopesName(this.includeGrantedScopes) + ")"
    }
}
