/*
 * The README's example of a contributing bundle: started in the same OSGi framework as the program, it registers a
 * BindingModule service, through which the program takes its program node ("Example node", in the Structure tab)
 * and its installation node ("Example screen", in the Installation menu), each with a card of its own.
 */
package example.contribution;

import com.ur.injection.Builder;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.util.Optional;
import com.ur.view.polyscope.module.BindingModule;
import com.ur.view.polyscope.module.UIInstallationNode;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;
import com.ur.view.polyscope.module.installation.InstallationModule;
import com.ur.view.polyscope.module.programs.ProgramContributionProvider;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.contribution.Contribution;
import gui.program.ContributableProgramNode;
import gui.program.GetVariables;
import gui.program.SetContributableProgramNode;

import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.swing.JLabel;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator, BindingModule {

    /** The card of the installation node: it shows the node's installation object. */
    public static class ExampleScreen extends CardPanel {
        private final JLabel text = new JLabel();

        public ExampleScreen() {
            add(text);
        }

        @Override
        public void enter(Object data) {
            super.enter(data);
            text.setText("Example screen of " + data);
        }
    }

    public void start(BundleContext context) {
        context.registerService(BindingModule.class, this, null);
    }

    public void stop(BundleContext context) {
    }

    public Builder bindService(Builder builder) {
        // The program hands the saving and loading of a contributed node to its module: the node is saved with its id
        builder.get(ProgramContributionProvider.class).registerModule(answering(ProgramModule.class, (name, args) -> {
            switch (name) {
                case "marshal":
                    ((PersistWriter) args[1]).addAttribute("id", "example");
                    return null;
                case "unmarshal":
                    return new ContributableProgramNode(contribution());
                default:
                    return Collections.singletonMap("Example node", answering(ProgramModule.ContributableProgramNodeFactory.class,
                            (factoryMethod, factoryArgs) -> factoryMethod.equals("getTitle") ? "Example node"
                                    : factoryMethod.equals("createNode") ? new ContributableProgramNode(contribution())
                                    : null));
            }
        }));
        UIInstallationNode node = new UIInstallationNode("example", "Example screen") {
        };
        builder.get(InstallationContributionsProvider.class).registerModule(answering(InstallationModule.class, (name, args) -> {
            switch (name) {
                case "getModuleName":
                    return "example";
                case "registerCardPanel":
                    ((FlippablePanel) args[0]).addCardPanel(new ExampleScreen());
                    return null;
                case "registerUserTypeToCardPanel":
                    ((com.ur.view.polyscope.module.UserToCardPanelProvider) args[0]).getUserTypeToCardPanel(String.class, ExampleScreen.class);
                    return null;
                case "getUIInstallationNodes":
                    return Collections.singletonList(node);
                default:
                    return null;
            }
        }));
        return builder;
    }

    /** The program node's contribution: its title, and a view that its card shows. */
    private Contribution contribution() {
        JLabel view = new JLabel("The example node's view");
        return answering(Contribution.class, (name, args) -> {
            switch (name) {
                case "getTitle":
                case "getTreeTitle":
                    return "Example node";
                case "getId":
                    return "example";
                case "getView":
                    return view;
                case "openView":
                    return Boolean.TRUE;
                case "generateScriptCode":
                    return args[0];
                case "getReferencedVariables":
                    return Collections.emptyList();
                case "getExtendedContribution":
                case "getContributionAs":
                    return Optional.empty();
                case "clone":
                    return contribution();
                default:
                    return null;
            }
        }, SetContributableProgramNode.class, GetVariables.class);
    }

    private interface Answer {
        Object answer(String method, Object[] args);
    }

    /** An object of the type whose methods the answer gives; a method it leaves out answers false, or nothing. */
    private static <T> T answering(Class<T> type, Answer answer, Class<?>... others) {
        Class<?>[] types = new Class<?>[others.length + 1];
        types[0] = type;
        System.arraycopy(others, 0, types, 1, others.length);
        return type.cast(Proxy.newProxyInstance(Activator.class.getClassLoader(), types, (proxy, method, args) -> {
            if (method.getName().equals("toString") && method.getParameterCount() == 0) {
                return type.getSimpleName();
            }
            if (method.getName().equals("hashCode") || method.getName().equals("equals")) {
                return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : proxy == args[0];
            }
            Object result = answer.answer(method.getName(), args);
            return result == null && method.getReturnType() == boolean.class ? Boolean.FALSE : result;
        }));
    }
}
