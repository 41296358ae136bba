/*
 * Registers the validation interfaces of this package with implementation classes from the impl
 * package, so code that injects an interface receives the bound class. bind holds sixteen
 * mappings, covering the per-node providers, the acceleration and speed providers, the aggregate
 * service and CommonValidations. load is empty, so this binder has effect only through bind.
 * Adding a new provider interface needs a line here, or injecting it will find no binding.
 */
package gui.program.validation;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;

import gui.program.validation.impl.AccelerationValidationStrategyProviderImpl;
import gui.program.validation.impl.AssignmentNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.CommonValidationStrategyProviderImpl;
import gui.program.validation.impl.ForceNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.IfNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.LoopNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.MoveNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.PalletNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.SeekNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.SetNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.SpeedValidationStrategyProviderImpl;
import gui.program.validation.impl.TimerNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.ValidationStrategyProviderServiceImpl;
import gui.program.validation.impl.WaitNodeValidationStrategyProviderImpl;
import gui.program.validation.impl.WaypointNodeValidationStrategyProviderImpl;

public class ValidationStrategyProviderServiceBinder implements ServicesBinder {
    @Override
    public void bind(Binder binder) {
        // Acceleration and speed get their own bindings even though
        // MoveNodeValidationStrategyProvider extends both, so code that asks for either interface
        // directly can still be served.
        binder.bindClass(AccelerationValidationStrategyProvider.class, AccelerationValidationStrategyProviderImpl.class);
        binder.bindClass(SpeedValidationStrategyProvider.class, SpeedValidationStrategyProviderImpl.class);
        binder.bindClass(AssignmentNodeValidationStrategyProvider.class, AssignmentNodeValidationStrategyProviderImpl.class);
        binder.bindClass(ForceNodeValidationStrategyProvider.class, ForceNodeValidationStrategyProviderImpl.class);
        binder.bindClass(IfNodeValidationStrategyProvider.class, IfNodeValidationStrategyProviderImpl.class);
        binder.bindClass(LoopNodeValidationStrategyProvider.class, LoopNodeValidationStrategyProviderImpl.class);
        binder.bindClass(MoveNodeValidationStrategyProvider.class, MoveNodeValidationStrategyProviderImpl.class);
        binder.bindClass(PalletNodeValidationStrategyProvider.class, PalletNodeValidationStrategyProviderImpl.class);
        binder.bindClass(SeekNodeValidationStrategyProvider.class, SeekNodeValidationStrategyProviderImpl.class);
        binder.bindClass(SetNodeValidationStrategyProvider.class, SetNodeValidationStrategyProviderImpl.class);
        binder.bindClass(WaitNodeValidationStrategyProvider.class, WaitNodeValidationStrategyProviderImpl.class);
        binder.bindClass(UntilIONodeValidationStrategyProvider.class, WaitNodeValidationStrategyProviderImpl.class);
        binder.bindClass(WaypointNodeValidationStrategyProvider.class, WaypointNodeValidationStrategyProviderImpl.class);
        binder.bindClass(TimerNodeValidationStrategyProvider.class, TimerNodeValidationStrategyProviderImpl.class);
        // The aggregate service is bound next to the providers it hands out.
        binder.bindClass(ValidationStrategyProviderService.class, ValidationStrategyProviderServiceImpl.class);
        // CommonValidations gets a real implementation here; its ALWAYS_VALID constant is a
        // separate instance for callers that skip checks.
        binder.bindClass(CommonValidations.class, CommonValidationStrategyProviderImpl.class);
    }

    /**
     * Nothing is built at load time; every mapping is declared in bind.
     */
    @Override
    public void load(Builder builder) {
        /*NOP*/
    }
}
