package app.fetch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher and scope of the lists' background database work.
 */
public final class CoroutineDispatchers {
    public static CoroutineDispatcher dispatcher = Dispatchers.getIO();
    public static CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher);
}
