/*
 * Holds the motions and blends between the position nodes of one program; updateMotion rebuilds
 * them as a whole and the visualizer reads them. Four maps index the same data: motions by
 * defining node, motions leaving each position node, motions entering each position node, and
 * blends at each position node. A rebuild clears every map, then walks the position nodes in
 * preorder. For each distinct successor a node creates one motion, computes its path and blends it
 * with the neighbouring motions already recorded at either end. The getters return new sets, which
 * are empty for a node with no entries.
 */
package gui.program.services;

import com.ur.polyscope.visualizer.programvisualization.VisualizerMotionData;
import com.ur.polyscope.visualizer.programvisualization.VisualizerPositionNode;
import com.ur.util.CollectionUtils;
import com.ur.util.logging.Log;

import gui.program.Blend;
import gui.program.Motion;
import gui.program.MotionDefiningNode;
import gui.program.ProgramRootNode;
import gui.program.position.PositionNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class MotionData implements VisualizerMotionData {
	private Map<MotionDefiningNode, List<Motion>>  motionsMap = new HashMap<MotionDefiningNode, List<Motion>>();
	private Map<PositionNode, List<Motion>> nextMotion = new HashMap<PositionNode, List<Motion>>();
	private Map<PositionNode, List<Motion>> prevMotion = new HashMap<PositionNode, List<Motion>>();
	private Map<PositionNode, List<Blend>> blends = new HashMap<PositionNode, List<Blend>>();
	
	public Set<Motion> getPreviousMotions(
			VisualizerPositionNode visualizerPositionNode) {
		List<Motion> motions = prevMotion.get(visualizerPositionNode);
		if(motions!=null)
			return new HashSet<Motion>(motions);
		else
			return new HashSet<Motion>();
	}
	
	public Set<Motion> getNextMotions(VisualizerPositionNode visualizerPositionNode) {
		List<Motion> motions = nextMotion.get(visualizerPositionNode);
		if(motions!=null)
			return new HashSet<Motion>(motions);
		else
			return new HashSet<Motion>();
	}

	public Set<Blend> getBlends(VisualizerPositionNode visualizerPositionNode) {
		List<Blend> blends = this.blends.get(visualizerPositionNode);
		if(blends!=null)
			return new HashSet<Blend>(blends);
		else
			return new HashSet<Blend>();
	}

	public Set<Motion> getMotions(com.ur.polyscope.program.nodes.MotionDefiningNode motionDefiningNode) {
		List<Motion> motions = motionsMap.get(motionDefiningNode);
		if(motions!=null)
			return new HashSet<Motion>(motions);
		else
			return new HashSet<Motion>();
	}
	
	private List<PositionNode> getPreorderedMotionDefiningNodes(ProgramRootNode programRootNode) {
		return CollectionUtils.filter(programRootNode.preorderEnumeration(), PositionNode.class);
	}

	@SuppressWarnings("unchecked")
	public void updateMotion(ProgramRootNode programRootNode) {
    clear();
    // A failing node is logged and skipped, so the remaining nodes are still processed.
    for (PositionNode each : getPreorderedMotionDefiningNodes(programRootNode))
    	try{setMotions(each);}catch(Exception e){Log.error("", e);}
  }
	 
	private void clear() {
		nextMotion.clear();
		prevMotion.clear();
		blends.clear();
		motionsMap.clear();
	}

	private void setMotions(PositionNode positionNode) {
		Set<PositionNode> nextPosNodes = positionNode.getNextPositionNodes(PositionNode.class);
		for(PositionNode each: nextPosNodes){
			// A node listed as its own successor gets no motion, which also keeps a new motion out
			// of its own blend lookups.
			if(!positionNode.equals(each)){
				Motion motion = createMotion(positionNode, each);
				// createMotion has already added the motion to all three maps before its path and
				// blends are computed.
				motion.updatePathData(MotionData.this);
				blendToPreviousMotion(motion);
				blendToNextMotion(motion);
			}
		}
	}

	/**
	 * Each pair of motions meeting at a node is blended once, by whichever of the two is created
	 * later, because that one finds the other already recorded here or in blendToNextMotion. With
	 * P1, P2 and P3 in preorder, P1 creates P1->P2 and finds nothing leaving P2. P2 then creates
	 * P2->P3, finds P1->P2 entering P2 and stores Blend(P1->P2, P2->P3) under P2. A node without a
	 * blend radius, or one marked as a stop point, gets no blends.
	 */
	private void blendToPreviousMotion(Motion nextMotion) {
		PositionNode fromPositionNode = nextMotion.getFromPositionNode();
		if(!fromPositionNode.hasBlendRadius() || fromPositionNode.isStopPoint()) {
			return;
		}

		for(Motion each : getPreviousMotions(fromPositionNode)){
		    Blend newBlend = new Blend(each,nextMotion);
		    newBlend.updateBlendPathData(MotionData.this);
		    addBlend(fromPositionNode, newBlend);			
		}
	}

	private void addBlend( PositionNode positionNode, Blend blend) {
		List<Blend> bl = blends.get(positionNode);
		if(bl==null)
			bl = new ArrayList<Blend>();

		bl.add(blend);
		blends.put(positionNode, bl);
	}

	private void blendToNextMotion(Motion m){
		PositionNode toPositionNode = m.getToPositionNode();
		if(!toPositionNode.hasBlendRadius() || toPositionNode.isStopPoint()) {
			return;
		}
		    	
		for(Motion nm : getNextMotions(toPositionNode)){
			Blend b = new Blend(m, nm);
			b.updateBlendPathData(MotionData.this);
			addBlend(toPositionNode, b);
		}
	}

	/**
	 * Registers the motion under its defining node, then as leaving from, then as entering to.
	 */
	private Motion createMotion(PositionNode from, PositionNode to) {
		Motion m = new Motion(from, to);
		putMotionDefiningNode(m);
		putNextMotion(from, m);
		putPrevMotion(to, m);
		return m;
	}

	private void putMotionDefiningNode(Motion m) {
		MotionDefiningNode motionDefiningNode = m.getMotionDefiningNode();
		List<Motion> motions = motionsMap.get(motionDefiningNode);
		if(motions==null){	
			motions = new ArrayList<Motion>();
			motions.add(m);
			motionsMap.put(motionDefiningNode, motions);
		}else{
			motions.add(m);
		}
	}

	private void putNextMotion(PositionNode pos, Motion m) {
		List<Motion> motions = nextMotion.get(pos);
		if(motions==null){	
			motions = new CopyOnWriteArrayList<Motion>();
			motions.add(m);
			nextMotion.put(pos, motions);
		}else{
			motions.add(m);
		}
	}

	private void putPrevMotion(PositionNode pos, Motion m) {
		List<Motion> motions = prevMotion.get(pos);
		if(motions==null){	
			motions = new CopyOnWriteArrayList<Motion>();
			motions.add(m);
			prevMotion.put(pos, motions);
		}else{
			motions.add(m);
		}
	}
}
