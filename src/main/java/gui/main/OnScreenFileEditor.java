/*
 * Edits a text file on screen, with a line-number gutter, an on-screen keyboard and toolbar
 * actions to open, save, save as, delete or insert a line, and leave. A shared FileContainer
 * carries both a requested action and a file. The open and save-as actions mark it and hand it to
 * the file persistence service. enter reads a container's action and file, then loads the file,
 * writes the editor text to it, or restores the state saved before a cancel. Document listeners
 * keep the unsaved flag, the save button and the line numbers in step with every edit.
 */
package gui.main;

import com.ur.i18n.TextResource;
import com.ur.polyscope.filemanager.FileContainer;
import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.resources.ViewImageResource;
import com.ur.swing.ActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.TableUtils;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.AggregateDialogCreator;
import com.ur.swing.dialog.ConfirmationDialogListener;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.text.KeyboardPanel;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;
import com.ur.util.swing.HTML;
import com.ur.view.filechooser.ScriptFileManagerConfiguration;
import com.ur.view.filechooser.SystemFileManagerConfiguration;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

public class OnScreenFileEditor extends CardPanel {

  /**
   * Its action tells enter whether to load, write or restore its file; exit sets it to null.
   */
  private FileContainer textFileContainer;
  /**
   * Chooses the chooser configuration for open and save as, and whether save as forces a ".script"
   * suffix.
   */
  private SelectFileContext context = SelectFileContext.Script;

  private JButton save;
  private JTextPane scriptEditor;

  private JTextPane lineNumbers;

  /**
   * Set true by any document change and false after a load or successful save; leaving asks for
   * confirmation only while true.
   */
  private boolean hasUnsavedChanges = false;
  private final FilePersistence filePersistence;
  private final TextResource textResource;

  private final URFontFactory fontFactory;

  private final WidgetFactory factory;
  private final AggregateDialogCreator dialogCreator;
  /**
   * Holds a copy of the last non-cancel action and file; it starts with the Cancel action, set in
   * the constructor.
   */
  private FileContainer backupFileContainer = new FileContainer();

  @Inject
  OnScreenFileEditor(FilePersistence filePersistence, ViewContext viewContext) {
    this.filePersistence = filePersistence;
    textResource = viewContext.getTextResource(TextResource.class);
    fontFactory = viewContext.getFontFactory();
    factory = viewContext.createWidgetFactory();
    dialogCreator = viewContext.getDialogCreator();

    // Must run before the drag-scroll listeners below, since it creates scriptEditor and
    // lineNumbers.
    initComponents();

    new URFingerDragScrollMouseListener(scriptEditor);
    new URFingerDragScrollMouseListener(lineNumbers);

    backupFileContainer.setAction(FileContainer.Action.Cancel);
  }


  @Override
  public void enter(final Object object) {
    if (object instanceof FileContainer) {
      // A different container resets the context to Script, while the same container keeps it, so
      // a Configuration session keeps its context when that container comes back.
      if (object != textFileContainer) {
        context = SelectFileContext.Script;
      }
      textFileContainer = (FileContainer)object;
    } else if (object instanceof SelectFileContext) {
      textFileContainer = new FileContainer();
      textFileContainer.setAction(FileContainer.Action.New);
      context = (SelectFileContext)object;
    }

    // With no container (first entry or after exit) and an argument of neither type, a new
    // Configuration file is started.
    if (textFileContainer == null) {
      textFileContainer = new FileContainer();
      textFileContainer.setAction(FileContainer.Action.New);
      context = SelectFileContext.Configuration;
    }

    // Clearing the text fires the change listener, which marks the editor unsaved, so the flag is
    // reset right after.
    if (textFileContainer.getAction() == FileContainer.Action.New) {
      scriptEditor.setText("");
      updateUnsavedState(false);
    }

    // With no file and no cancel there is nothing to write to, so save is disabled.
    if (textFileContainer.getFile() != null) {
      performRequestedActionOnFile();
    } else if (!isLastActionCancel()){
      save.setEnabled(false);
    }

    // A cancelled choice puts back the previous action and file, so the editor keeps its earlier
    // target; any other outcome becomes the new backup.
    if (isLastActionCancel()) {
      restoreFileContainer();
    } else {
      backupFileContainer();
    }

    scriptEditor.requestFocus();
  }

  private boolean isLastActionCancel() {
    if (textFileContainer.getAction() == FileContainer.Action.Cancel) {
      return true;
    }

    return false;
  }

  /**
   * Copies the fields rather than the container, so later changes to textFileContainer leave the
   * backup as it was.
   */
  private void backupFileContainer() {
    backupFileContainer.setAction(textFileContainer.getAction());
    backupFileContainer.setFile(textFileContainer.getFile());
  }

  private void restoreFileContainer() {
    textFileContainer.setAction(backupFileContainer.getAction());
    textFileContainer.setFile(backupFileContainer.getFile());
  }

  /**
   * SaveAs writes the editor text to the file; any other non-cancel action, such as Open, replaces
   * the editor text with the file's contents.
   */
  private void performRequestedActionOnFile() {
    final File file = textFileContainer.getFile();

    if (textFileContainer.getAction() == FileContainer.Action.SaveAs) {
      if (context.equals(SelectFileContext.Script)) {
        saveScriptContentAsScriptFile(file);
      } else {
        saveScriptContentAsFile(file);
      }
    } else if (textFileContainer.getAction() != FileContainer.Action.Cancel) {
      String text = FileUtils.readFromFile(file, "");
      scriptEditor.setText(text);
      // setText fires the change listener, so the unsaved flag is cleared afterwards.
      updateUnsavedState(false);
    }
  }

  /**
   * On failure an error is shown and the container's file is cleared, so the next unsaved-state
   * update keeps save disabled.
   */
  private void saveScriptContentAsFile(File file) {
    try {
      FileUtils.writeToFile(scriptEditor.getText(), file);
      updateUnsavedState(false);
    } catch (Exception e) {
      dialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToSaveScriptFile(file.getName()), null);
      textFileContainer.setFile(null);
    }
  }

  /**
   * Adds ".script" when missing and stores the extended file in the container, so later saves and
   * the backup taken in enter use it; a chosen file /programs/test becomes /programs/test.script.
   */
  private void saveScriptContentAsScriptFile(File file) {
    try {
      String scriptText = scriptEditor.getText();

      if (file.getName().endsWith(".script")) {
        FileUtils.writeToFile(scriptText, file);
      } else {
        final File fileWithExtension = new File(file.getAbsolutePath() + ".script");
        textFileContainer.setFile(fileWithExtension);
        FileUtils.writeToFile(scriptText, fileWithExtension);
      }
      updateUnsavedState(false);
    } catch (Exception e) {
      dialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToSaveScriptFile(file.getName()), null);
      textFileContainer.setFile(null);
    }
  }

  private void initComponents() {

    JPanel contentPane = new JPanel();
    contentPane.setLayout(new BorderLayout());

    // Shown as the scroll pane's row header, so the numbers scroll vertically with the editor.
    lineNumbers = new JTextPane();
    lineNumbers.setText("1");
    lineNumbers.setBackground(TableUtils.EVEN_ROW_COLOR);
    lineNumbers.setForeground(Color.GRAY);
    lineNumbers.setEditable(false);
    // Selection colours match the normal colours, so selecting in the gutter shows no highlight.
    lineNumbers.setSelectionColor(lineNumbers.getBackground());
    lineNumbers.setSelectedTextColor(lineNumbers.getForeground());

    scriptEditor = new JTextPane();
    // Both listeners are attached to this document, so replacing the document later would leave
    // them detached.
    scriptEditor.setDocument(new DefaultStyledDocument());
    scriptEditor.getDocument().addDocumentListener(new HasChangesListener());
    // The constructor takes the gutter first and the editor second.
    scriptEditor.getDocument().addDocumentListener(new LineNumberListener(lineNumbers, scriptEditor));
    scriptEditor.setEditable(true);

    setName("WelcomeScreen");
    setLayout(new BorderLayout());
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.setViewportView(scriptEditor);
    scrollPane.setRowHeaderView(lineNumbers);

    JPanel toolbar = new JPanel();
    JLabel screenTitle = new JLabel();
    screenTitle.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MAIN_HEADING_SIZE));
    screenTitle.setText(textResource.fileEditor());

    final JButton selectFile = createButton(new OpenFileAction(textResource));
    final JButton deleteLine = createButton(new DeleteCurrentLine(scriptEditor, textResource));
    final JButton insertLine = createButton(new AddLineBelow(scriptEditor, textResource));
    save = createButton(new SaveAction(scriptEditor, textResource));
    // Stays disabled until updateUnsavedState sees unsaved changes and a file.
    save.setEnabled(false);
    final JButton saveAs = createButton(new SaveAsAction(textResource));
    final JButton exitButton = createButton(new NavigateBackAction(textResource));

    toolbar.setLayout(new FlowLayout(FlowLayout.LEFT));
    toolbar.add(selectFile);
    toolbar.add(save);
    toolbar.add(saveAs);
    toolbar.add(new JLabel(ViewImageResource.blank()));
    toolbar.add(deleteLine);
    toolbar.add(insertLine);
    toolbar.add(new JLabel(ViewImageResource.blank()));
    toolbar.add(exitButton);
    toolbar.add(new JLabel(ViewImageResource.blank()));
    toolbar.add(screenTitle);

    add(toolbar, BorderLayout.NORTH);
    add(scrollPane, BorderLayout.CENTER);
    // Bottom strip holding the on-screen keyboard that types into the editor, inset by 120 pixels
    // on the left and right.
    add(new JPanel() {{
          add(new KeyboardPanel(scriptEditor) {{
                setBorder(BorderFactory.createEmptyBorder());
              }});
          setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
          setBorder(BorderFactory.createMatteBorder(0, 120, 0, 120, G5LookAndFeel.BETWEEN_CARD_COLOR));
        }}, BorderLayout.SOUTH);

  }

  /**
   * Gives every toolbar button the same 105 by 55 size, 2-pixel border and tiny font.
   */
  private JButton createButton(AbstractAction action) {
    JButton result = factory.createButton(action);
    result.setBorder(new LineBorder(G5LookAndFeel.SELECTED_HEADER_BACKGROUND, 2));
    result.setPreferredSize(new Dimension(105, 55));
    result.setFont(fontFactory.getRelativeFont(URFontFactory.Size.TINY));
    return result;
  }

  /**
   * Each insert, removal or attribute change marks the editor unsaved, including text set by the
   * code, which callers reset after loading.
   */
  public class HasChangesListener implements DocumentListener {
   @Override
    public void insertUpdate(DocumentEvent e) {
      updateUnsavedState(true);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
      updateUnsavedState(true);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
      updateUnsavedState(true);
    }
  }

  /**
   * Reuses the editor kit's select-line and delete-character actions taken from the editor's
   * action map.
   */
  private static final class DeleteCurrentLine extends TextAction {

    private final AbstractAction selectLine;
    private final AbstractAction deleteNextNewLineChar;
    private final JTextPane scriptEditor;
    private final AbstractAction deletePrevNewLineChar;

    public DeleteCurrentLine(JTextPane scriptEditor, TextResource textResource) {
      super(HTML.html(textResource.Delete()));
      this.scriptEditor = scriptEditor;
      putValue(Action.SMALL_ICON, ViewImageResource.deleteLine());
      putValue("Function", ActionDefinition.Function.TOOLBAR_VIEW_HEADER);

      selectLine = (AbstractAction)scriptEditor.getActionMap().get(DefaultEditorKit.selectLineAction);
      deleteNextNewLineChar = (AbstractAction)scriptEditor.getActionMap().get(DefaultEditorKit.deleteNextCharAction);
      deletePrevNewLineChar = (AbstractAction)scriptEditor.getActionMap().get(DefaultEditorKit.deletePrevCharAction);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // Selects the line, removes its text, then removes one more character: the next one while
      // text remains after the caret, otherwise the previous one. For "a\nb\nc" with the caret on
      // b this gives "a\nc"; on c the caret ends at the end of the text, so the line break before
      // it goes and "a\nb" is left.
      selectLine.actionPerformed(e);
      scriptEditor.replaceSelection("");
      if (hasNewLineCharAfterCaret()) {
        deleteNextNewLineChar.actionPerformed(e);
      } else {
        deletePrevNewLineChar.actionPerformed(e);
      }
      scriptEditor.requestFocus();
    }

    /**
     * True whenever the caret is before the end of the document, whatever character follows it.
     */
    private boolean hasNewLineCharAfterCaret() {
      Document doc = scriptEditor.getDocument();
      Caret caret = scriptEditor.getCaret();
      int dot = caret.getDot();
      if (dot < doc.getLength()) {
        return true;
      }
      return false;
    }
  }

  /**
   * Moves the caret to the end of the current line and inserts a line break there, so the new
   * empty line sits below it.
   */
  private static final class AddLineBelow extends TextAction {

    private final AbstractAction moveToEndOfTheLine;
    private final JTextPane scriptEditor;

    public AddLineBelow(JTextPane scriptEditor, TextResource textResource) {
      super(textResource.Insert());
      this.scriptEditor = scriptEditor;
      putValue(Action.SMALL_ICON, ViewImageResource.addLine());
      putValue("Function", ActionDefinition.Function.TOOLBAR_VIEW_HEADER);
      // Replaces the plain name given to super with its HTML form.
      putValue(Action.NAME, HTML.html(textResource.Insert()));
      this.moveToEndOfTheLine = (AbstractAction)scriptEditor.getActionMap().get(DefaultEditorKit.endLineAction);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      moveToEndOfTheLine.actionPerformed(e);
      int position = scriptEditor.getCaretPosition();
      try {
        scriptEditor.getDocument().insertString(position, "\n", null);
      } catch (BadLocationException e1) {
        // An invalid position is only logged; the document is left as it was.
        Log.error("Failed to insert new line", e1);
      }
      scriptEditor.requestFocus();
    }

  }

  /**
   * Writes only when the container has a file.
   */
  private final class SaveAction extends AbstractAction {

    private final JTextPane textPane;

    public SaveAction(JTextPane textPane, TextResource resource) {
      this.textPane = textPane;
      putValue(NAME, HTML.html(resource.Save()));
      putValue(SMALL_ICON, ViewImageResource.gtkSave());
      putValue("Function", ActionDefinition.Function.TOOLBAR_VIEW_HEADER);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // If enter later receives this container, its file is rewritten with the editor text rather
      // than reloaded.
      textFileContainer.setAction(FileContainer.Action.SaveAs);

      if(textFileContainer.hasFile()) {
        FileUtils.writeToFile(textPane.getText(), textFileContainer.getFile());
        updateUnsavedState(false);
      }

      textPane.requestFocus();
    }
  }

  /**
   * Save is enabled only when there are unsaved changes and a file; after New the file is null, so
   * save stays disabled while typing.
   */
  private void updateUnsavedState(boolean unsavedChanges) {
    hasUnsavedChanges = unsavedChanges;
    save.setEnabled(hasUnsavedChanges && textFileContainer.hasFile());
  }

  /**
   * Only starts the save chooser. The write itself is done by enter once it receives the container
   * with a file and the SaveAs action.
   */
  private final class SaveAsAction extends AbstractAction {
    public SaveAsAction(TextResource resource) {
      super();
      putValue(NAME, HTML.html(resource.saveAs()));
      putValue(SMALL_ICON, ViewImageResource.gtkSaveAs());
      putValue("Function", ActionDefinition.Function.TOOLBAR_VIEW_HEADER);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      textFileContainer.setAction(FileContainer.Action.SaveAs);
      // Context values other than these two start no chooser.
      switch (context) {
        case Script:
          filePersistence.saveFile(textFileContainer,
          new ScriptFileManagerConfiguration(textResource.saveScriptFile()));
          break;
        case Configuration:
          filePersistence.saveFile(textFileContainer,
          new SystemFileManagerConfiguration(textResource.saveConfigurationFile()));
          break;
      }
    }
  }

  private final class OpenFileAction extends AbstractAction {

    public OpenFileAction(TextResource resource) {
      putValue(SMALL_ICON, ViewImageResource.folder());
      putValue(NAME, HTML.html(resource.Open()));
      putValue("Function", ActionDefinition.Function.TOOLBAR_VIEW_HEADER);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // Once the chooser fills in a file, enter reads it into the editor because the action is
      // Open.
      textFileContainer.setAction(FileContainer.Action.Open);

      switch (context) {
        case Script:
          filePersistence.openFile(textFileContainer,
              new ScriptFileManagerConfiguration(textResource.loadScriptFile()));
          break;
        case Configuration:
          filePersistence.openFile(textFileContainer,
          new SystemFileManagerConfiguration(textResource.loadConfigurationFile()));
          break;
      }
    }

  }

  private final class NavigateBackAction extends AbstractAction {

    private TextResource resource;

    public NavigateBackAction(TextResource resource) {
      this.resource = resource;
      putValue(NAME, HTML.html(resource.Exit()));
      putValue(SMALL_ICON, ViewImageResource.applicationExit());
      putValue("Function", ActionDefinition.Function.TOOLBAR_VIEW_HEADER);
    }

    private ConfirmationMessage confirmUnsavedChanges() {
      return new ConfirmationMessage(resource.confirmUnsavedChangesTitle(), resource.confirmUnsavedChangesExplanation(), resource.confirmUnsavedChangesAction(), resource.Cancel());
    }

    /**
     * Without unsaved changes it leaves at once; otherwise it leaves only when the confirmation is
     * accepted.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
      if (!hasUnsavedChanges) {
        exit();
        return;
      }

      ConfirmationDialogListener listener = new ConfirmationDialogListener() {
        @Override
        public void onOkClicked() {
          exit();
        }
      };

      dialogCreator.showConfirmationDialog(confirmUnsavedChanges(), listener);
    }

    /**
     * Clearing the container makes the next entry start over: an argument of neither type begins a
     * new Configuration file, and any FileContainer counts as different, so the context resets to
     * Script.
     */
    private void exit() {
      navigateBack();
      textFileContainer = null;
    }

  }


  /**
   * Rebuilds the whole gutter text after every document change.
   */
  private static final class LineNumberListener implements DocumentListener {

    private final JTextComponent editor;
    private final JTextComponent lines;

    public LineNumberListener(final JTextComponent lines, final JTextComponent editor) {
      this.lines = lines;
      this.editor = editor;
    }

    /**
     * The line count comes from the root element index at the document's end, plus one. For "a\nb"
     * that index is 1, so the result is "1" and "2", each followed by the line separator; an empty
     * document gives just "1".
     */
    public String getText() {
      int caretPosition = editor.getDocument().getLength();
      Element root = editor.getDocument().getDefaultRootElement();
      String text = "1" + System.getProperty("line.separator"); //NON-NLS
      for(int i = 2; i < root.getElementIndex( caretPosition ) + 2; i++) {
        text += i + System.getProperty("line.separator"); //NON-NLS
      }
      return text;
    }
    // Implement Document Listener
    public void changedUpdate(DocumentEvent de) {
      lines.setText(getText());
    }

    public void insertUpdate(DocumentEvent de) {
      lines.setText(getText());
    }

    public void removeUpdate(DocumentEvent de) {
      lines.setText(getText());
    }
  }
}
