/*
 * Compares authorization request parameters: equality covers the five stored fields, while the
 * hash and string forms also fold in fixed values for fields this class does not store.
 */
package auth

import app.core.di.ConfigHolder
import oauth.AuthHost
import enumutil.EnumHelper

class AuthParameters(val appKey: String?, val alreadyAuthedUids: List<String>, val requestConfig: ConfigHolder, val host: AuthHost, val scope: String?) {
    /**
     * The fixed fields are the same for every instance, so comparing only the five stored fields
     * agrees with hashCode.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is AuthParameters) {
            return false
        }
        val authParameters = obj
        if (this.appKey != authParameters.appKey) {
            return false
        }
        if (this.alreadyAuthedUids != authParameters.alreadyAuthedUids) {
            return false
        }
        if (this.requestConfig != authParameters.requestConfig) {
            return false
        }
        if (this.host != authParameters.host) {
            return false
        }
        return this.scope == authParameters.scope
    }

    override fun hashCode(): Int {
        // Each 961 step is two 31 steps with a null field adding 0 between them; with a null
        // appKey the first step gives 49 × 961 = 47089.
        val hashCode = this.appKey?.hashCode() ?: 0
        // Fixed fields: sApiType "1" hashes to 49, sTokenAccessType is OFFLINE, null fields add 0
        var result = (hashCode * 31 + 49) * 961
        result = (this.alreadyAuthedUids.hashCode() + result) * 961
        result = (EnumHelper.hashCodeOf(2) + result) * 31
        result = (this.requestConfig.hashCode() + result) * 31
        result = (this.host.hashCode() + result) * 31
        // The trailing multiply by 31 accounts for the last null field.
        return (result + (this.scope?.hashCode() ?: 0)) * 31
    }

    override fun toString(): String {
        return "AuthParameters(sAppKey=" + this.appKey + ", sApiType=1, sDesiredUid=" + null + ", sAlreadyAuthedUids=" + this.alreadyAuthedUids + ", sSessionId=" + null + ", sTokenAccessType=OFFLINE, sRequestConfig=" + this.requestConfig + ", sHost=" + this.host + ", sScope=" + this.scope + ", sIncludeGrantedScopes=" + null + ")"
    }
}
