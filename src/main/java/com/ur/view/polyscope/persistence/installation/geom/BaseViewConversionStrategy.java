/*
 * Stores the base view feature as a "BaseView" node holding the shared feature attributes, and
 * reads it back from that node or from the older "gui.geom.BaseView" layout. Reading fills in the
 * one injected BaseView rather than building a new object, so every unmarshal call returns and
 * changes that same instance.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.geom.BaseView;

import javax.inject.Inject;

public abstract class BaseViewConversionStrategy
        extends BaseGeomConversionStrategy<BaseView> {

    private BaseView baseViewFeature;

    @Inject
    public BaseViewConversionStrategy(BaseView baseViewFeature) {
        super(BaseView.class);
        this.baseViewFeature = baseViewFeature;
    }

    @Override
    public void marshal(BaseView toMarshal, PersistWriter writer) {
        writer.startNode("BaseView");
        writeGeomFeature(toMarshal, writer);
        writer.endNode();
    }

    @Override
    public BaseView unmarshal(PersistReader reader) {
        BaseView result = baseViewFeature;
        // Files in the older layout put the reader on a "gui.geom.BaseView" node. Any other node
        // is treated as the current layout, whose attributes are on its child node.
        if (reader.isNode("gui.geom.BaseView")) {
            pre_3_0(reader, result);
        } else {
            reader.moveToChildNode();
            readGeomFeature(result, reader);
            reader.moveToParentNode();
        }
        return result;
    }

    private void pre_3_0(PersistReader reader, BaseView result) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            
            if (!reader.isNode("gui.geom.BaseView")) {
                super.pre3_0_GeomBase(reader, result);
            }
            reader.moveToParentNode();
        }
    }
}
