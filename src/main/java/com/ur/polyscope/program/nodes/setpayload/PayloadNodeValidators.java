package com.ur.polyscope.program.nodes.setpayload;

// Part of the program model.
public interface PayloadNodeValidators {
}

