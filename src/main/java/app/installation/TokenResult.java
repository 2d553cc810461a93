/*
 * An abstract token result exposing the token string, its expiration timestamp and a response
 * code; TokenResultValue implements it.
 */
package app.installation;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TokenResult {

    public abstract int getResponseCode();

    public abstract long getExpirationTimestamp();

    public abstract String getToken();
}
