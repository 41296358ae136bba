/*
 * Registers the geometric feature services with the injection framework. bind connects
 * FeatureEntitySource and InitializeFeaturesPostCreateInstallation to their extension points. It
 * maps the factory and the persistence conversion strategy interfaces to their implementations,
 * and requests static binding for JoggableGeomFeature.
 */
package gui.geom;

import com.ur.view.polyscope.persistence.installation.geom.BaseViewConversionStrategyImpl;
import com.ur.view.polyscope.persistence.installation.geom.BaseViewConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPlaneNodeConversionStrategyImpl;
import com.ur.view.polyscope.persistence.installation.geom.GeomPlaneNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomLineNodeConversionStrategyImpl;
import com.ur.view.polyscope.persistence.installation.geom.GeomLineNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPoseNodeConversionStrategyImpl;
import com.ur.view.polyscope.persistence.installation.geom.GeomPoseNodeConversionStrategy;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.polyscope.installation.domain.PostCreateInstallation;
import com.ur.polyscope.visualizer.geomfeature.JoggableGeomFeature;

public class FeatureServiceBinder implements ServicesBinder {



    public void bind(Binder binder) {
        binder.bindToExtensionPoint(NamedEntitySource.class, FeatureEntitySource.class);
        binder.requestStaticBinding(JoggableGeomFeature.class);
        // The factory interface is mapped to the base GeomFeatureFactoryImpl here, not to
        // G5GeomFeatureFactoryImpl.
        binder.bindClass(GeomFeatureFactory.class, GeomFeatureFactoryImpl.class);
        binder.bindClass(BaseViewConversionStrategy.class, BaseViewConversionStrategyImpl.class);
        binder.bindClass(GeomPoseNodeConversionStrategy.class, GeomPoseNodeConversionStrategyImpl.class);
        binder.bindClass(GeomLineNodeConversionStrategy.class, GeomLineNodeConversionStrategyImpl.class);
        binder.bindClass(GeomPlaneNodeConversionStrategy.class, GeomPlaneNodeConversionStrategyImpl.class);
        binder.bindToExtensionPoint(PostCreateInstallation.class, InitializeFeaturesPostCreateInstallation.class);

    }

    /**
     * Empty: every registration happens in bind.
     */
    @Override
    public void load(Builder builder) {

    }
}
