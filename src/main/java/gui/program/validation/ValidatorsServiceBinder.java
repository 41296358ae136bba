/*
 * Binds validator interfaces for move, waypoint, home and payload nodes, imported from other
 * packages, to implementation classes in this program's impl package, in the same way
 * ValidationStrategyProviderServiceBinder does for its own interfaces. load is empty, so all its
 * effect comes from the four mappings in bind.
 */
package gui.program.validation;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.program.nodes.home.HomeNodeValidators;
import com.ur.polyscope.program.nodes.move.MoveNodeValidators;
import com.ur.polyscope.program.nodes.setpayload.PayloadNodeValidators;
import com.ur.polyscope.program.nodes.waypoint.WaypointNodeValidators;

import gui.program.validation.impl.HomeNodeValidatorsImpl;
import gui.program.validation.impl.MoveNodeValidatorsImpl;
import gui.program.validation.impl.PayloadNodeValidatorsImpl;
import gui.program.validation.impl.WaypointNodeValidatorsImpl;

public class ValidatorsServiceBinder  implements ServicesBinder
{

    @Override
    public void bind(final Binder binder) {
        binder.bindClass(MoveNodeValidators.class, MoveNodeValidatorsImpl.class);
        binder.bindClass(WaypointNodeValidators.class, WaypointNodeValidatorsImpl.class);
        binder.bindClass(HomeNodeValidators.class, HomeNodeValidatorsImpl.class);
        binder.bindClass(PayloadNodeValidators.class, PayloadNodeValidatorsImpl.class);

    }

    @Override
    public void load(final Builder builder) {
        //Do nothing
    }
}
