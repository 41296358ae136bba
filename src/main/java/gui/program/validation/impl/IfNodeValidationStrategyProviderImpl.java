/*
 * Implements IfNodeValidationStrategyProvider without declaring any members.
 */
package gui.program.validation.impl;

import gui.program.validation.IfNodeValidationStrategyProvider;

public class IfNodeValidationStrategyProviderImpl implements IfNodeValidationStrategyProvider {
}
