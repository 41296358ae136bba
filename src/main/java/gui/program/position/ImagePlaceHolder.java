/*
 * Swing label shown in place of a robot image, centred and capped at the given image size. An
 * undefined position takes precedence and shows a large bold question mark. An unreachable one
 * gets the warning background instead. Otherwise the label stays empty and transparent.
 */
package gui.program.position;

import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.G5LookAndFeel;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class ImagePlaceHolder extends JLabel {

  public ImagePlaceHolder(boolean isUndefined, boolean isUnreachable, ViewContext viewContext, Dimension robot3dImageSize) {
    setHorizontalAlignment(SwingConstants.CENTER);
    setPreferredSize(robot3dImageSize);
    setMaximumSize(robot3dImageSize);
    setAlignmentX(Component.LEFT_ALIGNMENT);

    if (isUndefined) {
      updateText("?");
      setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.HUGE));
    }
    else if (isUnreachable) {
      setBackground(G5LookAndFeel.UNDEFINED_WARNING_COLOR);
      // JLabel is transparent by default, so without this the background colour set above would
      // not be painted.
      updateOpacity(true);
    }
  }


  private void updateText(String text) {
    setText(text);
  }


  private void updateOpacity(boolean opaque) {
    setOpaque(opaque);
  }
}
