/*
 * Reads a pre-3.2 three-component tuple element and returns it as a Point3d; it writes nothing and
 * registers no class aliases.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

import javax.vecmath.Point3d;
import javax.vecmath.Tuple3d;

/**
 * Handles converting Tuple3d objects from pre-3.2 to a Point3d.
 */
public class Tuple3dConversionStrategy_v3_1 extends ConversionStrategyTemplate<Tuple3d>
{

    public Tuple3dConversionStrategy_v3_1()
    {
        super(Tuple3d.class);
    }

    @Override
    public void marshal(Tuple3d toMarshal, PersistWriter writer)
    {
        // no need to write this file
    }

    @Override
    public Tuple3d unmarshal(PersistReader reader)
    {
        // Components default to 0, so an element with only x=1 and y=2 yields Point3d(1, 2, 0).
        double x = 0;
        double y = 0;
        double z = 0;
        // Children are matched by name in any order; unrecognised ones are entered and left
        // without effect, and a repeated name keeps its last value.
        while(reader.hasMoreNodes())
        {
            reader.moveToChildNode();
            String nodeName = reader.getNodeName();
            if(EqualsUtil.equals("x", nodeName))
            {
                x = reader.getDoubleValue();
            }
            else if(EqualsUtil.equals("y", nodeName))
            {
                y = reader.getDoubleValue();
            }
            else if(EqualsUtil.equals("z", nodeName))
            {
                z = reader.getDoubleValue();
            }
            reader.moveToParentNode();
        }

        // The declared return type is Tuple3d, but the object returned is always a Point3d.
        return new Point3d(x, y, z);
    }

    @Override
    public Map<String, Class<? extends Tuple3d>> getClassAliases(boolean forMarshalling)
    {
        return Collections.emptyMap();
    }
}
