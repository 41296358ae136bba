/*
 * Persists a CaseNode as a single caseValue integer attribute under the type alias "Case". Loading
 * creates a case through the entity factory with value 0, clears its children and then applies the
 * stored value in readFromAttributes.
 */
package gui.program.switchnode;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.persistence.ProgramNodeConversionStrategyBase;

import java.util.Collections;
import java.util.Map;

public class CaseNodeConversionStrategy extends ProgramNodeConversionStrategyBase<CaseNode> {

    private static final String CASE_VALUE = "caseValue";
    private final EntityFactory entityFactory;

    public CaseNodeConversionStrategy(EntityFactory entityFactory) {
        super(CaseNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToAttributes(CaseNode node, PersistWriter w) {
        w.addAttribute(CASE_VALUE, node.getCaseValue());
    }

    @Override
    protected CaseNode createNode(PersistReader r) {
        CaseNode result = entityFactory.createCase(0);
        // Any children created by the factory are removed so that the node starts empty before its
        // attributes are read.
        result.removeAllChildren();
        return result;
    }

    @Override
    public void readFromAttributes(CaseNode n, PersistReader r) {
        // The stored value replaces the 0 given at creation, including Integer.MAX_VALUE for a
        // default case.
        n.setCaseValue(r.getIntegerAttribute(CASE_VALUE));
    }

    @Override
    public Map<String, Class<? extends CaseNode>> getTypeAliases(boolean forDocumentCreation) {
        return Collections.<String, Class<? extends CaseNode>> singletonMap("Case", CaseNode.class);
    }
}
