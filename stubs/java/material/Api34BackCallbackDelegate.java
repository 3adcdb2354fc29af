package material;

/**
 * Stands for material's MaterialBackOrchestrator.Api34BackCallbackDelegate (material 1.10+; the
 * build's 1.4.0 has none), which extends the API 33 one.
 */
public class Api34BackCallbackDelegate extends Api33BackCallbackDelegate {
}
