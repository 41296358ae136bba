/*
 * Declares injection bindings for installation lifecycle and contribution services. The
 * pre-create, under-way and post-set extension points get a do-nothing handler, and the
 * post-create point gets a handler that clears installation contributions. The two contribution
 * provider interfaces are mapped to their implementations, and a naming strategy for suppressed
 * nodes is added. All the wiring happens in bind, and load does nothing.
 */
package com.ur.view.polyscope.module;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.naming.NamingStrategy;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.domain.PostCreateInstallation;
import com.ur.polyscope.installation.domain.PostSetInstallation;
import com.ur.polyscope.installation.domain.PreCreateInstallation;
import com.ur.polyscope.installation.domain.UnderWayInstallation;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;
import com.ur.view.polyscope.module.installation.InstallationsContributionsProviderImpl;
import com.ur.view.polyscope.module.programs.ProgramContributionProvider;
import com.ur.view.polyscope.module.programs.ProgramContributionProviderImpl;

public class ServiceBinderImpl implements ServicesBinder {
    public void bind(Binder binder) {
        // placeholder implementation for installation events
        binder.bindToExtensionPoint(PreCreateInstallation.class, PlaceholderInstallationEvent.class);
        binder.bindToExtensionPoint(UnderWayInstallation.class, PlaceholderInstallationEvent.class);
        binder.bindToExtensionPoint(PostSetInstallation.class, PlaceholderInstallationEvent.class);

        // ensure present contributions are cleared when a new installation is created
        binder.bindToExtensionPoint(PostCreateInstallation.class, ClearContributionsBeforeLoadInstallation.class);

        // Wherever a provider interface is requested, the injector supplies the matching
        // implementation class.
        binder.bindClass(ProgramContributionProvider.class, ProgramContributionProviderImpl.class);
        binder.bindClass(InstallationContributionsProvider.class, InstallationsContributionsProviderImpl.class);

        binder.bindToExtensionPoint(NamingStrategy.class, SuppressedNodeNamingStrategy.class);
    }

    @Override
    public void load(Builder builder) {}

    /**
     * Every callback is empty, so these events do nothing beyond filling their extension points.
     */
    public static class PlaceholderInstallationEvent implements PreCreateInstallation, UnderWayInstallation, PostSetInstallation {
        @Override
        public void preCreate() {
        }

        @Override
        public void installationUnderWay(Installation robotInstallation) {
        }

        @Override
        public void postLoad(Installation newInstallation) {

        }
    }
}
