/*
 * Base for reading legacy robot positions; it declares no unmarshal, which is left to subclasses.
 * The only reading it offers is a helper that collects joint values into a JointPositionVector. It
 * never writes positions, and when reading it maps the old class name onto Position.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.Position;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

public abstract class PositionConversionStrategy_v3_1 extends ConversionStrategyTemplate<Position> {
	public PositionConversionStrategy_v3_1() {
		super(Position.class);
	}

	@Override
	public void marshal(final Position toMarshal, final PersistWriter writer) {
		// do nothing
	}

	/**
	 * Scans the current element for a joint child and fills the array from its double children in
	 * order. If fewer than six are present, the rest stay 0.0, so three doubles give values in
	 * slots 0 to 2 and zeros in slots 3 to 5.
	 */
	protected JointPositionVector readJointPositions(PersistReader reader) {
		final double[] jointPositions =  new double[6];
		while (reader.hasMoreNodes()) {
			reader.moveToChildNode();
			final String nodeName = reader.getNodeName();
			if(EqualsUtil.equals("joint", nodeName)) {
				int i = 0;
				while(reader.hasMoreNodes()) {
					reader.moveToChildNode();
					if (EqualsUtil.equals("double", reader.getNodeName())) {
						// The index advances only on double children, so other children inside
						// joint leave no gap in the array.
						jointPositions[i++] = reader.getDoubleValue();
					}
					reader.moveToParentNode();
				}
			}
			reader.moveToParentNode();
		}
		return new JointPositionVector(jointPositions);
	}
	
	@Override
	public Map<String, Class<? extends Position>> getClassAliases(boolean forMarshalling) {
		if (forMarshalling) {
			return Collections.emptyMap();
		} else {
			return Collections.singletonMap("gui.program.Position", Position.class);
		}
	}
}
