/*
 * Registers the variables feature with the injection binder and then wires it up in load. bind
 * maps interfaces to implementations and adds several classes to extension points. It also binds
 * one fixed validation instance under a qualifier. load takes objects from the builder, adds the
 * variable naming strategy to the shared provider and forces the interval saver to be created. It
 * then forwards display events from VariablesServer to the raw-state consumer on a worker thread.
 * VariablesServer backs two interfaces, and VariablesStateInfoModelSourceImpl is both the recipe
 * provider and the raw-state consumer.
 */
package com.ur.view.variables;

import com.google.inject.TypeLiteral;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.lang.naming.NamingStrategy;
import com.ur.lang.naming.NamingStrategyProvider;
import com.ur.lang.react.Recipe;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.program.monitor.VariablesStateInfo;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.event.EventNotificationService;
import com.ur.view.polyscope.persistence.installation.PersistDelegator;
import com.ur.view.variables.domain.InstallationVariables;
import com.ur.view.variables.domain.VariableLookupService;
import com.ur.view.variables.externalapi.VariableNamingStrategy;
import com.ur.view.variables.infrastructure.FilePersistence;
import com.ur.view.variables.infrastructure.ImprovedInstallationVariablesMenuExtension;
import com.ur.view.variables.infrastructure.Persistence;
import com.ur.view.variables.infrastructure.SaveInstallationVariablesForOldInstallation;
import com.ur.view.variables.infrastructure.SaveInstallationVariablesOnInterval;
import com.ur.view.variables.infrastructure.VariableLookupServiceImpl;
import com.ur.view.variables.validation.ExpressionValidationStrategy;
import com.ur.view.variables.validation.ExpressionValueValidator;

import gui.tools.URFileUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VariableServiceBinder implements ServicesBinder {

	public void bind(Binder binder) {
        binder.bindToExtensionPoint(MessageConsumer.class, VariableMessageConsumer.class);
        // VariablesServer is bound again on the next line and carries @Singleton, so message
        // handling and value lookups are expected to reach one instance and its single variable
        // map.
        binder.bindClass            (VariablesStateCallback.class, VariablesServer.class);
        binder.bindClass            (VariablesValues.class, VariablesServer.class);
        binder.bindClass            (VariableLookupService.class, VariableLookupServiceImpl.class);
        binder.bindClass            (VariableDisplayStrategy.class, VariableDisplayStrategyImpl.class);
        binder.bindClass            (VariableUpdateStatistics.class, VariableUpdateStatisticsImpl.class);
        binder.bindToExtensionPoint (NamingStrategy.class, VariableNamingStrategy.class);
        binder.bindToExtensionPoint (PreSetInstallation.class, SaveInstallationVariablesForOldInstallation.class);
        binder.bindToExtensionPoint (NamedEntitySource.class, InstallationVariableNamedEntitySource.class);
        binder.bindClass            (Persistence.class, FilePersistence.class);
        binder.bindInstance         (URFileUtils.Facade.class, new URFileUtils.DefaultFacade());
        // FilePersistence appears twice: once as the Persistence implementation above, and once as
        // a PersistDelegator extension.
        binder.bindToExtensionPoint (PersistDelegator.class, FilePersistence.class);
        binder.bindToExtensionPoint (InstallationComponent.class, InstallationVariables.class);
        // Expression values are checked by a composite of the factory's value validator and
        // ExpressionValidationStrategy. It is obtained by injecting ValidationStrategy qualified
        // with ExpressionValueValidator.
        binder.bindInstanceWithQualifier(ValidationStrategy.class, new ValidationStrategy.Composite(ValidationFactory.getExpressionValueValidator(), new ExpressionValidationStrategy()), ExpressionValueValidator.class);
        // The anonymous TypeLiteral subclass keeps the generic Recipe<VariablesStateInfo> type,
        // which a plain class literal would erase.
        binder.bindProvider         (new TypeLiteral<Recipe<VariablesStateInfo>>(){}, VariablesStateInfoModelSourceImpl.class);
        // This is the same implementation as the recipe provider above, and load registers it as
        // the sink for display events.
        binder.bindClass            (VariablesRawStateConsumer.class, VariablesStateInfoModelSourceImpl.class);
        binder.bindToExtensionPoint (MenuExtension.class, ImprovedInstallationVariablesMenuExtension.class);
	}

	@Override
	public void load(Builder builder) {
		NamingStrategyProvider namingStrategyProvider = builder.get(NamingStrategyProvider.class);
		namingStrategyProvider.add(builder.get(VariableNamingStrategy.class));

		// Requested only so that the instance gets created
		builder.get(SaveInstallationVariablesOnInterval.class);

        // A single worker thread runs the emits one at a time in submission order. Successive
        // variable maps therefore reach the consumer in the order the events arrived, and never on
        // the notifying thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        VariablesRawStateConsumer variablesRawStateConsumer = builder.get(VariablesRawStateConsumer.class);

        // Each VariablesDisplayEventListener notification, as sent by
        // VariablesServer.updateModels, is handed to the executor instead of being consumed
        // inline.
        EventNotificationService
                .register(variablesRawStateConsumer, VariablesServer.VariablesDisplayEventListener.class, variablesMap -> executorService.execute(()-> variablesRawStateConsumer.emit(variablesMap)));
	}
}
