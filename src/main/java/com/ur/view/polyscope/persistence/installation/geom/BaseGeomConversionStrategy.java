package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.polyscope.visualizer.geomfeature.JoggableGeomFeature;

import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import javax.media.j3d.Transform3D;

abstract class BaseGeomConversionStrategy<T> extends ConversionStrategyTemplate<T> {

    final static String IS_VARIABLE_ATTRIBUTE = "isVariable";
    final static String SHOW_AXES_ATTRIBUTE = "showAxes";
    final static String JOGGABLE_ATTRIBUTE = "joggable";

    BaseGeomConversionStrategy(Class<T> type) {
        super(type);
    }

    void writeGeomFeature(GeomFeature feature, PersistWriter writer) {
        writer.addAttribute(SHOW_AXES_ATTRIBUTE, feature.getShowAxes());
        writer.addAttribute(JOGGABLE_ATTRIBUTE, feature.isJoggableEnabled());
        writer.addAttribute(IS_VARIABLE_ATTRIBUTE, getFeatureIsVariableForWriting(feature));
        writer.addAttribute("id", feature.getId());
    }

    void readGeomFeature(GeomFeature feature, PersistReader reader) {
        feature.setShowAxes(reader.getBooleanAttribute(SHOW_AXES_ATTRIBUTE));
        boolean persistedIsVariable = reader.getBooleanAttribute(IS_VARIABLE_ATTRIBUTE);
        feature.setPersistedIsVariable(persistedIsVariable);
        feature.setIsVariable(getFeatureIsVariableForReading(persistedIsVariable), false);
        feature.setJoggableEnabled(reader.getBooleanAttribute(JOGGABLE_ATTRIBUTE));
    }

    void pre3_0_GeomBase(PersistReader reader, GeomFeature result) {
        if (reader.isNode("javax.swing.tree.DefaultMutableTreeNode")) {
            reader.moveToChildNode();
            loadDefaultMutableTreeNodeFeature(result, reader);
            reader.moveToParentNode();
        } else if (reader.isNode("gui.geom.JoggableGeomFeature")) {
            reader.moveToChildNode();
            loadJoggableGeomFeature((JoggableGeomFeature) result, reader);
            reader.moveToParentNode();
        } else if (reader.isNode("gui.geom.GeomFeature")) {
            reader.moveToChildNode();
            loadGeomFeature(result, reader);
            reader.moveToParentNode();
        }
    }

    /** contract strategy according to the concrete GeomBase: GeomBaseNode, PlaneNode, LineNode, BaseView. */
    abstract boolean getFeatureIsVariableForWriting(final GeomFeature feature);
    /** contract strategy according to the concrete GeomBase: GeomBaseNode, PlaneNode, LineNode, BaseView. */
    abstract boolean getFeatureIsVariableForReading(boolean persistedIsVariable);
    /** ONLY READING pre 3.0 files: contract strategy according to the concrete GeomBase: GeomBaseNode, PlaneNode, LineNode, BaseView. */
    abstract boolean getFeatureIsVariableForReadingLegacy(boolean persistedIsVariable);

    /**
    * Loads the pre version 3 geom nodes from the reader and adds the points to
    * the feature
    *
    * @param result feature to add children
    * @param reader the reader for the children
    */
    private void loadDefaultMutableTreeNodeFeature(GeomFeature result,
            PersistReader reader) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            if (reader.isNode("children")) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    GeomPoseNode poseNode = (GeomPoseNode) reader
                            .convertContainedValue(GeomPoseNode.class);
                    poseNode.setIsVariable(poseNode.persistedIsVariable(), false);
                    result.add(poseNode);
                    reader.moveToParentNode();
                }
            }
            reader.moveToParentNode();
        }
    }

    /**
     * Reads the pre version 3 Feature "joggableEnabled" attribute
     *
     * @param result feature to set attributes
     * @param reader the reader to read nodes
     */
    private void loadJoggableGeomFeature(JoggableGeomFeature result,
            PersistReader reader) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            if (reader.isNode("joggableEnabled")) {
                result.setJoggableEnabled(reader.getBooleanValue());
            }
            reader.moveToParentNode();
        }
    }

    /**
     * reads the pre version 3 Feature attributes
     *
     * @param result result feature to set attributes
     * @param reader the reader to read nodes
     */
    private void loadGeomFeature(GeomFeature result, PersistReader reader) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            if (reader.isNode("isVariable")) {
                boolean persistedIsVariable = reader.getBooleanValue();
                result.setPersistedIsVariable(persistedIsVariable);
                result.setIsVariable(getFeatureIsVariableForReadingLegacy(persistedIsVariable), false);
            } else if (reader.isNode("showAxes")) {
                result.setShowAxes(reader.getBooleanValue());
            } else if (reader.isNode("name")) {
                result.setName(reader.getStringValue());
            } else if (reader.isNode("transform")) {
                reader.moveToChildNode();
                double[] values = reader.getDoubleArrayValue();
                Transform3D newTransform = new Transform3D(values);
                result.setNewTransform(newTransform);
                reader.moveToParentNode();
            }
            reader.moveToParentNode();
        }
    }
}
