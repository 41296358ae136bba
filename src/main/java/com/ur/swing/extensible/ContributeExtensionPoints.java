/*
 * Hands each registered extension point the contributions bound for it: those whose @Extension
 * carries the point's @ExtensionPoint name, of the kind the point takes (Menu: MenuExtension
 * entries, VerticalPlacement: VerticalPlacementExtension components, AddLayer: Layers, TreeView:
 * PostTreeCellRenderers, LeftOf: a component).
 */
package com.ur.swing.extensible;

import com.ur.injection.Builder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public final class ContributeExtensionPoints {

    private ContributeExtensionPoints() {
    }

    public static void loadExtensions(Builder builder) {
        // Each registered class must carry @ExtensionPoint, since its value is read directly; that
        // value is the name contributions are matched against, and builder.get supplies the
        // instance that receives them.
        for (ExtensionPointServiceBinder each : builder.getExtensions(ExtensionPointServiceBinder.class)) {
            Class<?> pointClass = each.getExtensionPointClass();
            String name = pointClass.getAnnotation(ExtensionPoint.class).value();
            contribute(builder, builder.get(pointClass), name);
        }
    }

    /**
     * The checks are independent rather than else-if, so a point implementing several of these
     * interfaces receives each kind; items are passed in the order named returns them.
     */
    static void contribute(Builder builder, Object point, String name) {
        if (point instanceof Menu) {
            for (MenuExtension each : named(builder, MenuExtension.class, name)) {
                ((Menu) point).addMenuItem(each.create());
            }
        }
        if (point instanceof VerticalPlacement) {
            for (VerticalPlacementExtension each : named(builder, VerticalPlacementExtension.class, name)) {
                ((VerticalPlacement) point).addComponent(each.create());
            }
        }
        if (point instanceof AddLayer) {
            for (Layer each : named(builder, Layer.class, name)) {
                ((AddLayer) point).addLayer(each);
            }
        }
        if (point instanceof TreeView) {
            for (PostTreeCellRenderer each : named(builder, PostTreeCellRenderer.class, name)) {
                ((TreeView) point).appendPostTreeCellRenderer(each);
            }
        }
        if (point instanceof LeftOf) {
            // setLeftPanel is called once for each matching component, in list order.
            for (JComponent each : named(builder, JComponent.class, name)) {
                ((LeftOf) point).setLeftPanel(each);
            }
        }
    }

    private static <T> List<T> named(Builder builder, Class<T> kind, String name) {
        List<T> result = new ArrayList<T>();
        for (T each : builder.getExtensions(kind)) {
            // The annotation is read from the contribution's runtime class, and @Inherited lets
            // subclasses of an annotated class match too; unannotated contributions are skipped.
            // Names compare ignoring case, so "menu" matches "Menu".
            Extension extension = each.getClass().getAnnotation(Extension.class);
            if (extension != null && extension.value().equalsIgnoreCase(name)) {
                result.add(each);
            }
        }
        return result;
    }
}
