package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.i18n.TextResource;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.AggregateDialogCreator;
import com.ur.swing.dialog.WarningMessage;

import gui.geom.BaseView;

import javax.inject.Inject;

/**
 * Adds a load-time warning to the base view strategy and keeps the base feature non-variable: it
 * is always written, read and legacy-read as not variable. The stored flag is still kept as the
 * persisted value, so a variable base in a loaded program can be reported.
 */
public class BaseViewConversionStrategyImpl extends BaseViewConversionStrategy {

    private final AggregateDialogCreator dialogCreator;
    private final TextResource textResource;

    @Inject
    public BaseViewConversionStrategyImpl(BaseView baseViewFeature, AggregateDialogCreator dialogCreator, ViewContext viewContext) {
        super(baseViewFeature);
        this.dialogCreator = dialogCreator;
        this.textResource = viewContext.getTextResource(TextResource.class);
    }

    @Override
    public BaseView unmarshal(PersistReader reader) {
        BaseView result = super.unmarshal(reader);
        // Both readGeomFeature and the legacy reader record the stored flag with
        // setPersistedIsVariable, even though isVariable itself is forced to false. This check
        // therefore sees the file's own value, for example true from an isVariable="true"
        // attribute.
        if (result.persistedIsVariable()) {
            // the program being loaded has a variable base feature.
            dialogCreator.showWarningMessageDialog(new WarningMessage(
                    textResource.warningWhenLoadingVariableBaseHeader(),
                    textResource.warningWhenLoadingVariableBase()), null);
        }
        return result;
    }

    // always false for BaseView
    @Override
    boolean getFeatureIsVariableForWriting(GeomFeature feature) {
        return false;
    }

    @Override
    boolean getFeatureIsVariableForReading(boolean persistedIsVariable) {
        return false;
    }

    // always false for BaseView
    @Override
    boolean getFeatureIsVariableForReadingLegacy(boolean persistedIsVariable) {
        return false;
    }
}
