package h;

/**
 * Stands for appcompat's package-private TwilightManager.TwilightState.
 */
public class H_2 {
}
