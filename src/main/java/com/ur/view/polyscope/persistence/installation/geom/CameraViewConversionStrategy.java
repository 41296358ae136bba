/*
 * Converts the camera view to and from persisted nodes and keeps only its world transform. Writing
 * emits a single "worldTransform" node. Reading accepts either a "CameraView" node whose child
 * holds the transform, or the older nesting of "cameraView", then "gui.geom.CameraView", then
 * "wt". In both cases it builds a new CameraView from the transform plus the injected robot
 * configuration provider and configuration state.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.controller.ConfigurationState;

import gui.geom.CameraView;
import gui.geom.WorldTransform;

import javax.inject.Inject;

public class CameraViewConversionStrategy extends ConversionStrategyTemplate<CameraView> {

    private RobotConfigurationProvider robotConfigurationProvider;
    private ConfigurationState configurationState;

    @Inject
    public CameraViewConversionStrategy(RobotConfigurationProvider robotConfigurationProvider, ConfigurationState configurationState) {
        super(CameraView.class);
        this.robotConfigurationProvider = robotConfigurationProvider;
        this.configurationState = configurationState;
    }

    @Override
    public void marshal(CameraView toMarshal, PersistWriter writer) {
        writer.writeNodeWithTypeAndValue("worldTransform", toMarshal.getWorldTransform());
    }

    @Override
    public CameraView unmarshal(PersistReader reader) {
        // Stays null if the reader is on neither recognised node, or if the older layout has no
        // "wt" node. In that case the CameraView is constructed with a null transform.
        WorldTransform worldTransform = null;
        
        if (reader.isNode("CameraView")) 
        {
            // "CameraView{ WorldTransform}"
            reader.moveToChildNode();
            worldTransform = (WorldTransform) reader.convertContainedValue(WorldTransform.class);
            reader.moveToParentNode();  
        }
        else if (reader.isNode("cameraView"))
        {
            // "cameraView{gui.geom.CameraView{wt{...WorldTransform...}}}"
            while(reader.hasMoreNodes())
            {
                reader.moveToChildNode();

                // Siblings other than "gui.geom.CameraView" are entered and left without being
                // read, which keeps the reader's depth balanced.
                if (reader.isNode("gui.geom.CameraView"))
                {
                    reader.moveToChildNode();
                    
                    while(reader.hasMoreNodes())
                    {
                        reader.moveToChildNode();

                        // If several "wt" nodes appear, the last one converted is the one used.
                        if (reader.isNode("wt"))
                        {
                            worldTransform = (WorldTransform) reader.convertContainedValue(WorldTransform.class);
                        }

                        reader.moveToParentNode();
                    }
                    
                    reader.moveToParentNode();
                }                
                
                reader.moveToParentNode();
            }
        }
        
        return new CameraView(worldTransform, robotConfigurationProvider, configurationState);
    }
    
}
