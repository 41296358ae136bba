/*
 * Keeps the shared-deceleration radio button in step with the parent motion. The option is
 * disabled while the enclosing MotionDefiningNode uses OptiMove, and if it is still selected in
 * that state an error message is attached to it. The registration field tracks the message
 * currently shown, so each update removes the previous message before adding a new one or clearing
 * it.
 */
package gui.program.until.types;

import com.ur.i18n.TextResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.BindingRegistrationWasClosed;
import com.ur.swing.DisplayMessageFactory;

import gui.program.MotionDefiningNode;
import gui.program.until.UntilNode;

import javax.swing.JRadioButton;

class OptiMoveWithSharedDeceleration {

	private final TextResource textResource;
	private BindingRegistration registration = BindingRegistrationWasClosed.NULL_REGISTRATION_WAS_CLOSED;

	public OptiMoveWithSharedDeceleration(TextResource textResource) {
		this.textResource = textResource;
	}

	public void updateSharedDeceleration(final JRadioButton useSharedDeceleration, UntilNode untilNode) {
		MotionDefiningNode motionDefiningNode = untilNode.getNodeOfType(MotionDefiningNode.class);
		useSharedDeceleration.setEnabled(!motionDefiningNode.isUsingOptiMove());
		if (useSharedDeceleration.isSelected() && !useSharedDeceleration.isEnabled()) {
			registration.removeRegistration();
			registration = DisplayMessageFactory.error(useSharedDeceleration,
					textResource.optiMoveNotAvailable());
		} else {
			registration.removeRegistration();
			registration = BindingRegistrationWasClosed.NULL_REGISTRATION_WAS_CLOSED;
			useSharedDeceleration.setBackground(DisplayMessageFactory.OK_COLOR);
		}
	}
}
