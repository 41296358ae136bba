/*
 * Reads legacy circle-move entries, stored as SpecialSequenceNode elements, into CircleMoveNode
 * objects; writing is a no-op. The inner builder starts from an empty circle move node with
 * unconstrained orientation. It then checks the stored name child against a fixed list of accepted
 * names. The name only confirms the entry is a circle move: it is not copied onto the node, and an
 * unknown name stops the read with an IllegalStateException.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.CircleMoveNode;
import gui.program.EntityFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleMoveNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<CircleMoveNode>
{
    private static final List<String> names = Arrays.asList("Pohyb v\u00a0kruhu", "CirkelBevæg",
                                                            "Kreisbewegung", "CircleMove",
                                                "MouvCercle", "SpostaCerchio",
                                                            "CircleMove",
                                                            "CircleMove",
                                                            "CirkelBewegen", "Sirkelbevegelse",
                                                "Ruch okrężny", "CircleMove",
                                                "Movimento Circular", "ПеремещениеКруга",
                                                            "PohybVKruhu", "Kro\u017eni premik",
                                                            "CirkelFlytta", "Daire Hareketi", "循环移动");
    private final EntityFactory entityFactory;

    public CircleMoveNodeConversionStrategy_v3_1(EntityFactory entityFactory)
    {
        super(CircleMoveNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(CircleMoveNode toMarshal, PersistWriter writer)
    {
    }

    @Override
    public CircleMoveNode unmarshal(PersistReader reader)
    {
        return new MoveNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends CircleMoveNode>> getClassAliases(boolean forMarshalling)
    {
        // Marshalling aliasing
        if (forMarshalling)
        {
            return Collections.emptyMap();
        }
        else
        {
            // Unmarshalling aliasing
            return new HashMap<String, Class<? extends CircleMoveNode>>()
            {{
                put("gui.program.CircleMoveNode", CircleMoveNode.class);
            }};
        }
    }

    private class MoveNodeBuilder extends LegacyProgramNodeBuilder<CircleMoveNode>
    {
        protected MoveNodeBuilder(PersistReader reader)
        {
            super(CircleMoveNode.class, reader);
        }

        @Override
        protected CircleMoveNode createNode()
        {
            // The reader below takes nothing but the name, so orientation is fixed here and every
            // converted node starts as UNCONSTRAINED.
            CircleMoveNode emptyCircleMoveNode = entityFactory.createEmptyCircleMoveNode();
            emptyCircleMoveNode.setOrientationMode(CircleMoveNode.OrientationMode.UNCONSTRAINED);
            return emptyCircleMoveNode;
        }

        @Override
        public boolean tryReadFromChildNode(CircleMoveNode node, PersistReader reader)
        {
            // For any other element this returns false before the reader moves.
            if (!EqualsUtil.equals("gui.program.SpecialSequenceNode", reader.getNodeName()))
                return false;

            // Parsing default node if available
            if (moveToDefaultNode(reader))
            {
                while (reader.hasMoreNodes())
                {
                    reader.moveToChildNode();

                    if (EqualsUtil.equals("name", reader.getNodeName()))
                    {
                        String name = reader.getStringValue();
                        // Matching is exact and case-sensitive through List.contains; for example,
                        // "CircleMove" passes while "circlemove" throws.
                        boolean contains = names.contains(name);
                        if (!contains) throw new IllegalStateException("Could not figure out type of SpecialSequenceNode with name " + name);
                    }
                    // Paired with moveToChildNode so the loop stays at the default node's level.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
                return true; // Successfully read our ChildNode content, return true indicating so
            }
            // Also true without a default node, leaving the empty unconstrained node with no name
            // check done.
            return true;
        }
    }
}
