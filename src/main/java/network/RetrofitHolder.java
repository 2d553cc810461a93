package network;

import remote.ApiClientFactory;

/**
 * The dashboard's name for the app's one shared Retrofit client: {@code retrofit} is
 * ApiClientFactory's field, built once by whichever screen needs it first.
 */
public final class RetrofitHolder extends ApiClientFactory {
}
