package com.ur.swing.extensible;

/** An extension point that takes MenuExtension entries. */
public interface Menu {

    void addMenuItem(MenuExtension.MenuContribution menuContribution);
}
