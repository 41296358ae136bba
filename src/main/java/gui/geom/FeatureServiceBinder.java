package gui.geom;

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
        binder.bindToExtensionPoint(PostCreateInstallation.class, InitializeFeaturesPostCreateInstallation.class);

    }

    @Override
    public void load(Builder builder) {

    }
}
