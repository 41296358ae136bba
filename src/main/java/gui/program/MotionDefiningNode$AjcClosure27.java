/*
 * AspectJ AroundClosure for proceeding into setFeatureReference_aroundBody26, a different body
 * from the one run by closure 25, with stored node and reference.
 */
package gui.program;

import gui.program.services.geom.GeomFeatureReferenceBase;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MotionDefiningNode$AjcClosure27 extends AroundClosure {

    public MotionDefiningNode$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only captured state is used: slot 0 node, slot 1 GeomFeatureReferenceBase, slot 2
        // JoinPoint.
        MotionDefiningNode.setFeatureReference_aroundBody26((MotionDefiningNode) state[0], (GeomFeatureReferenceBase) state[1], (JoinPoint) state[2]);
        return null;
    }
}
