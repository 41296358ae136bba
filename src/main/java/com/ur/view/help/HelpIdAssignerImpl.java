/*
 * A singleton adapter that implements HelpIdAssignerExt by forwarding each call to the static
 * methods of HelpLoader. It holds no state of its own. Icon listeners therefore go into
 * HelpLoader's single static list, which every caller shares.
 */
package com.ur.view.help;

import com.ur.swing.help.HelpIconListener;
import com.ur.swing.help.HelpIdAssignerExt;

import javax.inject.Singleton;
import javax.swing.JComponent;

@Singleton
public class HelpIdAssignerImpl implements HelpIdAssignerExt
{
    @Override
    public void assignHelpId(JComponent comp, String id)
    {
       HelpLoader.assignHelpId(comp, id);
      
    }

    public void updateHelpId( JComponent oldComp, JComponent newComp, String relativeHelpPath )
    {
        HelpLoader.updatePairInHelpMap(oldComp,newComp,relativeHelpPath);  
    }

    public void addIconClickedListener( HelpIconListener helpIconListener )
    {
        // Listeners are held in a list, so adding the same listener twice registers it twice.
        HelpLoader.addIconClickedListener(helpIconListener);
    }

    public void removeIconClickedListener( HelpIconListener helpIconListener )
    {
        HelpLoader.removeIconClickedListener(helpIconListener);
    }
    
    
}
