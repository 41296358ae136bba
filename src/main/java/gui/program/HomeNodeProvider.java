/*
 * Supplies HomeNode instances for injection by asking the injected Builder for a SafeHomeNode and
 * casting the result to HomeNode; the cast throws ClassCastException if the builder returns
 * anything else.
 */
package gui.program;

import com.ur.injection.Builder;
import com.ur.polyscope.program.nodes.home.HomeNode;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Provide a default HomeNode instance.
 */
public class HomeNodeProvider implements Provider<HomeNode>
{
	private final Builder builder;

	@Inject
	public HomeNodeProvider(Builder builder)
	{
		this.builder = builder;
	}

	@Override
	public HomeNode get()
	{
		return (HomeNode) builder.get(SafeHomeNode.class);
	}
}
