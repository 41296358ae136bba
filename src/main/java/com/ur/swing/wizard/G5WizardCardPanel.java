package com.ur.swing.wizard;

import com.ur.swing.CardPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A card that leads through its pages one at a time with Back, Next, Finish and Cancel. Each page
 * is entered when shown and exited when left, and sets up the buttons it allows. The wizard starts at
 * its first page and keeps its page while a card is stacked on it (to teach a pose, for one). Finish
 * and Cancel complete the wizard, which goes back to its first page and to the card it was stacked on.
 */
public abstract class G5WizardCardPanel extends CardPanel implements ButtonEvent.Listener {

    private static final int ICON_SIZE = 16;

    private final JLabel titleLabel = new JLabel();
    private final JLabel stepLabel = new JLabel();
    private final JPanel pagesPanel = new JPanel(new CardLayout());
    private final JButton backButton = new JButton("<");
    private final JButton nextButton = new JButton(">");
    private final JButton finishButton = new JButton("Finish");
    private final JButton cancelButton = new JButton("Cancel");
    private final List<AbstractWizardPage> pages = new ArrayList<AbstractWizardPage>();
    private int current = -1;

    protected G5WizardCardPanel(String title) {
        setLayout(new BorderLayout());
        titleLabel.setText(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, titleLabel.getFont().getSize2D() + 6));
        JPanel header = new JPanel(new BorderLayout());
        header.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        header.add(titleLabel, BorderLayout.NORTH);
        header.add(stepLabel, BorderLayout.SOUTH);
        add(header, BorderLayout.NORTH);
        add(pagesPanel, BorderLayout.CENTER);

        backButton.setName("wizard.back");
        nextButton.setName("wizard.next");
        finishButton.setName("wizard.finish");
        cancelButton.setName("wizard.cancel");
        backButton.addActionListener(e -> showPage(current - 1));
        nextButton.addActionListener(e -> showPage(current + 1));
        finishButton.addActionListener(this::finishActionPerformed);
        cancelButton.addActionListener(this::cancelActionPerformed);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancelButton);
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(finishButton);
        add(buttons, BorderLayout.SOUTH);
    }

    protected void setPageList(List<AbstractWizardPage> pageList) {
        pages.clear();
        pagesPanel.removeAll();
        for (AbstractWizardPage each : pageList) {
            pages.add(each);
            each.addButtonEventListener(this);
            pagesPanel.add(each, String.valueOf(pages.size() - 1));
        }
        current = -1;
        showPage(0);
    }

    /** Gives each page a blank icon, so that the step line keeps its place for pages without one. */
    protected void addDummyIconsToPages(List<AbstractWizardPage> pageList) {
        for (AbstractWizardPage each : pageList) {
            if (each.getIcon() == null) {
                each.setIcon(new BlankIcon());
            }
        }
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    private AbstractWizardPage getCurrentPage() {
        return current < 0 ? null : pages.get(current);
    }

    protected void finishActionPerformed(ActionEvent e) {
        completedActionPerformed();
    }

    protected void cancelActionPerformed(ActionEvent e) {
        completedActionPerformed();
    }

    /** The wizard is done: it goes back to the card it was opened from. */
    protected void completedActionPerformed() {
        showPage(0);
        navigateBack();
    }

    @Override
    public void buttonEvent(ButtonEvent event) {
        boolean enable = event.getType() == ButtonEvent.ButtonEventType.ENABLE_BUTTON;
        switch (event.getButton()) {
            case AbstractWizardPage.BUTTON_PREV:
                backButton.setEnabled(enable && current > 0);
                break;
            case AbstractWizardPage.BUTTON_NEXT:
                nextButton.setEnabled(enable && current < pages.size() - 1);
                break;
            default:
                finishButton.setEnabled(enable && current == pages.size() - 1);
                break;
        }
    }

    private void showPage(int index) {
        if (index < 0 || index >= pages.size()) {
            return;
        }
        AbstractWizardPage leaving = getCurrentPage();
        if (leaving != null) {
            leaving.exit();
        }
        current = index;
        AbstractWizardPage page = pages.get(index);
        ((CardLayout) pagesPanel.getLayout()).show(pagesPanel, String.valueOf(index));
        stepLabel.setText((index + 1) + "/" + pages.size() + "  " + page.getTitle());
        stepLabel.setIcon(page.getIcon());
        page.enter(null);
        page.setupWizardButtons();
        revalidate();
        repaint();
    }

    private static final class BlankIcon implements Icon {
        @Override
        public void paintIcon(Component component, Graphics g, int x, int y) {
        }

        @Override
        public int getIconWidth() {
            return ICON_SIZE;
        }

        @Override
        public int getIconHeight() {
            return ICON_SIZE;
        }
    }
}
