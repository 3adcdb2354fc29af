package appcompat;

/**
 * Stands for appcompat's package-private TwilightManager.TwilightState.
 */
public class TwilightState {
}
