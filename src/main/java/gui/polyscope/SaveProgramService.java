/*
 * Tracks whether the loaded program has unsaved changes by mirroring the undo and redo history
 * reported by the injected undo/redo service and remembering which undo entry was on top at the
 * last save. Undo/redo callbacks and program events update the two stacks and the saved marker,
 * and every such update is followed by a change event to the registered ChangeListeners.
 * hasChanges compares that marker by reference against the current top of the undo stack, and
 * getLastSavedDate builds on it.
 */
package gui.polyscope;

import com.ur.polyscope.filemanager.FileTypePersistence;
import com.ur.polyscope.program.ProgramRootNode;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.ReversibleSequence;
import com.ur.reversible.UndoRedoListener;
import com.ur.util.event.EventNotificationService;

import gui.program.FileManagementProgramComponent;
import gui.program.ProgramUndoRedoService;

import java.io.File;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.Stack;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

@Singleton
public class SaveProgramService implements UndoRedoListener<AbstractProgramNode>, ProgramEventListener {

	private final Stack<Reversible<AbstractProgramNode>> undoStack = new Stack<Reversible<AbstractProgramNode>>();
	private final Stack<Reversible<AbstractProgramNode>> redoStack = new Stack<Reversible<AbstractProgramNode>>();
	/**
	 * Undo entry that was on top when the program was last saved; null means the program was saved
	 * or created with an empty history.
	 */
	private Reversible<AbstractProgramNode> lastActionOnSave;
	private final EventListenerList listeners;

	@Inject
	public SaveProgramService(final FileTypePersistence filePersistence, final ProgramUndoRedoService service) {
		listeners = new EventListenerList();
		service.addListener(this);
		// Registration is what delivers the new-program and save events that reset or set the
		// saved marker below.
		EventNotificationService.register(this, ProgramEventListener.class, this);
		lastActionOnSave = null;
	}

	public void addChangeListener(final ChangeListener listener) {
		listeners.add(ChangeListener.class, listener);
	}

	public void programChanged() {
		// A fresh private sentinel can never be the top of the undo stack, so hasChanges stays
		// true until the next save or new program.
		lastActionOnSave = new ProgramChangedAction();
		fireChangeEvent();
	}

	@Override
	public void perform(final ReversibleAction action, final Reversible<AbstractProgramNode> reversible) {
		switch (action) {
		case PostUndo:
			moveReversibleFromUndoToRedoStack(reversible);
			break;
		case PostRedo:
			moveReversibleFromRedoToUndoStack(reversible);
			break;
		case ConsumeNew:
			addNewReversible(reversible);
			break;
		default:
			// Nothing to do in this case.
			break;
		}
		fireChangeEvent();
	}

	private void moveReversibleFromUndoToRedoStack(final Reversible<AbstractProgramNode> reversibleNew) {
		// Expects a matching entry on the undo stack; Stack.pop throws EmptyStackException when it
		// is empty.
		final Reversible<AbstractProgramNode> reversibleOld = undoStack.pop();
		// When old and new are sequences of equal size the old instance is kept, which preserves
		// the reference that lastActionOnSave may hold.
		final Reversible<AbstractProgramNode> reversible = isSameSize(reversibleNew, reversibleOld) ? reversibleOld
				: reversibleNew;
		redoStack.push(reversible);
	}

	/**
	 * Only two ReversibleSequence instances with equal size count as the same; any other pair,
	 * including two plain reversibles, yields false.
	 */
	private boolean isSameSize(final Reversible<AbstractProgramNode> reversibleNew,
			final Reversible<AbstractProgramNode> reversibleOld) {
		if (reversibleNew instanceof ReversibleSequence && reversibleOld instanceof ReversibleSequence) {
			if (((ReversibleSequence) reversibleNew).size() == ((ReversibleSequence) reversibleOld).size()) {
				return true;
			}
			return false;
		}
		return false;
	}

	private void moveReversibleFromRedoToUndoStack(final Reversible<AbstractProgramNode> reversibleNew) {
		final Reversible<AbstractProgramNode> reversibleOld = redoStack.pop();
		final Reversible<AbstractProgramNode> reversible = isSameSize(reversibleNew, reversibleOld) ? reversibleOld
				: reversibleNew;
		undoStack.push(reversible);
	}

	private void addNewReversible(final Reversible<AbstractProgramNode> reversible) {
		undoStack.push(reversible);
	}

	@Override
	public void handleProgramEvent(final ProgramEventType evt) {
		switch (evt) {
		case POST_NEW_PROGRAM:
			// A new program starts with an empty history and a null marker, so hasChanges reports
			// false.
			lastActionOnSave = null;
			undoStack.clear();
			redoStack.clear();
			fireChangeEvent();
			break;
		case POST_PROGRAM_SAVE:
			// After actions A1 then A2 and a save, the marker is A2; undoing makes A1 the top so
			// hasChanges is true, and redoing restores A2 and makes it false again.
			lastActionOnSave = getLatestUndoable();
			fireChangeEvent();
			break;
		default:
			// Nothing to do in default case.
			break;
		}
	}

	@Override
	public void handleProgramEvent(final ProgramEventType evt, final ProgramRootNode programRootNode) {
		handleProgramEvent(evt);
	}

	@Override
	public void handleProgramEvent(final ProgramEventType evt, final File programFile) {
		handleProgramEvent(evt);
	}

	private void fireChangeEvent() {
		final ChangeEvent changeEvent = new ChangeEvent(this);
		for (final ChangeListener each : listeners.getListeners(ChangeListener.class)) {
			each.stateChanged(changeEvent);
		}
	}

	public boolean hasChanges() {
		// Reference comparison, not equals, so only the exact saved instance counts as unchanged.
		final boolean result = lastActionOnSave != getLatestUndoable();
		return result;
	}

	public Date getLastSavedDate() {
		final File programFile = DashBoard.getProgram().getComponent(FileManagementProgramComponent.class)
				.getProgramFile();
		// A date is given only for a program that has a file and no unsaved changes; otherwise
		// null.
		if (programFile != null && !hasChanges()) {
			return new Date(programFile.lastModified());
		}
		return null;
	}

	private Reversible<AbstractProgramNode> getLatestUndoable() {
		Reversible<AbstractProgramNode> reversible = null;
		try {
			// An empty stack yields null, which matches the null marker set for a new program.
			reversible = undoStack.peek();
		} catch (final EmptyStackException e) {
			// Value will be null if exception is caught.
		}
		return reversible;
	}

	private static class ProgramChangedAction implements Reversible<AbstractProgramNode> {

		@Override
		public AbstractProgramNode getTarget() {
			return null;
		}

		@Override
		public void undo() {
			// Nothing to do when undo is called on this class.
		}
	}

}
