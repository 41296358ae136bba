package com.ur.swing.extensible;

/** An extension point that takes Layer contributions. */
public interface AddLayer {

    void addLayer(Layer layer);
}
