package com.ur.polyscope.immi.node;

// The Euromap 67 template: a folder of the nodes that take an item out of the moulding machine.
import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.NodeTemplate;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;

import javax.inject.Inject;

@SuppressWarnings("serial")
public class ImmiTemplateNode extends AbstractProgramNode implements NodeTemplate {
    private final String name;

    @Inject
    public ImmiTemplateNode(TextResource textResource) {
        super(new ProgramNodeTypeImpl(true, true));
        this.name = textResource.template();
        setNodeTypeName(name);
    }

    @Override
    public String toString() {
        return name;
    }
}

