/*
 * Offers the program features as a named entity source. When no installation is loaded it returns
 * an empty list, and it never reserves any names.
 */
package gui.geom;

import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.util.CollectionUtils;

import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

public class NamedFeatureSource implements NamedEntitySource {

	private final ProgramFeatureService service;
	private final InstallationComponentLookup lookup;
	
	@Inject
	public NamedFeatureSource(ProgramFeatureService service, InstallationComponentLookup lookup) {
		this.service = service;
		this.lookup = lookup;
	}

	@Override
	public Collection<? extends NamedEntity> getNamedEntities() {
		if (lookup.hasInstallation()) {
			// Only the elements of the feature list that are of NamedEntity type are passed on.
			return CollectionUtils.filter(service.getProgramFeatures(), NamedEntity.class);
		}
		return Collections.emptyList();
	}

	@Override
	public Collection<? extends String> reservedNames() {
		return Collections.emptyList();
	}
}
