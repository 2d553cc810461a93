// Stand-in for the Vungle SDK's network Callback<T>.
package net;

public interface PlayAdState<T> {
    void onResponse(AudioController<T> response);

    void onFailure(Throwable th);
}
