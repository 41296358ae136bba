/*
 * Binds ProgramAndInstallationObjectsNameServer as the implementation of both NamingService
 * interfaces, then on load connects naming extensions to it. load fills the NamingStrategyProvider
 * with each NamingStrategy extension and then ThrowWhenUsedNamingStrategy, and adds each
 * NamedEntitySource extension to the name server.
 */
package gui.installation.naming;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.lang.naming.NamingService;
import com.ur.lang.naming.NamingStrategy;
import com.ur.lang.naming.NamingStrategyProvider;

public class NamingBindingService implements ServicesBinder
{
    public void bind(Binder binder) 
    {
    	binder.bindClass(NamingService.class, ProgramAndInstallationObjectsNameServer.class);
        binder.bindClass(com.ur.polyscope.program.naming.NamingService.class, ProgramAndInstallationObjectsNameServer.class);        
        
    }

    @Override
    public void load(Builder builder) 
    {
        NamingStrategyProvider namingStrategyProvider = builder.get(NamingStrategyProvider.class);
        
        for (NamingStrategy each : builder.getExtensions(NamingStrategy.class))
        {
        	namingStrategyProvider.add(each);
        }
        
        // ThrowWhenUsedNamingStrategy is added after all the extension strategies, so it comes
        // last in the provider's order of adding.
        namingStrategyProvider.add(builder.get(ThrowWhenUsedNamingStrategy.class));
        
        ProgramAndInstallationObjectsNameServer nameServer = builder.get(ProgramAndInstallationObjectsNameServer.class);
        
        for (NamedEntitySource each : builder.getExtensions(NamedEntitySource.class))
        {
            nameServer.addNamedEntitySource(each);
        }
    }
}
