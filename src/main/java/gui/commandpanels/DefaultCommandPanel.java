package gui.commandpanels;

import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *
 * CommandPanel layout used create a uniform look and feel for all command panels.
 *
 *
 */
public abstract class DefaultCommandPanel<T>
		extends CommandPanel<T> {

    /** The title of the panel */
    private JLabel title = new JLabel("New label");
    /** The main panel */
    private JPanel panel;

    /**
     * Create the panel.
     *
     * @param nodeType
     * The type of node the panel accepts.
     * @param view
     * View context.
     */
    protected DefaultCommandPanel(final Class<T> nodeType,
                                  final ViewContext view) {
		super(nodeType, view);
		title.setFont(view.getFontFactory().getRelativeFont(
				URFontFactory.Style.BOLD,
				URFontFactory.Size.MAIN_HEADING_SIZE));

		panel = new JPanel();

		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(panel, GroupLayout.PREFERRED_SIZE, 567, GroupLayout.PREFERRED_SIZE)
						.addComponent(title))
					.addContainerGap(21, Short.MAX_VALUE))
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(title)
					.addGap(18)
					.addComponent(panel, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE)
					.addContainerGap())
		);

		setLayout(groupLayout);
		try {
			updatePanel();
		} catch (NullPointerException e) {
            Log.warning("Not ready to be initialized");
        }
	}

    /**
     * Set the title of the panel.
     *
     * @param displayedText
     * Title text.
     */
    protected void setTitle(final String displayedText) {
        title.setText(displayedText);
    }

    /**
     * Set visibility of title.
     *
     * @param visible
     * visibility
     */
    protected void setTitleVisible(final boolean visible) {
        title.setVisible(visible);
    }

    /**
	 * Set up the panel with UI , like button and such to click.
	 *
     * @param container
     * The panel to place components in.
	 */
    protected abstract void initPanel(final JPanel container);

	/**
	 * Update the panel where user is supplied to act. This method calls initPanel.
	 * It is expected the user to reimplement initPanel to populate the panel.
	 */
	protected void updatePanel() {
			panel.removeAll();
   			initPanel(panel);
   			panel.setBorder(BorderFactory.createEmptyBorder()); //if programmer changed border
	}
}
