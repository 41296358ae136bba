package gui.polyscope.program;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;

import gui.polyscope.program.rules.insertion.NonUserInsertableRule;
import gui.polyscope.program.rules.insertion.TreeNodeChildrenLockedInsertionRule;
import gui.polyscope.program.rules.insertion.UntilNodeCountRestrictionRule;
import gui.polyscope.program.rules.insertion.UntilNodeInsertionRule;
import gui.program.EntityFactory;
import gui.program.SuppressedNode;

import javax.inject.Inject;
import javax.inject.Singleton;

public interface InsertNodeStrategy {
	/**
	 * Inserts a node relative to another node.
	 * 
	 * @param toInsert
	 *            the node to insert.
	 * @param pivot
	 *            node in the tree to be moved to
	 * @return true if the insertion succeeded.
	 */
	boolean insert(AbstractProgramNode toInsert, AbstractProgramNode pivot);

	/**
	 * Inserts a node as a child to another node.
	 * 
	 * @param toInsert
	 *            the node to insert.
	 * @param parentNode
	 *            node in the tree to be inserted into.
	 * @param insertIndex
	 *            the index in parentNode to insert into.
	 * @return true if the insertion succeeded.
	 */
	boolean insertChild(AbstractProgramNode toInsert, AbstractProgramNode parentNode, int insertIndex);

	@Singleton
	class MoveBeforeInsertStrategy extends AbstractInsertNodeStrategy {
		private TextResource textResource;

		@Inject
		public MoveBeforeInsertStrategy(EntityFactory entityFactory, TextResource textResource) {
			super(entityFactory);
			this.textResource = textResource;
			addRule(new UntilNodeCountRestrictionRule(new UntilNodeInsertionRule()));
			addRule(new TreeNodeChildrenLockedInsertionRule());
		}

		@CompoundProgramChange
		@Override
		public boolean insert(AbstractProgramNode toInsert, AbstractProgramNode pivot) {
			AbstractProgramNode beforeThis = toInsert;
			if (beforeThis instanceof SuppressedNode)
				beforeThis = ((SuppressedNode) beforeThis).getSuppressedNode();

			int deltaIndex = (pivot == null) ? 0 : pivot.getIndexBefore(beforeThis);
			return insertChild(toInsert, pivot, deltaIndex);

		}

		@Override
		public String toString() {
			return textResource.beforeSelected();
		}
	}

	@Singleton
	class MoveAfterInsertStrategy extends AbstractInsertNodeStrategy {
		private TextResource textResource;

		@Inject
		public MoveAfterInsertStrategy(EntityFactory entityFactory, TextResource textResource) {
			super(entityFactory);
			this.textResource = textResource;
			addRule(new UntilNodeCountRestrictionRule(new UntilNodeInsertionRule()));
			addRule(new TreeNodeChildrenLockedInsertionRule());
		}

		@CompoundProgramChange
		@Override
		public boolean insert(AbstractProgramNode toInsert, AbstractProgramNode pivot) {
			AbstractProgramNode afterThis = toInsert;
			if (afterThis instanceof SuppressedNode)
				afterThis = ((SuppressedNode) afterThis).getSuppressedNode();

			int deltaIndex = (pivot == null) ? 0 : pivot.getIndexAfter(afterThis);
			return insertChild(toInsert, pivot, deltaIndex);
		}

		@Override
		public String toString() {
			return textResource.afterSelected();
		}
	}

	@Singleton
	class BeforePlacementStrategy extends MoveBeforeInsertStrategy {
		@Inject
		public BeforePlacementStrategy(EntityFactory entityFactory, TextResource textResource) {
			super(entityFactory, textResource);
			addRule(new NonUserInsertableRule());
		}
	}

	@Singleton
	class AfterPlacementStrategy extends MoveAfterInsertStrategy {
		@Inject
		public AfterPlacementStrategy(EntityFactory entityFactory, TextResource textResource) {
			super(entityFactory, textResource);
			addRule(new NonUserInsertableRule());
		}
	}

}
