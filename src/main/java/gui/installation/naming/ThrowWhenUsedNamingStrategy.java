/*
 * Names thread nodes by accepting the candidate only when it is free, and throws
 * NameIsNotAvailable instead of making up another name. The name server's setNameOfEntity runs its
 * cache update in a finally block, so the exception passes through it to the caller.
 */
package gui.installation.naming;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.lang.naming.NamingStrategy;

import gui.program.ThreadNode;

import javax.inject.Inject;

public class ThrowWhenUsedNamingStrategy extends NamingStrategy {
    private final NamingService namingService;

    @Inject
    public ThrowWhenUsedNamingStrategy(NamingService namingService) {
        super(ThreadNode.class);
        this.namingService = namingService;
    }

    /**
     * The early return lets a thread keep its current name even though that name counts as used. A
     * reserved name still goes on to the used check, which can reject it.
     */
    @Override
    public void setName(NamedEntity entity, String nameCandidate) {
        nameCandidate = convertToValidName(nameCandidate);
        if (EqualsUtil.equals(entity.getName(), nameCandidate)
                && !namingService.isReservedName(nameCandidate)) {
            return;
        }

        if (!namingService.isNameUsed(entity.getClass(), nameCandidate)) {
            entity.setName(nameCandidate);
        }
        else {
            throw new NameIsNotAvailable(nameCandidate);
        }
    }

    /**
     * This is an inner class, so an instance can only be created through an instance of the
     * strategy.
     */
    public class NameIsNotAvailable extends RuntimeException {
        public NameIsNotAvailable(String nameCandidate) {
            super("The given name '" + nameCandidate + "' is already in use!");
        }
    }
}
