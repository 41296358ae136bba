package com.ur.polyscope.program.naming;

// Part of the program model.
public interface NamingService {
}

