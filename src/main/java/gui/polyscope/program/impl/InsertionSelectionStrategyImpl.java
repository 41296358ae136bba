/*
 * A singleton InsertNodeStrategy that passes every insert and insertChild call, arguments
 * unchanged, to one delegate and returns the delegate's result.
 */
package gui.polyscope.program.impl;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.polyscope.program.InsertNodeStrategy;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InsertionSelectionStrategyImpl implements InsertNodeStrategy {

	/**
	 * This is the injected AfterPlacementStrategy; nothing in this class reassigns it.
	 */
	private InsertNodeStrategy active;

	@Inject
	public InsertionSelectionStrategyImpl(InsertNodeStrategy.AfterPlacementStrategy after) {
		this.active = after;
	}

	@Override
	public boolean insert(AbstractProgramNode toInsert, AbstractProgramNode pivot) {
		return active.insert(toInsert, pivot);
	}

	@Override
	public boolean insertChild(AbstractProgramNode toInsert, AbstractProgramNode parent, int index) {
		return active.insertChild(toInsert, parent, index);
	}

}
