/*
 * Lookup point for program-side references to installation items: geometric features (as
 * references and as variables), pins, installation variables and TCPs. Each kind can be fetched by
 * its string key or by the target object itself. The feature variable lookups return the same
 * GeomFeatureVariable type that the handling strategy creates.
 */
package gui.program.services;

import com.ur.polyscope.internaltcp.domain.TCPReference;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.tcp.TCP;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.reference.ReferenceService;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.core.InstallationVariable;

import gui.program.services.geom.GeomFeatureReference;

public interface ProgramReferenceService extends ReferenceService {
  public GeomFeatureReference getGeomFeatureReference(String key);
  public GeomFeatureReference getGeomFeatureReference(GeomFeature target);
  public GeomFeatureVariable getGeomFeatureVariable(String key);
  public GeomFeatureVariable getGeomFeatureVariable(GeomFeature target);

  public PinReference getPinReference(String key);
  public PinReference getPinReference(Pin<?> pin);

  public InstallationVariableReference getInstallationVariableReference(String key);
  public InstallationVariableReference getInstallationVariableReference(InstallationVariable installationVariable);

  public TCPReference getTCPReference(String key);
  public TCPReference getTCPReference(TCP tcp);
}
