package gui.program.validation.impl;

import gui.program.validation.SeekNodeValidationStrategyProvider;

/**
 * Implements the seek node provider interface and declares nothing itself.
 */
public class SeekNodeValidationStrategyProviderImpl implements SeekNodeValidationStrategyProvider {

}
