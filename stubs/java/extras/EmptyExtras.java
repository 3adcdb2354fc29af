package extras;

import viewmodel.CreationExtras;

/**
 * Stands for lifecycle's CreationExtras.Empty (lifecycle 2.5+): no extras.
 */
public final class EmptyExtras extends CreationExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();
}
