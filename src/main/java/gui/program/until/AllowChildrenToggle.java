/*
 * An on/off switch that asks ToggleAllowChildrenService to add or remove the node's children when
 * it is flipped. On success it relabels itself with the action now available; on refusal it flips
 * back. The service also pushes state in through setToggled.
 */
package gui.program.until;

import com.ur.i18n.TextResource;
import com.ur.swing.OnOffSwitch;
import com.ur.swing.ViewContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

public class AllowChildrenToggle extends OnOffSwitch implements ToggleAllowChildrenService.View
{
  private final TextResource textResource;

  public AllowChildrenToggle(final ToggleAllowChildrenService service, ViewContext viewContext)
  {
    textResource = viewContext.getTextResource(TextResource.class);

    addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // isSelected() already holds the new position here, so true asks for children to be added
        // and false asks for them to be removed.
        if (service.setChildrenAllowed(isSelected()))
        {
          setText();
        }
        else
        {
          // A refused edit restores the previous position, and setToggled also refreshes the
          // label.
          setToggled(!isSelected());
        }
      }
    });
  }

  private void setText()
  {
    setText(isSelected() ? textResource.RemoveAction() : textResource.AddAction());
  }

  public void setToggled(final boolean allowed)
  {
    // Selection and label change together on the Swing event thread, after the events already
    // queued.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        setSelected(allowed);
        setText();
      }
    });
  }

}
