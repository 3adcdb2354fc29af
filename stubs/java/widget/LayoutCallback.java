package widget;

/**
 * Stands for a callback interface of unknown origin that ObjectHolder implements; no member of it
 * is used.
 */
public interface LayoutCallback {
}
