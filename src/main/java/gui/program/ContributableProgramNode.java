/*
 * Wraps a contribution object as a node in the robot program tree and forwards most behaviour to
 * it: title, undefined state, script generation, referenced variables, visualized positions and
 * runtime pause/start permissions. The constructor and setContribution link the contribution back
 * to this node, so both sides refer to each other. Cloning asks the contribution for a new node
 * with a cloned model, copies node state and meta info, then clones children recursively, with a
 * class-wide flag marking the outermost clone call. Script output and script errors gain bundle
 * details when the contribution reports itself as third party.
 */
package gui.program;

import com.ur.i18n.TextResource;
import com.ur.polyscope.persistence.TypedDictionary;
import com.ur.polyscope.program.ProgramNodeContributionProvider;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNode;
import com.ur.polyscope.program.undoredo.ProgramEntitiesChange;
import com.ur.polyscope.scriptwriter.ChildrenScriptWriter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.VisualizedContribution;
import com.ur.polyscope.visualizer.programvisualization.VisualizedProgramNodePositions;
import com.ur.util.Optional;
import com.ur.view.program.CommandPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.ContributableProgramNodePanel;
import gui.polyscope.contribution.Contribution;
import gui.polyscope.contribution.ContributionProvider;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.vecmath.Vector3d;

public class ContributableProgramNode extends AbstractProgramNode implements com.ur.polyscope.program.nodes.ContributableProgramNode, ContributionProvider, TypedDictionary.Callback, VisualizedProgramNodePositions, CommandPanelProvider, ProgramNodeContributionProvider {
	
    private Contribution contribution;
    
    /**
     * Non-intrusive way of identifying if the clone is made by this class and not
     * loaded from disk.
     */
    private boolean isAClone;
    
    /**
     * Helps detecting whether or not a clone is the top level clone or just a child clone
     */
    private static boolean isCloning = false;
    
    public boolean isAClone() {
    	
    	return isAClone;
    }
    
    public static boolean isCloning() {
    	
    	return isCloning;
    }

    public ContributableProgramNode(Contribution contribution) {
        super(contribution);
        setContribution(contribution);
    }
    
    /**
     * Static access to the text resource, needed to include URCap
     * information in script errors.
     */
    @Inject
    public static void setStaticTextResource(TextResource textResource) {
    	
        ContributableProgramNode.textResource = textResource;
    }
    
    /* (non-Javadoc)
     * @see com.ur.polyscope.program.nodes.AbstractProgramNode#clone()
     */
    @Override
    public ContributableProgramNode clone() {
    	
    	// Are we the top level cloner or just a child-cloner?
    	final boolean masterCloner = !isCloning;
    	
    	if (masterCloner) {
    		
    		// We are the top level cloner
    		isCloning = true;
    	}
    	
    	ContributableProgramNode theClone = null;
    	boolean childrenClonedSuccessfully = true;
    	
    	try {
    		
			// If the created node is not a ContributableProgramNode the cast throws, which the
			// catch below turns into a null result and an error dialog.
			theClone = (ContributableProgramNode) contribution.createNodeWithModelCloned();
			theClone.isAClone = true;
			
			theClone.allowsChildren = allowsChildren;
			theClone.setState(this.getState());
			theClone.setExecuting(this.isExecuting());
	
			// Clone the contribution
			contribution.cloneMetaInfo(theClone.contribution);
			
			// Setup node and model
			if (theClone.getContribution() != null) {
				
				((SetContributableProgramNode) theClone.getContribution()).setNode(theClone);
				// Re-points the cloned model at the new node so the clone does not keep targeting
				// this node.
				if (theClone.getContribution().getProgramNodeModel() != null)
					theClone.getContribution().getProgramNodeModel().setTarget(theClone);
			}
			
			// Do children
			if (allowsChildren && children != null) {
				
				// Children are cloned only when this node allows them; a false result makes the
				// method return null even though theClone was built.
				childrenClonedSuccessfully = cloneChildren(theClone);
			}
    	}
    	catch (Exception e) {
    		
    		// childrenClonedSuccessfully stays true here, so the method still returns this null.
    		theClone = null;
    		
    		// Show a usable error message
    		contribution.showExceptionDialog(e);
    	}
    	finally {
    		
    		// We were the top level clone, now we are not cloning anymore.
			if (masterCloner) {
				
				// Only the call that set the flag clears it, and the finally block ensures it is
				// cleared even after an exception.
				isCloning = false;
			}
    	}
    	
		// Null means either an exception or at least one child clone returned null; the partial
		// clone is discarded in both cases.
		return childrenClonedSuccessfully ? theClone : null;
    }
    
    private boolean cloneChildren(ContributableProgramNode theClone) {
    	
		// Entries that are not AbstractProgramNode are skipped rather than copied.
		for (Object object : children) {
			
			if (object instanceof AbstractProgramNode) {
			
				AbstractProgramNode programNode = (AbstractProgramNode) object;
				AbstractProgramNode clone = programNode.clone();
				
				// If clone was not successful
				if (clone == null)
					return false;
				
				theClone.add(clone);
			}
		}
		
		return true;
    }

    protected <X> Optional<X> getProgramNodeAsClass(Class<X> c, AbstractProgramNode programNode) {
        // Assumes the node implements ContributionProvider; any other node type throws
        // ClassCastException here.
        Contribution contributedTo = ((ContributionProvider)programNode).getContribution();
        if(contributedTo != null) return contributedTo.getContributionAs(c);
        return Optional.empty();
    }

    @Override
	public Class<? extends CommandPanel<? extends AbstractProgramNode>> getCardClass() {
		return ContributableProgramNodePanel.class;
	}

	@Override
    public boolean isUndefined() {
        // Undefined if either the contribution or the base node reports undefined.
        if(contribution.isUndefined() || super.isUndefined()) return true;
		return false;
    }

    @Override
    public Contribution getContribution() {
        return contribution;
    }
    
    public boolean isNonUserInsertable() {
    	return contribution.isNonUserInsertable();
    }
    
    private ScriptWriter generateContributableScriptCode(final ScriptWriter writer) {
        writer.writeProgramLabel(this);
        
        // Lets the contribution decide where in its own script the children's code goes, by
        // calling writeChildren at that point.
        ChildrenScriptWriter childrenWriter = new ChildrenScriptWriter() {
            @Override
            public void writeChildren() {
                writer.writeChildren(children);
            }
        };
        
        return contribution.generateScriptCode(writer, childrenWriter);
    }
    
    /**
     * Convenient way of describing the source of the URCap bundle.
     * @return String containing the bundle name, version and vendor.
     */
    private String getURCapSource() {
    	
        // Each value is joined as given, so a missing attribute returning null would appear as the
        // text "null".
        String name = contribution.getBundleAttribute("Bundle-Name");
        String version = contribution.getBundleAttribute("Bundle-Version");
        String vendor = contribution.getBundleAttribute("Bundle-Vendor");
        return name + ", " + version + ", " + vendor;
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer){
    	
        scriptBegin(writer);
        
        // Read once so the begin and end comments are always written as a pair.
        boolean isThirdParty = contribution.isThirdParty();
        
        // Are we from a third party URCap?
        if (isThirdParty) {
        	
        	// Include source information in the exported code
        	writer.comment("begin: URCap Program Node");
        	writer.comment("  Source: " + getURCapSource());
        	writer.comment("  Type: " + contribution.getTitle());
        }
        
        ScriptWriter scriptWriter = generateContributableScriptCode(writer);
        
        // Are we from a third party URCap?
        if (isThirdParty) {
        	
        	// Written to the writer returned by the contribution, which may differ from the one
        	// passed in; scriptBegin and scriptEnd below still use the original writer.
        	scriptWriter.comment("end: URCap Program Node");
        }
            
        scriptEnd(writer);
        
        return scriptWriter;
    }
    
    private static TextResource textResource;
    
    /* (non-Javadoc)
     * @see com.ur.polyscope.program.nodes.AbstractProgramNode#setScriptError(com.ur.polyscope.scriptwriter.ScriptWriter.ScriptPosition)
     */
    @Override
    public void setScriptError(ScriptWriter.ScriptPosition scriptPosition) {
    	
    	super.setScriptError(scriptPosition);
        // The label on every error is the contribution title; third-party nodes additionally get
        // name, version, developer and contact labels from the bundle attributes.
        getScriptError().addLabel(textResource.programNodeTypeRaw(), contribution.getTitle());
        
        // Are we from a third party URCap?
		if (contribution.isThirdParty()) {

			final String name = contribution
					.getBundleAttribute("Bundle-Name");
			getScriptError().addLabel(
					textResource.urcapName() + ":", name);

			final String version = contribution
					.getBundleAttribute("Bundle-Version");
			getScriptError().addLabel(
					textResource.urcapVersion() + ":", version);

			final String vendor = contribution
					.getBundleAttribute("Bundle-Vendor");
			getScriptError().addLabel(
					textResource.Developer() + ":", vendor);

			final String contact = contribution
					.getBundleAttribute("Bundle-ContactAddress");
			getScriptError().addLabel(
					textResource.urcapContactinfo() + ":", contact);
		}
    }

    @Override
    public String toString() {
        return contribution.getTreeTitle();
    }

    @Override
    protected void getInternalProgramEntities(Collection<Object> programEntities) {
        // Requires the contribution to implement GetVariables; otherwise the cast throws.
        programEntities.addAll(
        	((GetVariables)contribution).getReferencedVariables()
        );
    }

    protected boolean doSubstituteReference(Object replaceThis, Object with) {
        return contribution.doSubstituteReference(replaceThis, with);
    }
    
    @ProgramEntitiesChange(forceUpdate=true)
    public void referencesChanged(){
        // Intentionally empty; the ProgramEntitiesChange aspect performs the update
    }
    
    /**
     * Dictionary callbacks ignore the key and value and only trigger a forced program-entity
     * update through referencesChanged.
     */
    @Override
    public void onValueRemoved(String key, Object value) {
    	
    	// Notify all listeners that something has changed and they might
    	// have to update their states
    	referencesChanged();
    }

	@Override
	public void onValueAdded(String key, Object value) {
    	
    	// Notify all listeners that something has changed and they might
    	// have to update their states
    	referencesChanged();
	}

	/**
	 * Also calls back into the contribution with this node, so the contribution must implement
	 * SetContributableProgramNode or the cast throws.
	 */
	public void setContribution(Contribution contribution) {
        this.contribution = contribution;
        ((SetContributableProgramNode)contribution).setNode(this);
    }
	
	public boolean isContributingTitleComponent(){
		if(contribution instanceof UITitleContributor){
			return ((UITitleContributor)contribution).isContributingTitleComponent();
		}
		// Contributions that do not implement UITitleContributor are treated as contributing a
		// title component.
		return true;
	}

    @Override
    public Set<Vector3d> getPositionsToVisualize() {
        // An undefined node shows nothing, even if its contribution could supply positions.
        if(isUndefined()) {
            return new HashSet<>();
        }
        VisualizedContribution contributionExtension = getVisualizedContribution();
        if (contributionExtension != null) { 
            return contributionExtension.getPositionsAsVector3d();
        }
        return new HashSet<>();
    }

    /**
     * Returns null both when there is no extension and when the extension does not support
     * visualization; callers must null-check.
     */
    private VisualizedContribution getVisualizedContribution() {
        if(contribution.getExtendedContribution().isPresent()) {
            ExtendedContribution extension = contribution.getExtendedContribution().get();
            if(extension instanceof VisualizedContribution) {
                return (VisualizedContribution) extension;
            }
        }
        return null;
    }
    
    public ProgramNode.GenericProgramNode asGeneric(){
    	return new ProgramNode.GenericProgramNode(this){
    		@Override
    		public String getName(){
    			
    			// For example a base name of "Node" becomes "Node: " followed by the backend class
    			// name, symbolic name, version and vendor, each separated by a comma.
    			String name = super.getName();
    			name += ": " + contribution.getBackendClass().getName();
    			name += ", " + contribution.getBundleAttribute("Bundle-SymbolicName");
                name += ", " + contribution.getBundleAttribute("Bundle-Version");
                name += ", " + contribution.getBundleAttribute("Bundle-Vendor");
                
    			return name;
    		}
    	};
    }

    //Runtime capabilities
    
    @Override
    public boolean canPauseOnNode() {
        // Each runtime capability below holds only if both the base node and the contribution
        // allow it.
        boolean returnValue = super.canPauseOnNode();
        return returnValue && contribution.canPauseOnContribution();
    }

    @Override
    public boolean canChildrenPauseOnNode() {
        boolean returnValue = super.canChildrenPauseOnNode();
        return returnValue && contribution.canPauseOnContributionChildNodes();
    }

    @Override
    public boolean canStartFromSelection() {
        boolean returnValue = super.canStartFromSelection();
        return returnValue && contribution.canStartFromContribution();
    }

    @Override
    public boolean canChildrenStartFromSelection() {
        boolean returnValue = super.canChildrenStartFromSelection();
        return returnValue && contribution.canStartFromContributionChildNode();
    }

	@Override
	public <T> Optional<T> getContributionAs(Class<T> contributionClass) {
		// Unlike the other delegating methods this guards against a null contribution and returns
		// an empty Optional.
		if(contribution != null){
			return contribution.getContributionAs(contributionClass);
		}
		return Optional.empty();
	}
}
