/*
 * Hands views their resources by asking the injected builder for the requested type on each call,
 * so a view never holds the builder itself. Only the form builder is made here rather than looked
 * up.
 */
package com.ur.swing;

import com.ur.injection.Builder;
import com.ur.swing.dialog.AggregateDialogCreator;
import com.ur.swing.help.HelpIdAssigner;

import javax.inject.Inject;

/** The view context of the program: each service comes from the program's builder. */
public class SwingViewContext implements ViewContext {

    private final Builder builder;

    @Inject
    public SwingViewContext(Builder builder) {
        this.builder = builder;
    }

    @Override
    public <T> T getTextResource(Class<T> resourceType) {
        return builder.get(resourceType);
    }

    @Override
    public FormBuilder createFormBuilder() {
        // Each call makes a new FormBuilder rather than asking the builder for one, passing it the
        // font factory that getFontFactory looks up.
        return new FormBuilder(getFontFactory());
    }

    @Override
    public WidgetFactory createWidgetFactory() {
        return builder.get(WidgetFactory.class);
    }

    @Override
    public URFontFactory getFontFactory() {
        return builder.get(URFontFactory.class);
    }

    @Override
    public HelpIdAssigner getHelpIdAssigner() {
        return builder.get(HelpIdAssigner.class);
    }

    @Override
    public AggregateDialogCreator getDialogCreator() {
        return builder.get(AggregateDialogCreator.class);
    }
}
