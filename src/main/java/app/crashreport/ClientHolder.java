/*
 * Holds one SlideOptionAdapter client in a final field that only the constructor sets.
 */
package app.crashreport;

import app.crash.SlideOptionAdapter;

public final class ClientHolder {

    public final SlideOptionAdapter client;

    public ClientHolder(SlideOptionAdapter client) {
        this.client = client;
    }
}
