/*
 * Names subprogram nodes, limited to 25 characters. The candidate is converted to a valid name,
 * kept if the node already holds it and it is not reserved, and otherwise replaced by a unique
 * name from the naming service when it is already used.
 */
package gui.installation.naming;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.lang.naming.NamingStrategy;

import gui.program.SubProgramNode;

import javax.inject.Inject;

public class SubProgramNamingStrategy extends NamingStrategy {

    public static final int MAXIMUM_LENGTH_OF_NAME = 25;
    private final NamingService namingService;

    @Inject
    public SubProgramNamingStrategy(NamingService namingService) {
        super(SubProgramNode.class);
        this.namingService = namingService;
    }

    /**
     * A node's own name is always in the used set, so without the early return, setting a node's
     * current name again would rename it to a unique variant.
     */
    @Override
    public void setName(NamedEntity entity, String nameCandidate) {
        nameCandidate = convertToValidName(nameCandidate);
        if (EqualsUtil.equals(entity.getName(), nameCandidate)
                && !namingService.isReservedName(nameCandidate)) {
            return;
        }

        if (namingService.isNameUsed(SubProgramNode.class, nameCandidate)) {
            nameCandidate = namingService.makeUniqueName(SubProgramNode.class, nameCandidate);
        }
        entity.setName(nameCandidate);
    }

    @Override
    public int maxNameLength() {
        return MAXIMUM_LENGTH_OF_NAME;
    }
}
