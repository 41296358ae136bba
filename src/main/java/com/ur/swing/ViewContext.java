package com.ur.swing;

import com.ur.swing.dialog.AggregateDialogCreator;
import com.ur.swing.help.HelpIdAssigner;

/** What a view needs to build itself: texts, widgets, forms, fonts, help ids and dialogs. */
public interface ViewContext {

    <T> T getTextResource(Class<T> resourceType);

    FormBuilder createFormBuilder();

    WidgetFactory createWidgetFactory();

    URFontFactory getFontFactory();

    HelpIdAssigner getHelpIdAssigner();

    AggregateDialogCreator getDialogCreator();
}
