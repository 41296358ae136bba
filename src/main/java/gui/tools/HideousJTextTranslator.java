/*
 * Forwards each translateJText call for a button or panel to LanguagePack's static method of the
 * same name, through an instance.
 */
package gui.tools;

import com.ur.polyscope.viewfacade.lang.IHideousJTextTranslator;

import javax.swing.JButton;
import javax.swing.JPanel;

@Deprecated
public class HideousJTextTranslator implements IHideousJTextTranslator{

    @Override
    public void translateJText(JButton jb) {
        LanguagePack.translateJText(jb);
    }

    @Override
    public void translateJText(JPanel jp) {
        LanguagePack.translateJText(jp);
    }

}
