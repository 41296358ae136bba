package com.ur.polyscope.program.nodes.until.contribution;

// Part of the program model.
public interface UntilNodeContribution {
}

