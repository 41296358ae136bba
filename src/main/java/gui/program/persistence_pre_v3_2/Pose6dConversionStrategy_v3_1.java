/*
 * Reads a legacy six-value pose into a Pose6d made of a position point and an axis-angle rotation
 * point. Writing is not supported. Each point is converted by the reader's own Point3d handling.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

import javax.vecmath.Point3d;

public class Pose6dConversionStrategy_v3_1 extends ConversionStrategyTemplate<Pose6d> {
	public Pose6dConversionStrategy_v3_1() {
		super(Pose6d.class);
	}

	@Override
	public void marshal(final Pose6d toMarshal, final PersistWriter writer) {
		// do nothing
	}

	@Override
	public Pose6d unmarshal(PersistReader reader) {
		// Both parts start as new points at the origin, so a pose missing pos or rot keeps zeros
		// for that part instead of null.
		Point3d toolPosition = new Point3d();
		Point3d toolAxisAngle = new Point3d();
		while (reader.hasMoreNodes()) {
			reader.moveToChildNode();
			final String nodeName = reader.getNodeName();
			if (EqualsUtil.equals("pos", nodeName)) {
				toolPosition = (Point3d) reader.convertContainedValue(Point3d.class);
			} else if (EqualsUtil.equals("rot", nodeName)) {
				toolAxisAngle = (Point3d) reader.convertContainedValue(Point3d.class);
			}
			reader.moveToParentNode();
		}
		// If a child name appears twice, the later value replaces the earlier one before the pose
		// is built.
		return new Pose6d(toolPosition, toolAxisAngle);
	}
	
	@Override
	public Map<String, Class<? extends Pose6d>> getClassAliases(boolean forMarshalling) {
		if (forMarshalling) {
			return Collections.emptyMap();
		} else {
			return Collections.singletonMap("gui.geom.Pose6d", Pose6d.class);
		}
	}

}
