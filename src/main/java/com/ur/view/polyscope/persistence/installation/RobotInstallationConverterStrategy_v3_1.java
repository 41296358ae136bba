/*
 * Converts an Installation to and from a persisted node tree, for files whose root node is named
 * Installation and carries neither installation-version attribute. marshal writes the root
 * attributes and an IOs node, then the two version nodes, then every component that is not
 * IgnorePersistence, then a Contributions node. unmarshal builds a fresh installation with
 * defaults and walks the child nodes, choosing a handler by node name. It then applies any legacy
 * per-pin output arrays and clears continuous-pulse actions when no ContinuousPulse node was seen.
 * The injected ioService is both written out and read into, and the hasContinuousPulseTag field is
 * state shared between the walk and its helpers, so calls to unmarshal on one instance must not
 * overlap.
 */
package com.ur.view.polyscope.persistence.installation;

import com.google.common.collect.Sets;
import com.ur.lang.EqualsUtil;
import com.ur.lang.PrimitiveUtils;
import com.ur.move.speedslider.SpeedSliderComponent;
import com.ur.polyscope.installation.IgnorePersistence;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.PersistIOPart;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.internal.IOServiceConversionStrategy;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.ViewContext;
import com.ur.util.CollectionUtils;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;
import com.ur.view.polyscope.persistence.installation.geom.GeomLineNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPlaneNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPoseNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.motionsettings.MotionSettingsConfiguration;
import com.ur.view.polyscope.persistence.installation.smoothtransition.SmoothTransitionSettings;
import com.ur.view.polyscope.persistence.installation.toolwrench.ToolWrenchConfiguration;

import gui.geom.BaseView;
import gui.geom.GeomFeatureFactory;
import gui.installation.services.RobotInstallationCreator;

import java.util.Arrays;
import java.util.Set;

import javax.inject.Inject;

/**
 * Picked by canUnmarshalFrom only for Installation roots without version attributes, and writes
 * the same layout in marshal that unmarshal reads back.
 */
public class RobotInstallationConverterStrategy_v3_1 extends ConversionStrategyTemplate<Installation> {
	/** This is the string used in checking existence of classes to ignore when unmarshalling */ 
	final static Set<String> TO_IGNORE = Sets.newHashSet("com.ur.view.installation.speedslider.SpeedSliderComponent");
	/**
	 * Root node name that canUnmarshalFrom requires before accepting a reader.
	 */
	final static String INSTALLATION = "Installation";
	private static final String DIRECTORY = "directory";
	private static final String FILE_NAME = "fileName";
	private static final String SHOW_SPEED_SLIDER_ON_RUN_TAB = "showSpeedSliderOnRunTab";
	private static final String TOOL_OUTPUT_VOLTAGE = "toolOutputVoltage";
	private static final String PRESERVE_SIGNAL_AT_PROGRAM_STOP = "preserveSignalAtProgramStop";
	private static final String SET_SIGNAL_LOW = "setSignalLow";
	private static final String PROGRAM_STATE_MODE = "ProgramStateMode";
	private static final String I_OS = "IOs";
	private static final String VERSION = "Version";
	private static final String LAST_SAVED_IN_VERSION = "LastSavedInVersion";
	protected final GeomPoseNodeConversionStrategy poseNodeConversionStrategy;
	protected final GeomLineNodeConversionStrategy lineNodeConversionStrategy;
	protected final GeomPlaneNodeConversionStrategy planeNodeConversionStrategy;
	protected final ViewContext viewContext;
	final GeomFeatureFactory geomEntityFactory;
	final BaseView baseFeature;
	private final RobotInstallationCreator factory;
	private final InstallationContributionsProvider contributionsProvider;
	private final Set<PersistIOPart> ioConversionParts;
	private final InputPinActionLookupService inputPinActionLookupService;
	private final RobotConfigurationProvider robotConfigurationProvider;
	/**
	 * Reset at the start of each unmarshalInstallation and set when a ContinuousPulse child is
	 * met; if it is still false after the walk, fixPulsing turns CONTINUOUS_PULSE outputs into
	 * NONE.
	 */
	private boolean hasContinuousPulseTag = false;
	/**
	 * Used for the IOs node in both directions and as the source of output pins for the legacy
	 * actions and fixPulsing.
	 */
	private IOService ioService;

	@Inject
	public RobotInstallationConverterStrategy_v3_1(Set<PersistIOPart> ioConversionParts,
                                               BaseView baseFeature,
                                               RobotInstallationCreator factory,
                                               IOService ioService,
                                               GeomFeatureFactory entityFactory,
                                               InstallationContributionsProvider contributionsProvider,
                                               GeomPoseNodeConversionStrategy poseNodeConversionStrategy,
                                               GeomLineNodeConversionStrategy lineNodeConversionStrategy,
                                               GeomPlaneNodeConversionStrategy planeNodeConversionStrategy,
                                               ViewContext viewContext,
                                               InputPinActionLookupService inputPinActionLookupService,
                                               RobotConfigurationProvider robotConfigurationProvider) {
		super(Installation.class);
		this.ioConversionParts = ioConversionParts;
		this.baseFeature = baseFeature;
		this.factory = factory;
		this.ioService = ioService;
		this.geomEntityFactory = entityFactory;
		this.contributionsProvider = contributionsProvider;
		this.poseNodeConversionStrategy = poseNodeConversionStrategy;
		this.lineNodeConversionStrategy = lineNodeConversionStrategy;
		this.planeNodeConversionStrategy = planeNodeConversionStrategy;
		this.viewContext = viewContext;
		this.inputPinActionLookupService = inputPinActionLookupService;
		this.robotConfigurationProvider = robotConfigurationProvider;
	}

	@Override
	public boolean canUnmarshalFrom(PersistReader reader) {
		return isInstallationFromVersion3_1(reader);
	}

	private boolean isInstallationFromVersion3_1(PersistReader reader) {
		// Both checks must pass: a root named Installation that also has INSTALLATION-VERSION or
		// INSTALLATION-LAST-SAVED-VERSION is rejected here.
		if (isInstallation(reader) && doesNotHaveInstallationVersion(reader)) {
			return true;
		}
		return false;
	}

	private boolean isInstallation(PersistReader persistReader) {
		return EqualsUtil.equals(persistReader.getNodeName(), INSTALLATION);
	}

	private boolean doesNotHaveInstallationVersion(PersistReader persistReader) {
		return !persistReader.hasOneOfAttributes("INSTALLATION-VERSION", "INSTALLATION-LAST-SAVED-VERSION");
	}

	@Override
	public void marshal(Installation installation, PersistWriter writer) {
		marshalInitialInstallation(installation, writer);

		// VersionMetaData is read without a null check, so the installation must carry it before
		// marshal is called.
		VersionMetaData versionMetaData = installation.getMetaData(VersionMetaData.class);
		writer.startNode(VERSION);
		writer.writeContainedValue(versionMetaData.getCreatedInVersion());
		writer.endNode();
		writer.startNode(LAST_SAVED_IN_VERSION);
		writer.writeContainedValue(versionMetaData.getLastSavedInVersion());
		writer.endNode();

		// Components implementing IgnorePersistence are skipped; each other one becomes its own
		// child node, which unmarshal later hands to handleUnknownNode.
		for (InstallationComponent each : installation.getAllComponents()) {
			if (each instanceof IgnorePersistence) {
				continue;
			}
			writer.writeNodeWithValue(each);
		}

		// The node name must match the "Contributions" check in unmarshalInstallation, or loading
		// clears the contributions instead.
		writer.startNode("Contributions");
		contributionsProvider.marshal(writer);
		writer.endNode();
	}

	/**
	 * Writes the directory, fileName and speed-slider attributes on the current node, then an IOs
	 * child converted by an IOServiceConversionStrategy bound to this installation.
	 */
	public void marshalInitialInstallation(Installation installation, PersistWriter writer) {
		PersistanceMetaData persistanceMetaData = installation.getMetaData(PersistanceMetaData.class);
		writer.addAttribute(DIRECTORY, persistanceMetaData.directory());
		writer.addAttribute(FILE_NAME, persistanceMetaData.fileName());

		// The installation must hold a SpeedSliderComponent; its flag is stored as an attribute,
		// not as a component node.
		writer.addAttribute(SHOW_SPEED_SLIDER_ON_RUN_TAB, installation.getComponent(SpeedSliderComponent.class).isShowSpeedSlider());
		writer.startNode(I_OS);
		writer.writeContainedValue(ioService, new IOServiceConversionStrategy(ioConversionParts, installation, this.ioService, inputPinActionLookupService));
		writer.endNode();
	}

	@Override
	public Installation unmarshal(PersistReader reader) {
		// Created without contributions; they are filled in from a Contributions node or cleared
		// once the child walk ends.
		Installation result = factory.createRobotInstallationIgnoreContributions();
		// Provisional version data, replaced at the end of unmarshalInstallation by the version
		// nodes read, or by these same defaults when those nodes are absent.
		result.setMetaData(new VersionMetaData(URVersion.POLYSCOPE_VERSION_PRE_3_0, URVersion.NULL_VERSION));
		result.setMetaData(new PersistanceMetaData(reader.getStringAttribute(DIRECTORY), reader.getStringAttribute(FILE_NAME)));
		// The slider setting comes only from this attribute, because handleUnknownNode drops any
		// SpeedSliderComponent node it converts.
		result.setComponent(new SpeedSliderComponent(reader.getBooleanAttribute(SHOW_SPEED_SLIDER_ON_RUN_TAB)));
		boolean hasToolOutputVoltage = reader.hasOneOfAttributes(TOOL_OUTPUT_VOLTAGE);

		// 0 is only a placeholder, because the voltage is applied only when the attribute exists.
		int toolOutputVoltage = hasToolOutputVoltage ? reader.getIntegerAttribute(TOOL_OUTPUT_VOLTAGE) : 0;
		// Defaults are installed before the child walk, and handleUnknownNode calls setComponent
		// afterwards for each stored component node.
		result.setComponent(SmoothTransitionSettings.defaultForOldInstallations());
		result.setComponent(new MotionSettingsConfiguration(this.robotConfigurationProvider.getRobotID()));
		result.setComponent(new ToolWrenchConfiguration());

		// unmarshalling
		unmarshalInstallation(reader, result);

		// ToolIOSettings is used without a null check, so it must exist after the walk, whether
		// from the creator or from a stored node.
		ToolIOSettings toolIOSettings = result.getComponent(ToolIOSettings.class);
		if (hasToolOutputVoltage) {
			// A new ToolMode is built from the current output, pin0 and pin1 modes before the
			// stored voltage is applied.
			ToolMode currentToolMode = toolIOSettings.getToolMode();
			toolIOSettings.setToolMode(new ToolMode(currentToolMode.getOutputMode(), currentToolMode.getPin0Mode(),
					currentToolMode.getPin1Mode()));
			// Maps the stored integer attribute to a Voltage value through Voltage.enumValueOf.
			Voltage voltage = Voltage.enumValueOf(toolOutputVoltage);
			toolIOSettings.setToolVoltage(voltage);
		}
		return result;
	}

	private void unmarshalInstallation(PersistReader reader, Installation result) {
		// Cleared on every call so that a ContinuousPulse node from an earlier load does not stop
		// fixPulsing.
		hasContinuousPulseTag = false;
		boolean unmarshalledContributions = false;
		URVersion version = URVersion.POLYSCOPE_VERSION_PRE_3_0;
		URVersion lastSavedVersion = URVersion.NULL_VERSION;
		// Each array stays null until its node is read; handleLegacyOutputActions acts only when
		// all three were found.
		boolean[] programStateMode = null;
		boolean[] outputPreserveStateAtProgramStop = null;
		boolean[] lowIfNotPreserveAtProgramStop = null;

		// Each pass steps into one child and back out, so moveToParentNode must run for every
		// branch, including ignored nodes.
		while (reader.hasMoreNodes()) {
			reader.moveToChildNode();
			if (reader.isNode(PRESERVE_SIGNAL_AT_PROGRAM_STOP)) {
				outputPreserveStateAtProgramStop = handleOutputActions(reader, true);
			} else if (reader.isNode(SET_SIGNAL_LOW)) {
				lowIfNotPreserveAtProgramStop = handleOutputActions(reader, false);
			} else if (reader.isNode(PROGRAM_STATE_MODE)) {
				programStateMode = handleProgramStateNode(reader);
			} else if (reader.isNode(I_OS)) {
				// Reads the IOs node into the shared ioService through a conversion strategy bound
				// to the installation being built.
				reader.convertContainedValue(ioService, IOService.class, new IOServiceConversionStrategy(ioConversionParts, result, ioService, inputPinActionLookupService));
			} else if (reader.isNode(VERSION)) {
				version = (URVersion) reader.convertContainedValue(result, URVersion.class);
			} else if (reader.isNode(LAST_SAVED_IN_VERSION)) {
				lastSavedVersion = (URVersion) reader.convertContainedValue(result, URVersion.class);
			} else if (reader.isNode("Contributions")) {
				contributionsProvider.unmarshal(reader);
				unmarshalledContributions = true;
			} else if (!TO_IGNORE.contains(reader.getNodeName())) {
				handleUnknownNode(reader, result);
			}
			reader.moveToParentNode();
		}
		result.setMetaData(new VersionMetaData(version, lastSavedVersion));

		// A file without a Contributions node leaves no contribution data from an earlier load.
		if (!unmarshalledContributions) {
			contributionsProvider.clearData();
		}
		handleLegacyOutputActions(outputPreserveStateAtProgramStop, lowIfNotPreserveAtProgramStop, programStateMode);
		// Only files that stored a ContinuousPulse node keep their continuous-pulse output
		// actions.
		if(!hasContinuousPulseTag) {
			fixPulsing();
		}
	}

	/**
	 * Returns the stored flags padded with false up to 20 entries, or the stored array unchanged
	 * if it has 20 or more; for example, 8 stored values give entries 8 to 19 false.
	 */
	private boolean[] handleProgramStateNode(PersistReader reader) {
		boolean[] programStateMode;
		programStateMode = PrimitiveUtils.initArray(false, 20);
		boolean[] values = reader.getBooleanArrayValueAttribute();
		if (values.length < programStateMode.length) {
			programStateMode = Arrays.copyOf(values, programStateMode.length);
		} else {
			programStateMode = values;
		}
		return programStateMode;
	}

	private void handleUnknownNode(PersistReader reader, Installation result) {
		// The ContinuousPulse node is still converted and stored as a component after being
		// flagged.
		if(reader.isNode("ContinuousPulse")) {
			hasContinuousPulseTag = true;
		}
		InstallationComponent component = (InstallationComponent) reader.convertContainedValue(InstallationComponent.class);
		// A null component aborts the whole load with an IllegalArgumentException.
		if (component == null) {
			throw new IllegalArgumentException("Loaded component is null");
		}
		// Speed-slider components are dropped because the root attribute already set that
		// component.
		if (!(component instanceof SpeedSliderComponent)) {
			result.setComponent(component);
		}
	}

	/**
	 * Returns the stored flags followed by true up to index 19, whatever the setting; for example,
	 * 12 stored values with setting false give entries 12 to 19 true. The stored array must have
	 * at most 20 entries, or arraycopy throws.
	 */
	private boolean[] handleOutputActions(PersistReader reader, boolean setting) {
		boolean[] outputActions = PrimitiveUtils.initArray(setting, 20);
		boolean[] values = reader.getBooleanArrayValueAttribute();
		System.arraycopy(values, 0, outputActions, 0, values.length);
		for (int i = values.length; i < outputActions.length; i++) {
			outputActions[i] = true;
		}
		return outputActions;
	}

	/**
	 * Spreads the three flag arrays over the output pins in a fixed order: standard digital, tool
	 * digital, standard analog, then configurable digital. pinOffset carries the running index, so
	 * with 8, 2, 2 and 8 pins, configurable pin 0 reads index 12. The total pin count must not
	 * exceed the length of any array, and each pin must be an AbstractPin.
	 */
	private void handleLegacyOutputActions(boolean[] outputPreserveStateAtProgramStop, boolean[] lowIfNotPreserveAtProgramStop, boolean[] programStateMode) {
		if (outputPreserveStateAtProgramStop == null || lowIfNotPreserveAtProgramStop == null || programStateMode == null) {
			return;
		}
		int pinOffset = 0;
		Pin[] standardDI = ioService.getStandardDigitalOutputPins();
		Pin[] tool = ioService.getToolDigitalOutputPins();
		Pin[] standardAnalog = ioService.getStandardAnalogOutputPins();
		Pin[] configurable = ioService.getConfigurableDigitalOutputPins();
		for (int i = 0; i < standardDI.length; i++) {
			((AbstractPin)standardDI[i]).setOutputAction(OutputPinAction.byValues(programStateMode[pinOffset + i],
					outputPreserveStateAtProgramStop[pinOffset + i], lowIfNotPreserveAtProgramStop[pinOffset + i]));
		}
		// Advances past the standard digital pins so that tool pins read the next entries.
		pinOffset += standardDI.length;
		for (int i = 0; i < tool.length; i++) {
			((AbstractPin)tool[i]).setOutputAction(OutputPinAction.byValues(programStateMode[pinOffset + i],
					outputPreserveStateAtProgramStop[pinOffset + i], lowIfNotPreserveAtProgramStop[pinOffset + i]));
		}
		// Advances past the tool pins so that analog outputs continue from there.
		pinOffset += tool.length;
		for (int i = 0; i < standardAnalog.length; i++) {
			((AbstractPin)standardAnalog[i]).setOutputAction(OutputPinAction.byValues(programStateMode[pinOffset + i],
					outputPreserveStateAtProgramStop[pinOffset + i], lowIfNotPreserveAtProgramStop[pinOffset + i]));
		}
		// Advances past the analog pins so that configurable outputs take the remaining entries.
		pinOffset += standardAnalog.length;
		for (int i = 0; i < configurable.length; i++) {
			((AbstractPin)configurable[i]).setOutputAction(OutputPinAction.byValues(programStateMode[pinOffset + i],
					outputPreserveStateAtProgramStop[pinOffset + i], lowIfNotPreserveAtProgramStop[pinOffset + i]));
		}
	}

	/**
	 * Runs only when the file had no ContinuousPulse node. Each ModifiablePin output set to
	 * CONTINUOUS_PULSE is changed to NONE, and an exception from one pin is caught so the rest are
	 * still processed.
	 */
	private void fixPulsing() {
		for (ModifiablePin each : CollectionUtils.filter(ioService.getAllOutputs(), ModifiablePin.class)) {
            try {
                if (each.getOutputAction() == OutputPinAction.CONTINUOUS_PULSE) {
                    each.setOutputAction(OutputPinAction.NONE);
                }
            }
            catch (Exception e) { }
		}
	}
}
