package network;

import android.content.Context;

/**
 * Stands for Lottie's network cache directory provider (the lambda behind
 * LottieNetworkCacheProvider) and the application Context it captures.
 */
public final class CacheDirectoryProvider {
    public final Context context;

    public CacheDirectoryProvider(Context context) {
        this.context = context;
    }
}
