/*
 * The installation's choice whether the run screen shows the speed slider (the
 * installation file holds it as an attribute).
 */
package com.ur.move.speedslider;

import com.ur.polyscope.installation.IgnorePersistence;
import com.ur.polyscope.installation.InstallationComponent;

import javax.inject.Inject;

public class SpeedSliderComponent implements InstallationComponent, IgnorePersistence {

    private final boolean showSpeedSlider;

    @Inject
    public SpeedSliderComponent() {
        this(true);
    }

    public SpeedSliderComponent(boolean showSpeedSlider) {
        this.showSpeedSlider = showSpeedSlider;
    }

    public boolean isShowSpeedSlider() {
        return showSpeedSlider;
    }

    @Override
    public Class<?> getType() {
        return SpeedSliderComponent.class;
    }
}
