/*
 * Holds at most one program module and defers factory contribution until that module exists. A
 * factory site that asks before registration is queued and served when registerModule runs.
 * Marshal and unmarshal go straight to the module, so they need registerModule to have been called
 * first.
 */
package com.ur.view.polyscope.module.programs;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.polyscope.program.ProgramFactorySite;
import gui.program.ContributableProgramNode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class ProgramContributionProviderImpl implements ProgramContributionProvider {
    private List<ProgramFactorySite> sites = new ArrayList<>();
    private ProgramModule module;

    @Override
    public void registerModule(ProgramModule loadInterfaceToModule) {
        // A later registration replaces the module; only sites still queued are served from the
        // new one.
        this.module = loadInterfaceToModule;

        // Serve the sites that asked for contributions before a module was registered
        if (!sites.isEmpty()) {
            for (ProgramFactorySite each : sites) {
                contributeToProgramFactory(each);
            }

            // Once the queue is emptied, a later registration does not serve the same sites a
            // second time.
            sites.clear();
        }

    }

    @Override
    public void contributeToProgramFactory(ProgramFactorySite site) {
        if (module != null) {
            // Every factory in the module's contribution map is added, in the map's iteration
            // order.
            for(ProgramModule.ContributableProgramNodeFactory contributableProgramNodeFactory : module.getContributions().values()) {
                site.addProgramNodeFactory(contributableProgramNodeFactory);
            }
        } else {
            // With no module yet the site is only remembered, and its factories arrive later from
            // registerModule.
            sites.add(site);
        }
    }

    @Override
    public ContributableProgramNode unmarshal(PersistReader reader) {

        return module.unmarshal(reader);
    }

    @Override
    public void marshal(ContributableProgramNode contributableProgramNode, PersistWriter writer) {
        module.marshal(contributableProgramNode, writer);
    }
}
