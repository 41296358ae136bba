package com.ur.polyscope.program.nodes.move;

// A Move node of any motion type: its feature and TCP; it can be turned into another type.
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.tcp.TCPRef;
import com.ur.polyscope.tcp.TCPType;

public interface MoveNode extends MoveNodeNoTemplate {
    Class<? extends MoveNode> getType();

    <T extends MoveNode> T convertTo(Class<T> type);

    void setFeatureReference(SpatialFeatureReference spatialFeatureReference);

    TCPType getTCPType();

    void setTCPType(TCPType tcpType);

    TCPRef getTCPRef();

    void setTCPRef(TCPRef tcpRef);
}

