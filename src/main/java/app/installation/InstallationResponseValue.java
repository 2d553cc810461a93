/*
 * An immutable InstallationResult that holds five values set by the constructor and returns them
 * through the getters. Its equals, hashCode and toString are built from those same five values.
 * Equality is checked against any InstallationResult through its getters, not just against this
 * class.
 */
package app.installation;

import app.enums.IntArrays;

import app.util.AppUtils;

public final class InstallationResponseValue extends InstallationResult {

    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final TokenResult authToken;
    public final int responseCode;

    public InstallationResponseValue(String uri, String fid, String refreshToken, TokenResult authToken, int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public TokenResult getAuthToken() {
        return this.authToken;
    }

    @Override
    public boolean equals(Object o) {
        // An identity check comes first, so the same object is equal to itself without comparing
        // any field.
        if (o == this) {
            return true;
        }
        // Null fields match only null, a responseCode of 0 matches only 0, and any other code pair
        // is decided by IntArrays.codesEqual.
        if (o instanceof InstallationResult) {
            InstallationResult other = (InstallationResult) o;
            if ((this.uri == null ? other.getUri() == null : this.uri.equals(other.getUri()))
                    && (this.fid == null ? other.getFid() == null : this.fid.equals(other.getFid()))
                    && (this.refreshToken == null ? other.getRefreshToken() == null : this.refreshToken.equals(other.getRefreshToken()))
                    && (this.authToken == null ? other.getAuthToken() == null : this.authToken.equals(other.getAuthToken()))
                    && (this.responseCode == 0 ? other.getResponseCode() == 0 : IntArrays.codesEqual(this.responseCode, other.getResponseCode()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public int hashCode() {
        String uri = this.uri;
        int authTokenHash = 0;
        // Null fields and a zero code hash as 0, which matches how equals treats them.
        int uriHash = uri == null ? 0 : uri.hashCode();
        String fid = this.fid;
        int fidHash = fid == null ? 0 : fid.hashCode();
        String refreshToken = this.refreshToken;
        int refreshTokenHash = refreshToken == null ? 0 : refreshToken.hashCode();
        TokenResult authToken = this.authToken;
        if (authToken != null) {
            authTokenHash = authToken.hashCode();
        }
        int code = this.responseCode;
        int codeHash = code != 0 ? IntArrays.hashCodeOf(code) : 0;
        // Each field is folded in as h = (h ^ fieldHash) * 1000003, starting from h = 1000003, and
        // codeHash is XORed in last. With every field null or 0, the result is 1000003 raised to
        // the fifth power, wrapped in int arithmetic.
        return ((authTokenHash ^ (((refreshTokenHash ^ ((fidHash ^ ((uriHash ^ 1000003) * 1000003)) * 1000003)) * 1000003))) * 1000003) ^ codeHash;
    }

    @Override
    public String getFid() {
        return this.fid;
    }

    @Override
    public int getResponseCode() {
        return this.responseCode;
    }

    @Override
    public String toString() {
        // The response code is printed as the name that AppUtils.responseCodeName gives it, not as
        // the raw int.
        String responseCodeName = AppUtils.responseCodeName(this.responseCode);
        return "InstallationResponse{uri=" + this.uri + ", fid=" + this.fid + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + responseCodeName + "}";
    }

    @Override
    public String getUri() {
        return this.uri;
    }
}
