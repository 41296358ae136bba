/*
 * The safety screen's pages that can be in error. Each page adds itself; loading an installation
 * asks whether any has errors, and which one comes first, to navigate there.
 */
package com.ur.polyscope.viewfacade.lang;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class ErrorablePanel {

    private final List<Errorable> panels = new CopyOnWriteArrayList<Errorable>();

    public void add(Errorable panel) {
        panels.add(panel);
    }

    public boolean hasErrors() {
        return getFirstPanelWithErrors().isPresent();
    }

    public Optional<Errorable> getFirstPanelWithErrors() {
        return panels.stream().filter(each -> each.getStatus() == Errorable.Status.ERROR).findFirst();
    }
}
