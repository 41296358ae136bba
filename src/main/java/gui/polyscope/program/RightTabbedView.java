package gui.polyscope.program;

import com.ur.swing.CardPanel;

public interface RightTabbedView {

   /**
    * Tell the polyscope tabbed view to select this card.
    *
    * @param cardPanelClass tells which card the tabView component should select
    */
   void selectTab(Class<? extends CardPanel> cardPanelClass);

}
