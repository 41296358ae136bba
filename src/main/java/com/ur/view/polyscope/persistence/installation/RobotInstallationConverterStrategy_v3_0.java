/*
 * Reads a legacy installation document into an Installation and never writes one. unmarshal first
 * creates an installation with default components. It then passes each child node to pre3_1. That
 * method either sets a component directly, stores the value in a section of the persistedData
 * Options, or keeps legacy arrays and angles in fields. After the walk, unmarshal turns the kept
 * output flags into pin output actions and lets provider components read persistedData. It builds
 * a world transform from the kept angles if none was loaded, then applies the IOPorts pin names.
 * The fields carry state between the per-node calls and the final steps of unmarshal.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.lang.EqualsUtil;
import com.ur.lang.PrimitiveUtils;
import com.ur.monitor.model.Pose6d;
import com.ur.move.speedslider.SpeedSliderComponent;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.PersistanceMetaData;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.polyscope.internaltcp.domain.TCPSettings;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.polyscope.payload.PayloadService;
import com.ur.polyscope.payload.common.InstallationPayloadComponent;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.Options;
import com.ur.polyscope.persistence.OptionsSection;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.persistence.Persistable;
import com.ur.polyscope.persistence.PrimitiveDictionary;
import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.OutputActionPin;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.controller.ConfigurationState;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.valueobjects.Weight;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.polyscope.viewfacade.installation.InstallationComponentProvider;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.ViewContext;
import com.ur.view.modbus.ModbusComponent;
import com.ur.view.modbus.ModbusUnit;
import com.ur.view.polyscope.persistence.installation.geom.GeomLineNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPlaneNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPoseNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.motionsettings.MotionSettingsConfiguration;
import com.ur.view.polyscope.persistence.installation.smoothtransition.SmoothTransitionSettings;
import com.ur.view.polyscope.persistence.installation.toolwrench.ToolWrenchConfiguration;

import gui.geom.BaseView;
import gui.geom.CameraView;
import gui.geom.GeomFeatureFactory;
import gui.geom.WorldTransform;
import gui.installation.services.RobotInstallationCreator;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import java.util.Arrays;
import java.util.Set;

import javax.inject.Inject;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

/**
 * Reads installations stored in the pre-3.1 format.
 */
public class RobotInstallationConverterStrategy_v3_0 extends ConversionStrategyTemplate<Installation> {

	/**
	 * Keys of the persistence section of persistedData; pre3_1 fills them from the directory and
	 * filename nodes, and unmarshal reads them back into a PersistanceMetaData.
	 */
	public static final String DIRECTORY_KEY = "directory";
	public static final String FILENAME_KEY = "filename";
	public static final String PERSISTENCE_KEY = "persistence";

	/**
	 * Root node name that canUnmarshalFrom requires; any other name makes this strategy decline
	 * the document.
	 */
	private static final String INSTALLATION_V3_0_IDENTIFICATION = "gui.installation.RobotInstallation";
	/**
	 * Child nodes on which pre3_1 returns at once, so they are neither stored nor passed to the
	 * final fallback branch, which would otherwise demand that they convert to an
	 * InstallationComponent.
	 */
	private static final String[] IGNORE_LIST = new String[] {
			"outputSignalOptions",
			"variableChangedListeners",
			"alternativeInstallationVariablesDirectory",
			"laserDistanceSensorEnabled", // TODO: does it give some problems?
			"euromap67InterfaceEnabled", // TODO: does it give some problems?
			"teachPendantSafetyEnabled", // TODO: does it give some problems?
			"cameraAngle",
			"cameraHeight",
			"cameraDistance",
			"autoInitializeJointDirection",
			"autoInitializeJointOrder",
			"speedSlider",
			"collisionCheck",
			"worldTransform" };
	/**
	 * Node whose integer value is mapped through Voltage.enumValueOf to the tool output voltage.
	 */
	private static final String TOOL_OUTPUT_VOLTAGE = "toolOutputVoltage";

	final BaseView baseFeature;
	final GeomFeatureFactory geomEntityFactory;
	final GeomPoseNodeConversionStrategy poseNodeConversionStrategy;
	final GeomLineNodeConversionStrategy lineNodeConversionStrategy;
	final GeomPlaneNodeConversionStrategy planeNodeConversionStrategy;
	final ViewContext viewContext;

	private final RobotInstallationCreator factory;
	private final IOService ioService;
	private final Set<InstallationComponentProvider> installationComponentProviders;

	/**
	 * Both angles stay 0.0 when their nodes are absent and are used only if no world transform was
	 * loaded by the end of unmarshal.
	 */
	private double jointZeroOffsetAngle = 0.0;
	private double mountingTiltAngle = 0.0;
	/**
	 * Gathers option values during the walk; a persistedData node replaces the whole object, so
	 * only sections that pre3_1 copies back survive that replacement.
	 */
	private Options persistedData;
	private RobotConfigurationProvider robotConfigurationProvider;
    private ConfigurationState configurationState;
    private final PayloadService payloadService;

	// for old format:
	private boolean[] immiPreserveStateAtProgramStop;
	private boolean[] immiIfNotPreserveStateThenSetToLowAtProgramStop;
	boolean[] outputPreserveStateAtProgramStop;
	boolean[] lowIfNotPreserveAtProgramStop;

	/**
	 * The injected provider set is stored as installationComponentProviders; each provider is
	 * asked for a component once per unmarshal call.
	 */
	@Inject
	public RobotInstallationConverterStrategy_v3_0(
			BaseView baseFeature, RobotInstallationCreator factory, IOService ioService,
			GeomFeatureFactory entityFactory, Set<InstallationComponentProvider> safetySetupProvider,
			GeomPoseNodeConversionStrategy poseNodeConversionStrategy,
			GeomLineNodeConversionStrategy lineNodeConversionStrategy,
			GeomPlaneNodeConversionStrategy planeNodeConversionStrategy, ViewContext viewContext,
			RobotConfigurationProvider robotConfigurationProvider,
			ConfigurationState configurationState, PayloadService payloadService) {
		super(Installation.class);
		this.baseFeature = baseFeature;
		this.factory = factory;
		this.ioService = ioService;
		geomEntityFactory = entityFactory;
		this.installationComponentProviders = safetySetupProvider;
		this.poseNodeConversionStrategy = poseNodeConversionStrategy;
		this.lineNodeConversionStrategy = lineNodeConversionStrategy;
		this.planeNodeConversionStrategy = planeNodeConversionStrategy;
		this.viewContext = viewContext;
		this.robotConfigurationProvider = robotConfigurationProvider;
		this.configurationState = configurationState;
		this.payloadService = payloadService;
	}

	@Override
	public boolean canUnmarshalFrom(PersistReader reader) {
		// Only the root node name is checked, not the content beneath it.
		return isInstallationFromVersion3_0(reader.getNodeName());
	}

	private boolean isInstallationFromVersion3_0(String installationID) {
		return INSTALLATION_V3_0_IDENTIFICATION.equals(installationID);
	}

	@Override
	public void marshal(Installation object, PersistWriter writer) {
		// Writing is not supported for this format
	}

	@Override
	public Installation unmarshal(PersistReader reader) {
		// Defaults are set before the walk so that later nodes can replace same-type components;
		// the version metadata stays pre-3.0 unless a version node overrides it.
		Installation result = factory.createRobotInstallation();
		result.setMetaData(new VersionMetaData(URVersion.POLYSCOPE_VERSION_PRE_3_0,
				URVersion.NULL_VERSION));
		result.setComponent(SmoothTransitionSettings
				.defaultForOldInstallations());
		result.setComponent(new MotionSettingsConfiguration(robotConfigurationProvider.getRobotID()));
		result.setComponent(new ToolWrenchConfiguration());

		// A fresh Options object per read, so sections from an earlier read are not carried into
		// this one.
		persistedData = new Options();
		// Each child node is visited once; the child/parent moves must pair up so the reader is
		// back at the root before the next check.
		while (reader.hasMoreNodes()) {
			reader.moveToChildNode();
			pre3_1(result, reader);
			reader.moveToParentNode();
		}

		// Runs after the walk because the two output flag arrays may arrive in either order and
		// both are needed together.
		handleLegacyOutputActions();

		// Providers run after the walk so Persistable components can read everything gathered,
		// including a loaded persistedData node; each provider's component replaces any same-type
		// component set earlier.
		for (InstallationComponentProvider each : installationComponentProviders) {
			InstallationComponent installationComponent = each.get();
			if (installationComponent instanceof Persistable) {
			    ( (Persistable) installationComponent).readFrom(persistedData);
			}
			result.setComponent(installationComponent);
		}
		// A world transform loaded with the featureContainer node is kept; otherwise one is built
		// from the two angles, which are 0.0 when absent.
		if (!result
				.getComponent(SetupFeatureContainerNode.class)
				.hasWorldTransform()) {
			WorldTransform worldTransform = new WorldTransform(jointZeroOffsetAngle, mountingTiltAngle);
			result
					.getComponent(SetupFeatureContainerNode.class)
					.setWorldFeatures(new CameraView(worldTransform, robotConfigurationProvider, configurationState), worldTransform);
		}
		OptionsSection section = persistedData.getSection("IOPorts");

		// Eight-element arrays handed to getStringArray along with the safetyInputs and
		// safetyOutputs keys; the result is indexed from 0 for each configurable pin.
		String[] configurableInputs = new String[8];
		String[] configurableOutputs = new String[8];

		// set persistence options
		OptionsSection persistence = persistedData
				.getSection(PERSISTENCE_KEY);
		result.setMetaData(new PersistanceMetaData(persistence.getString(DIRECTORY_KEY), persistence.getString(FILENAME_KEY)));

		// Any output action pin set to CONTINUOUS_PULSE is switched to NONE, and other pins are
		// left as they are. An exception on one pin is swallowed so the remaining pins are still
		// checked.
		for(Pin<?> each : ioService.getAllOutputs()){
			if(!(each instanceof OutputActionPin)){
				continue;
			}
			OutputActionPin pin = (OutputActionPin) each;
			try{
			if(pin.getOutputAction() == OutputPinAction.CONTINUOUS_PULSE){
				pin.setOutputAction(OutputPinAction.NONE);
			}}catch(Exception ex){
				// ignored
			}
		}
		setUserDefinedNames(ioService.getConfigurableDigitalInputPins(), ((PrimitiveDictionary) section).getStringArray("safetyInputs", configurableInputs), 0);
		setUserDefinedNames(ioService.getConfigurableDigitalOutputPins(), ((PrimitiveDictionary) section).getStringArray("safetyOutputs", configurableOutputs), 0);

		return result;
	}

	/**
	 * Called after each euromap array is read, so the first call returns early and the second does
	 * the work. For each index i, Immi output i gets OutputPinAction.byValues(false, preserve[i],
	 * low[i]). This requires the second array to be at least as long as the first.
	 */
	private void handleLegacyFormat(Installation installation) {
		if ((immiPreserveStateAtProgramStop == null)
				|| (immiIfNotPreserveStateThenSetToLowAtProgramStop == null)) {
			return;
		}

		for (int i = 0; i < immiPreserveStateAtProgramStop.length; i++) {
			OutputPinAction outputPinAction = OutputPinAction.byValues(false,
					immiPreserveStateAtProgramStop[i],
					immiIfNotPreserveStateThenSetToLowAtProgramStop[i]);
			installation.getComponent(Immi.class).setImmiOutputPinAction(
					i, outputPinAction);
		}
		immiPreserveStateAtProgramStop = null;
		immiIfNotPreserveStateThenSetToLowAtProgramStop = null;
	}

	/**
	 * cameraView keeps the last CameraView read. cameraViewSet becomes true once a
	 * featureContainer node is handled, after which a later cameraView node no longer resets the
	 * world features.
	 */
	CameraView cameraView = null;
	boolean cameraViewSet = false;

	/**
	 * Handles one child node, chosen by its name; unmatched names fall through to a generic
	 * component conversion.
	 */
	private void pre3_1(Installation result, PersistReader reader) {
		if (EqualsUtil.equalsOneOf(reader.getNodeName(), IGNORE_LIST)) {
			return;
		}

		// Both sections are fetched before the branches so they can be written, and persistence is
		// put back after the chain so it survives a persistedData node replacing the Options.
		OptionsSection persistence = persistedData.getSection(PERSISTENCE_KEY);
		OptionsSection defaultProgram = persistedData.getSection("defaultProgram");

		if (reader.isNode("cameraView")) {
			cameraView = reader.convertContainedValue(result,
					CameraView.class);
			if (!cameraViewSet) {
				result
						.getComponent(SetupFeatureContainerNode.class)
						.setWorldFeatures(cameraView, cameraView.getWorldTransform());
			}
		} else if (reader.isNode("featureContainer")) {
			// This branch reads cameraView, so it relies on a cameraView node having come before
			// the featureContainer node.
			result.setComponent(reader
					.<InstallationComponent> convertContainedValue(result,
							SetupFeatureContainerNode.class));
			result
					.getComponent(SetupFeatureContainerNode.class)
					.setWorldFeatures(cameraView, cameraView.getWorldTransform());
			cameraViewSet = true;
		} else if (reader.isNode(DIRECTORY_KEY)) {
			persistence.setString(DIRECTORY_KEY, reader.getStringValue());
		} else if (reader.isNode(FILENAME_KEY)) {
			persistence.setString(FILENAME_KEY, reader.getStringValue());
		} else if (reader.isNode("tcpTransform")) {
			result.getComponent(TCPSettings.class)
					.addNewTCP(new Pose6d(reader.getDoubleArrayValue()));
		} else if (reader.isNode("showSpeedSliderOnRunscreenEnabled")) {
			result.setComponent(new SpeedSliderComponent(reader.getBooleanValue()));
		} else if (reader.isNode("toolPayload")) {
            InstallationPayloadComponent payloadComponent = payloadService
                    .addPayloadWithoutDelay("Payload", Weight.from(reader.getDoubleValue(), Weight.Unit.SI), new Vector3d(), new Matrix3d());
            payloadService.setInstallationDefaultPayload(payloadComponent);
		} else if (reader.isNode("outputPreserveStateAtProgramStop")){
				outputPreserveStateAtProgramStop = reader.getBooleanArrayValue();
		} else if (reader.isNode("lowIfNotPreserveAtProgramStop")){
				lowIfNotPreserveAtProgramStop = reader.getBooleanArrayValue();
		} else if (reader.isNode("modbusInterface")){
			result.getComponent(ModbusComponent.class).getModbusInterface().clear();
			while (reader.hasMoreNodes()) {
				reader.moveToChildNode();
				if (reader.hasMoreNodes()) {
					result.getComponent(ModbusComponent.class).getModbusInterface().addUnit(reader.convertContainedValue(ModbusUnit.class));
				}
				reader.moveToParentNode();
			}
		}  else if (reader.isNode("analogInputRange")){
		    result.getComponent(IOService.class).setAnalogInputRange(reader.getIntegerArrayValue());
		} else if (reader.isNode("analogOutputDomain")){
		    result.getComponent(IOService.class).setAnalogOutputDomain(reader.getIntegerArrayValue());
		} else if (reader.isNode("version")){
			// Replaces the pre-3.0 version set at the start of unmarshal.
			result.setMetaData(new VersionMetaData(reader.convertContainedValue(result,URVersion.class), URVersion.NULL_VERSION));
		} else if (reader.isNode("jointZeroOffsetAngle")){
			jointZeroOffsetAngle = reader.getDoubleValue();
		} else if(reader.isNode("mountingTiltAngle")){
			mountingTiltAngle = reader.getDoubleValue();
		} else if(reader.isNode(TOOL_OUTPUT_VOLTAGE)){
            // The tool mode is replaced by a new ToolMode with the same output, pin 0 and pin 1
            // modes before the voltage is set from the integer value.
            ToolIOSettings toolIOSettings = (ToolIOSettings) result.getComponent(ToolIOSettings.class);
            ToolMode currentToolMode = toolIOSettings.getToolMode();
            toolIOSettings.setToolMode(new ToolMode(currentToolMode.getOutputMode(), currentToolMode.getPin0Mode(), currentToolMode.getPin1Mode()));//just copy old value
            toolIOSettings.setToolVoltage(Voltage.enumValueOf(reader.getIntegerValue()));
		} else if(reader.isNode("euromapOutputModificationChoice")){
			result.getComponent(Immi.class).setImmiOutputModificationChoice(reader.getIntegerArrayValue());
		} else if (reader.isNode("euromapPreserveStateAtProgramStop")) {
			// Only the first occurrence of this node is kept; the array is read from an attribute
			// and not from the node value.
			if (immiPreserveStateAtProgramStop == null) {
				immiPreserveStateAtProgramStop = reader
						.getBooleanArrayValueAttribute();
				handleLegacyFormat(result);
			}
		} else if(reader.isNode("euromapIfNotPreserveStateThenSetToLowAtProgramStop")) {
			if(immiIfNotPreserveStateThenSetToLowAtProgramStop == null) {
				immiIfNotPreserveStateThenSetToLowAtProgramStop = reader.getBooleanArrayValueAttribute();
				handleLegacyFormat(result);
			}
		} else if (reader.isNode("inputNames")) {
		    String[] inputNames = reader.getStringArrayValue();
		    setUserDefinedNames(ioService.getStandardDigitalInputPins(), inputNames, 0);
		    setUserDefinedNames(ioService.getToolDigitalInputPins(), inputNames, 8);
		    setUserDefinedNames(ioService.getStandardAnalogInputPins(), inputNames, 10);
		    setUserDefinedNames(ioService.getToolAnalogInputPins(), inputNames, 12);
		} else if (reader.isNode("outputNames")){
		    String[] outputNames = reader.getStringArrayValue();
		    setUserDefinedNames(ioService.getStandardDigitalOutputPins(), outputNames, 0);
		    setUserDefinedNames(ioService.getToolDigitalOutputPins(), outputNames, 8);
		    setUserDefinedNames(ioService.getStandardAnalogOutputPins(), outputNames, 10);
		} else if (reader.isNode("kinematics")){
		    reader.convertContainedValue(KinematicsCalibration.class);
		} else if (reader.isNode("defaultProgramFile")){
		    // The default program options are stored under the same keys as their node names, for
		    // components that read the defaultProgram section.
		    defaultProgram.setString("defaultProgramFile", reader.getStringValue());
		} else if(reader.isNode("automaitcallyLoadDefaultProgram")){
		    defaultProgram.setBoolean("automaitcallyLoadDefaultProgram", reader.getBooleanValue());
		} else if(reader.isNode("automaitcallyStartDefaultProgram")){
		    defaultProgram.setBoolean("automaitcallyStartDefaultProgram", reader.getBooleanValue());
		} else if(reader.isNode("automaitcallyInitializeRobot")){
		    defaultProgram.setBoolean("automaitcallyInitializeRobot", reader.getBooleanValue());
		} else if(reader.isNode("autoStartDefaultProgramSensor")){
		    defaultProgram.setInteger("autoStartDefaultProgramSensor", reader.getIntegerValue());
		} else if(reader.isNode("autoStartProgramSensorValue")){
		    defaultProgram.setBoolean("autoStartProgramSensorValue", reader.getBooleanValue());
		} else if(reader.isNode("autoInitializeSensor")){
		    defaultProgram.setInteger("autoInitializeSensor", reader.getIntegerValue());
		} else if(reader.isNode("autoInitializeSensorValue")){
		    defaultProgram.setBoolean("autoInitializeSensorValue", reader.getBooleanValue());
		} else if(reader.isNode("persistedData")){
			persistedData = reader.getOptionsValue();
			persistedData.setSection("defaultProgram", defaultProgram);
		} else {
			// Any other node must convert to a non-null InstallationComponent, or the whole read
			// fails with an IllegalArgumentException.
			InstallationComponent component = reader.convertContainedValue(InstallationComponent.class);
			if(component == null){
				throw new IllegalArgumentException("Loaded component is null");
			}
			result.setComponent(component);
		}
		persistedData.setSection(PERSISTENCE_KEY, persistence);
	}

	/**
	 * Pads the preserve array to 20 entries with true. For example, an 18-entry array gets indices
	 * 18 and 19 set to true, and arrays of 20 or more are unchanged. A missing low array becomes
	 * 20 false entries.
	 */
	private void ensureCorrectArrayLength() {
		if (outputPreserveStateAtProgramStop.length < 20) {
			int length = outputPreserveStateAtProgramStop.length;
			outputPreserveStateAtProgramStop = Arrays.copyOf(
					outputPreserveStateAtProgramStop, 20);
			for (int i = length; i < 20; i++) {
				outputPreserveStateAtProgramStop[i] = true;
			}
		}
		if (lowIfNotPreserveAtProgramStop == null) {
			lowIfNotPreserveAtProgramStop = PrimitiveUtils.initArray(false, 20);
		}
	}

	/**
	 * Nothing happens without the preserve array, even if a low array was read. Both arrays are
	 * cleared afterwards so a later call does nothing.
	 */
	private void handleLegacyOutputActions() {
		if (outputPreserveStateAtProgramStop == null) {
			return;
		}
		ensureCorrectArrayLength();
		setPinActionsBasedOnBooleanArrays();
		outputPreserveStateAtProgramStop = null;
		lowIfNotPreserveAtProgramStop = null;
	}

    /**
     * The flag arrays are indexed as one flat list: standard digital outputs, then tool, then
     * standard analog, then configurable. With 8, 2 and 2 pins, pinOffset reaches 12, so
     * configurable pin 0 reads index 12. Configurable pins are set only when the array extends
     * past that offset.
     */
    private void setPinActionsBasedOnBooleanArrays() {
        Pin<?>[] standardDI = ioService.getStandardDigitalOutputPins();
        Pin<?>[] tool       = ioService.getToolDigitalOutputPins();
        Pin<?>[] standardAnalog = ioService.getStandardAnalogOutputPins();
        Pin<?>[] configurable   = ioService.getConfigurableDigitalOutputPins();

        int pinOffset = 0;
        for (int i = 0; i < standardDI.length; i++) {
            ((AbstractPin<?>) standardDI[i]).setOutputAction(OutputPinAction.byValues(false, outputPreserveStateAtProgramStop[pinOffset + i], lowIfNotPreserveAtProgramStop[pinOffset + i]));
        }
        pinOffset += standardDI.length;
        for (int i = 0; i < tool.length; i++) {
            ((AbstractPin<?>) tool[i]).setOutputAction(OutputPinAction.byValues(false, outputPreserveStateAtProgramStop[pinOffset + i], lowIfNotPreserveAtProgramStop[pinOffset + i]));
        }
        pinOffset += tool.length;
        for (int i = 0; i < standardAnalog.length; i++) {
            ((AbstractPin<?>) standardAnalog[i]).setOutputAction(OutputPinAction.byValues(false, outputPreserveStateAtProgramStop[pinOffset + i], lowIfNotPreserveAtProgramStop[pinOffset + i]));
        }
        pinOffset += standardAnalog.length;
        if (outputPreserveStateAtProgramStop.length > pinOffset) {
            for (int i = 0; i < configurable.length; i++) {
                ((AbstractPin<?>) configurable[i]).setOutputAction(OutputPinAction.byValues(false, outputPreserveStateAtProgramStop[pinOffset + i], lowIfNotPreserveAtProgramStop[pinOffset + i]));
            }
        }
    }

	/**
	 * Pin i gets names[i + offset], so names must have at least offset + pins.length entries.
	 */
	private void setUserDefinedNames(Pin<?>[] pins, String[] names, int offset){
	    for(int i=0; i<pins.length; i++){
	        pins[i].setName(names[i+offset]);
	    }
	}
}
