package r1;

/**
 * Stands for material's MaterialBackOrchestrator.Api33BackCallbackDelegate (material 1.10+; the
 * build's 1.4.0 has none).
 */
public class c_2 {
}
