/*
 * Reads a root program node from data saved in an older layout; marshal writes nothing, so this
 * strategy is only used for reading. unmarshal gives the reader to an inner builder. The builder
 * takes a root node from the entity factory and strips its default children. It then checks that
 * the reader sits on an element named after ProgramRootNode, walks that element's default node and
 * copies each known child value onto the node or its components. The version and serial values are
 * gathered during the walk and joined into one metadata component only after it ends.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.version.urversion.URVersion;

import gui.program.EntityFactory;
import gui.program.FileManagementProgramComponent;
import gui.program.MainProgram;
import gui.program.ProgramMetaDataComponent;
import gui.program.ProgramRootNode;
import gui.program.calibration.KinematicDataComponent;

import java.util.Collections;
import java.util.Map;

public class ProgramRootNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ProgramRootNode> {

    /**
     * Supplies the root node that createNode fills, so the loaded data lands on a factory-built
     * node.
     */
    private final EntityFactory entityFactory;
    /**
     * Turns the stored robot serial number string into a RobotIdentification for the metadata
     * component.
     */
    private final RobotIdentificationProvider robotIdentificationProvider;

    public ProgramRootNodeConversionStrategy_v3_1(EntityFactory entityFactory, RobotIdentificationProvider robotIdentificationProvider) {
        super(ProgramRootNode.class);
        
        this.entityFactory = entityFactory;
        this.robotIdentificationProvider = robotIdentificationProvider;
    }

    @Override
    public void marshal(ProgramRootNode instance, PersistWriter writer) {
      //Nothing, since we only need to read from older saved strings
    }

    @Override
    public ProgramRootNode unmarshal(PersistReader reader) {

        // A fresh builder is made on each call because the builder is bound to this reader.
        return new ProgramRootNodeBuilder(reader).buildNode();
    }


    private class ProgramRootNodeBuilder extends LegacyProgramNodeBuilder<ProgramRootNode> {

        protected ProgramRootNodeBuilder(PersistReader reader) {
            super( ProgramRootNode.class, reader);

        }

        @Override
        protected ProgramRootNode createNode() {

            ProgramRootNode result = entityFactory.createProgramRootNode();
            result.removeAllChildren(); //Remove the default children so only the loaded ones remain
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(ProgramRootNode node, PersistReader reader) {

            // Returns false without moving the reader when the current element is not named after
            // ProgramRootNode, which tells the caller that this element was not handled here.
            if (!EqualsUtil.equals(ProgramRootNode.class.getName(), reader.getNodeName())) {
                return false;
            }


            // If moveToDefaultNode fails, no field is read but the method still returns true, so
            // the node keeps only what createNode left on it.
            if (moveToDefaultNode(reader)) {

                // These are held across loop passes because the metadata component needs all three
                // together, whatever order the child nodes come in.
                URVersion programVersion = null;
                URVersion lastSaved = null;
                RobotIdentification serianNumber = null;

                // Each pass steps into one child and back out at the end of the pass; names that
                // match no branch are skipped, but the step back still runs, so the next
                // hasMoreNodes check stays at the right level.
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();

                    if (EqualsUtil.equals("name", nodeName)) {

                        node.setName(reader.getStringValue());

                    } else if (EqualsUtil.equals("directory", nodeName)) {

                        node.getComponent(FileManagementProgramComponent.class).setProgramDirectory(reader.getStringValue());

                    } else if (EqualsUtil.equals("robotEnvironmentFileName", nodeName)) {

                        node.getComponent(FileManagementProgramComponent.class).setInstallationFileName(reader.getStringValue());

                    } else if (EqualsUtil.equals("mainProgram", nodeName)) {

                        node.setMainProgram((MainProgram) reader.convertContainedValue(MainProgram.class));

                    } else if (EqualsUtil.equals("kinematics", nodeName)) {

                        node.setComponent(new KinematicDataComponent((KinematicsCalibration) reader.convertContainedValue(KinematicsCalibration.class)));

                    } else if (EqualsUtil.equalsOneOf(nodeName, "programVersion", "programEditedInPolyScopeVersion")) {

                        programVersion = (URVersion) reader.convertContainedValue(URVersion.class);

                    } else if (EqualsUtil.equals("lastSavedInVersion", nodeName)) {

                        lastSaved = (URVersion) reader.convertContainedValue(URVersion.class);
                        
                    } else if (EqualsUtil.equals("serialNumberRobot", nodeName)) {

                        serianNumber = robotIdentificationProvider.fromStringHydrateProgram(reader.getStringValue());
                    }
                    reader.moveToParentNode();
                }
                
                //Only add the program metadata when a program version was read
                if (programVersion !=null) {
                
                    final ProgramMetaDataComponent metaData = new ProgramMetaDataComponent(programVersion,
                                                                                           lastSaved,serianNumber);
                    
                    node.setComponent(metaData);
                    }                
                // Leaves the default node so the reader ends at the level where this method found
                // it.
                moveOutOfDefaultNode(reader);
            }

            return true;
        }
    }

    @Override
    public Map<String, Class<? extends ProgramRootNode>> getClassAliases(boolean forMarshalling) {
        // No aliases are given for writing, which matches marshal writing nothing.
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap(ProgramRootNode.class.getName(), ProgramRootNode.class);
    }
}
