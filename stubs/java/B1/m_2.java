package B1;

/**
 * Stands for Lottie's network cache directory provider (the lambda behind
 * LottieNetworkCacheProvider): a = the application Context it captures.
 */
public final class m_2 {
    public final Object a;

    public m_2(Object context) {
        this.a = context;
    }
}
