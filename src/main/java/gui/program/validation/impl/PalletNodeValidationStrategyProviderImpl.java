/*
 * Implements the pallet node provider interface and declares nothing itself.
 */
package gui.program.validation.impl;

import gui.program.validation.PalletNodeValidationStrategyProvider;

public class PalletNodeValidationStrategyProviderImpl implements PalletNodeValidationStrategyProvider {

}
