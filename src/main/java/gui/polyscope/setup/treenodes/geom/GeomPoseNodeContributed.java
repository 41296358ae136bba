/*
 * Adds a record of the contributor to the pose node, and lets a tool pose be set without joint
 * positions by substituting six zero joints before the base class stores the position and
 * refreshes its transform and camera view.
 */
package gui.polyscope.setup.treenodes.geom;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;

public class GeomPoseNodeContributed extends GeomPoseNode {

    /**
     * Set once by the constructor and only read through the getter.
     */
    private ContributorInfo contributorInfo;

    public GeomPoseNodeContributed(ContributorInfo contributorInfo, RobotInstallationSite robotInstallationSite) {
        super(robotInstallationSite);
        this.contributorInfo = contributorInfo;
    }

    public ContributorInfo getContributorInfo() {
        return contributorInfo;
    }

    @Override
    public void setPosition(JointPositionVector jointPositionVector, Pose6d tool) {
        // use zero joint positions when only the tool pose is given
        if (jointPositionVector == null && tool != null) {
            jointPositionVector = new JointPositionVector(0, 0, 0, 0, 0, 0);
        }
        super.setPosition(jointPositionVector, tool);
    }
}
