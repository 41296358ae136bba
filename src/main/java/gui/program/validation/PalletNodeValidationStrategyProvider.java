/*
 * Empty type, bound by the validation binder and returned by ValidationStrategyProviderService.
 */
package gui.program.validation;

public interface PalletNodeValidationStrategyProvider {
}
