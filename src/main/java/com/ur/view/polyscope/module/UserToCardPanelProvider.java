/*
 * Declares one method that takes a user type class and a CardPanel subclass.
 */
package com.ur.view.polyscope.module;

import com.ur.swing.CardPanel;

public interface UserToCardPanelProvider {
    public void getUserTypeToCardPanel(Class<?> userType, Class<? extends CardPanel> cardPanelClass);
}
