package com.ur.polyscope.program.naming;

// The naming service of the program entities, as the program model binds it.
public interface NamingService {
}

