/*
 * Turns a stored character node, plain or special, into an ExpressionCharNode, changing a special
 * '=' into the U+225F symbol along the way. unmarshal reads the node name and the "class"
 * attribute before descending, because after moveToChildNode the reader reports the child's name
 * instead. It then takes the character from the last "c" child. getClassAliases lets both stored
 * class names resolve to ExpressionCharNode when reading, and marshal writes nothing.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.expression.ExpressionCharNode;

import java.util.HashMap;
import java.util.Map;

public class ExpressionCharNodeConversionStrategy_v3_1
        extends ConversionStrategyTemplate<ExpressionCharNode> {

    private final static String EXPRESSION_SPECIAL_CHAR_NODE = "ExpressionSpecialCharNode";

    public ExpressionCharNodeConversionStrategy_v3_1() {
        super(ExpressionCharNode.class);
    }

    @Override
    public void marshal(ExpressionCharNode toMarshal, PersistWriter writer) {
        // no-op
    }


    @Override
    public ExpressionCharNode unmarshal(PersistReader reader) {
        // Space is the fallback when no "c" child exists, so a node without children becomes a
        // space character.
        char c = ' ';

        //if name contains "ExpressionSpecialCharNode" or attribute class contains "ExpressionSpecialCharNode" then it is a ExpressionSpecialCharNode type
        //which is read as a plain ExpressionCharNode
        //thus we must convert from an expressionSpecialCharNode to a ExpressionCharNode if containing the char '='
        String nodeName = reader.getNodeName();
        String classAttribute = reader.getStringAttribute("class");
        // Turning null into "" lets the contains test below run without a null check, for example
        // on a plain node that has no class attribute.
        classAttribute = (classAttribute == null) ? "" : classAttribute;
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            if (EqualsUtil.equals("c", reader.getNodeName())) {
                c = reader.getCharValue();
            }
            reader.moveToParentNode();
        }

        // Example: a node named ExpressionSpecialCharNode with c '=' becomes U+225F, while the
        // same '=' under a plain ExpressionCharNode name stays '='. Characters other than '=' are
        // never changed.
        if (c == '=' && (nodeName.contains(EXPRESSION_SPECIAL_CHAR_NODE) || classAttribute.contains(EXPRESSION_SPECIAL_CHAR_NODE))) {
            // the special '=' becomes the "questioned equal to" symbol
            c = '\u225f';
        }
        return new ExpressionCharNode(c);
    }


    @Override
    public Map<String, Class<? extends ExpressionCharNode>> getClassAliases(boolean forMarshalling) {
        if (!forMarshalling) {
            Map<String, Class<? extends ExpressionCharNode>> classAliases
                    = new HashMap<String, Class<? extends ExpressionCharNode>>() {{

                put("gui.program.expression.ExpressionCharNode", ExpressionCharNode.class);
                // Both stored names map to the same class, so special nodes are also read here,
                // and the name test in unmarshal tells the two apart.
                put("gui.program.expression.ExpressionSpecialCharNode", ExpressionCharNode.class);
            }};

            return classAliases;
        } else {
            return super.getTypeAliases(forMarshalling);
        }
    }

}
