/*
 * Adds reading of the useActiveTCP flag to the base motion-node persistence, and claims an element
 * only when it is a MotionDefiningNode that carries that attribute.
 */
package gui.program.persistence;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.MotionDefiningNode;

public class MotionDefiningNodeImporterExporter extends MotionDefiningNodeImporterExporterBase {

    MotionDefiningNodeImporterExporter( ChainingImporterExporter<? super AbstractProgramNode> next ) {
        super( next );
    }

    @Override
    public void readFromAttributes( AbstractProgramNode programNode, PersistReader reader ) {
        // The shared motion attributes are read first; the flag is then set only for
        // MotionDefiningNode instances.
        super.readFromAttributes( programNode, reader );
        if( programNode instanceof MotionDefiningNode ) {
            MotionDefiningNode node = (MotionDefiningNode)programNode;
            node.setUseActiveTCP( reader.getBooleanAttribute( USE_ACTIVE_TCP ));
        }
    }

    @Override
    public boolean canReadFrom( AbstractProgramNode node, PersistReader reader ) {
        if( node instanceof MotionDefiningNode ) {
            // Without the useActiveTCP attribute this returns false, even for a
            // MotionDefiningNode.
            if( reader.hasOneOfAttributes( new String[] { USE_ACTIVE_TCP } )) {
                return true;
            }
        }
        return false;
    }
}
