/*
 * Turns geometric-feature transform changes into installation-modified events. Every moved feature
 * except tool, base and camera views makes all InstallationStateListeners receive
 * installationModified.
 */
package com.ur.view.geometric;

import com.ur.lang.ClassUtils;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.polyscope.visualizer.geomfeature.GeomFeatureChangedListener;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import gui.geom.BaseView;
import gui.geom.CameraView;
import gui.geom.ToolView;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GeomFeatureChangedListenerImpl implements GeomFeatureChangedListener{
	
	
	@Inject
	public GeomFeatureChangedListenerImpl(EventManager eventManager){
		// Registration happens in the constructor, so the singleton receives events as soon as the
		// injector creates it.
		eventManager.addStrongListener(GeomFeatureChangedListener.class, this);
	}
	
	@Override
	public void transformHasChanged(GeomFeature node) {
		// Transform changes on tool, base and camera views never mark the installation modified.
		if(!ClassUtils.isInstanceOfAny(node, ToolView.class, BaseView.class, CameraView.class))
		{
			EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {

					@Override
					public void notify(InstallationStateListener listener) {
						listener.installationModified();	
					}
				});
		}
	}

}
