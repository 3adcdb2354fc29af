package viewmodel;

/**
 * Stands for lifecycle's androidx.lifecycle.viewmodel.CreationExtras (lifecycle 2.5+; the build's
 * 2.3.1 has none): extra values handed to a ViewModel factory.
 */
public abstract class CreationExtras {
}
