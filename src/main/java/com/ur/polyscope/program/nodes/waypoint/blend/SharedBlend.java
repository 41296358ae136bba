package com.ur.polyscope.program.nodes.waypoint.blend;

// The waypoint uses the blend radius its Move node shares.
public class SharedBlend extends Blend {
}

