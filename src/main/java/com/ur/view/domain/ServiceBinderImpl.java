/*
 * Registers view-layer services with the injection Binder. bindToExtensionPoint attaches
 * implementations to installation lifecycle hooks: one validator, two PreSetInstallation handlers
 * and four PostSetInstallation handlers, plus a DashBoardAction. bindClass maps three interfaces
 * to single implementation classes. FeatureServiceImpl appears three times: as the FeatureService
 * implementation and as a hook on UnderWayInstallation and PostSetInstallation.
 */
package com.ur.view.domain;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.installation.domain.PostSetInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.installation.domain.SetInstallationValidator;
import com.ur.polyscope.installation.domain.UnderWayInstallation;
import com.ur.polyscope.viewfacade.program.ProgramUiControl;
import com.ur.polyscope.visualizer.geomfeature.ISetupTreeContainer;
import com.ur.view.domain.installation.impl.NotNullInstallationValidator;
import com.ur.view.domain.installation.impl.NotifyOnPostSetInstallation;
import com.ur.view.domain.installation.impl.NotifyOnPreSetInstallation;
import com.ur.view.domain.installation.impl.ResolveNameOnInstallationOrProgramLoad;
import com.ur.view.domain.installation.impl.SetRootFeatureOnPostSetInstallation;
import com.ur.view.domain.installation.impl.StopIfBreakReleasedOnInstallationChange;

import gui.polyscope.ProgramUiControlImpl;
import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.program.services.geom.FeatureServiceImpl;
import gui.tools.PerformPopupAction;

public class ServiceBinderImpl implements ServicesBinder {

    @Override
    public void load(Builder builder){}

    @Override
    public void bind(Binder binder) {

        // NotNullInstallationValidator returns ERROR for a null installation and VALID otherwise.
        binder.bindToExtensionPoint(SetInstallationValidator.class, NotNullInstallationValidator.class);
        binder.bindToExtensionPoint(PreSetInstallation.class, NotifyOnPreSetInstallation.class);
        // The same extension point receives two classes here: one fires a program event and the
        // other asks for a robot stop.
        binder.bindToExtensionPoint(PreSetInstallation.class, StopIfBreakReleasedOnInstallationChange.class);
        binder.bindToExtensionPoint(PostSetInstallation.class, SetRootFeatureOnPostSetInstallation.class);
        binder.bindToExtensionPoint(PostSetInstallation.class, ResolveNameOnInstallationOrProgramLoad.class);
        binder.bindToExtensionPoint(PostSetInstallation.class, NotifyOnPostSetInstallation.class);

        binder.bindToExtensionPoint(DashBoardAction.class, PerformPopupAction.class);

        // bindClass gives each interface one implementation class. The extension points above take
        // several, as PreSetInstallation and PostSetInstallation show.
        binder.bindClass(ISetupTreeContainer.class, SetupTreeContainer.class);
        binder.bindClass(ProgramUiControl.class, ProgramUiControlImpl.class);
        binder.bindClass(FeatureService.class, FeatureServiceImpl.class);
		// FeatureServiceImpl is also bound as FeatureService above, so this one class acts both as
		// a service and as a hook on two installation events.
		binder.bindToExtensionPoint(UnderWayInstallation.class, FeatureServiceImpl.class);
        binder.bindToExtensionPoint(PostSetInstallation.class, FeatureServiceImpl.class);
    }
}
