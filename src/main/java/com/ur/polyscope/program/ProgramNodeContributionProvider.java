package com.ur.polyscope.program;

// A program node that a contribution (URCap) provides.
import com.ur.util.Optional;

public interface ProgramNodeContributionProvider {
    <T> Optional<T> getContributionAs(Class<T> contributionClass);
}

