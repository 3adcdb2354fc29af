package material;

/**
 * Stands for material's MaterialBackOrchestrator.Api33BackCallbackDelegate (material 1.10+; the
 * build's 1.4.0 has none).
 */
public class Api33BackCallbackDelegate {
}
