// Stand-in for the Vungle SDK's network Response<T>: the raw okhttp3 response.
package net;

public final class AudioController<T> {
    public final okhttp3.Response raw;

    public AudioController(okhttp3.Response raw) {
        this.raw = raw;
    }
}
