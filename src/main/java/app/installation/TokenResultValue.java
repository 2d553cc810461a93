/*
 * An immutable TokenResult holding a token, an expiration timestamp and a response code. It is
 * equal to any TokenResult whose getters return matching values, and its hashCode is built from
 * the same three fields, so equal results hash alike.
 */
package app.installation;

import app.enums.IntArrays;

import app.util.AppUtils;

public final class TokenResultValue extends TokenResult {

    public final String token;
    public final long tokenExpirationTimestamp;
    public final int responseCode;

    public TokenResultValue(String token, long tokenExpirationTimestamp, int responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return this.responseCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenResult) {
            TokenResult other = (TokenResult) o;
            // A null token matches only null, the timestamps must be exactly equal, and a code of
            // 0 matches only 0; any other code pair is decided by IntArrays.codesEqual.
            if ((this.token == null ? other.getToken() == null : this.token.equals(other.getToken()))
                    && this.tokenExpirationTimestamp == other.getExpirationTimestamp()
                    && (this.responseCode == 0 ? other.getResponseCode() == 0 : IntArrays.codesEqual(this.responseCode, other.getResponseCode()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getExpirationTimestamp() {
        return this.tokenExpirationTimestamp;
    }

    @Override
    public int hashCode() {
        int codeHash = 0;
        String token = this.token;
        int tokenHash = token == null ? 0 : token.hashCode();
        long timestamp = this.tokenExpirationTimestamp;
        // Multiplication binds tighter than XOR here. The long timestamp is folded to an int by
        // XORing its high and low 32 bits, so 1L << 32 folds to 1.
        int combined = (tokenHash ^ 1000003) * 1000003 ^ (int) (timestamp ^ timestamp >>> 32);
        int code = this.responseCode;
        if (code != 0)
            codeHash = IntArrays.hashCodeOf(code);
        // The code is folded in last: combined times 1000003, XOR the code hash, which is 0 when
        // the code is 0.
        return combined * 1000003 ^ codeHash;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public String toString() {
        String responseCodeName = AppUtils.responseCodeName(this.responseCode);
        // The response code is shown by the name from AppUtils.responseCodeName, not as the raw
        // int.
        return "TokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.tokenExpirationTimestamp + ", responseCode=" + responseCodeName + "}";
    }
}
