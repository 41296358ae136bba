/*
 * Builds a side panel around a BaseTreeView: a header holding save and load icons and a tree-name
 * label, a card-layout footer, and the tree set in the center of the given side placeholders.
 * Subclasses react to clicks and selection by overriding empty hook methods that the listeners
 * wired in initComponents call. Program nodes that report themselves not expandable veto their own
 * expansion, and selection is limited to one row. Full expansion runs either all at once on the
 * calling thread or in timed slices driven by a background thread, and a static flag shared by
 * every panel is false while either kind is in progress.
 */
package gui.tree;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.baseview.BaseTreeView;
import com.ur.swing.baseview.SidePlaceholders;
import com.ur.swing.extensible.LeftOf;
import com.ur.swing.extensible.PostTreeCellRenderer;
import com.ur.swing.extensible.TreeView;
import com.ur.util.Waiting;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.LayoutStyle;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public abstract class TreePanel extends CardPanel
    implements TreeWillExpandListener, TreeView, LeftOf
{

  public static final String SAVE_BUTTON = "saveButton.TreePanel";
  public static final String WIDEN_PROGRAM_TREE = "treeResize:TreePanel";

  protected static final int EXPANDED_WIDTH = 360;
  /**
   * Starting width of the header, footer and tree view, and the width resetTreeSize restores.
   */
  public static final int COMPACTED_WIDTH = 180;

  /**
   * The same JTree as treeView.getTree(), assigned once in initComponents.
   */
  protected JTree tree;
  private JComponent footerBar;
  private JComponent headerBar;
  
  protected JLabel    saveIcon;
  private JLabel    loadIcon;
  protected JLabel   treeNameLabel;
  
  private SidePlaceholders placeholders;

  private BaseTreeView treeView;
  
  protected WidgetFactory widgetFactory;
  
  private TextResource textResource;
  /**
   * Static, so one flag serves every TreePanel; whichever expansion ends last decides its value.
   */
  private static boolean treeExpansionDone;

  /**
   * Constructor
   *
   * @param viewContext ViewContext
   * @param placeholders SidePlaceholders
   */
  protected TreePanel(final ViewContext viewContext, final SidePlaceholders placeholders)
  {
    // Must come before initComponents, which builds the tree view from this factory and reads
    // textResource and placeholders.
    widgetFactory = viewContext.createWidgetFactory();
    this.placeholders = placeholders;
    this.textResource = viewContext.getTextResource(TextResource.class);

    initComponents();

    // Replaces the name "treeSaveIcon" given in initComponents.
    saveIcon.setName(SAVE_BUTTON);
    // Registering this panel lets treeWillExpand veto expansions.
    treeView.getTree().addTreeWillExpandListener(this);
    treeView.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    
  }

  public TreeView getTreeView()
  {
    return treeView;
  }

  public static void setTreeExpansionDone(final boolean treeExpansionDone)
  {
    TreePanel.treeExpansionDone = treeExpansionDone;
  }

  public static boolean isTreeExpansionDone()
  {
    return treeExpansionDone;
  }
  
  public JViewport getViewport()
  {
    return treeView.getViewport();
  }
  
  public JScrollPane getScrollPane()
  {
    return treeView.getScrollPane();
  }
  
  public JTree getTree()
  {
    return tree;
  }

  /**
   * Handle the willExpand tree callback.
   *
   * @param e the event describing the tree expansion.
   */
  public void treeWillExpand(final TreeExpansionEvent e)
      throws ExpandVetoException
  {
    TreePath tp = e.getPath();
    Object o = tp.getLastPathComponent();
    // Only program nodes can refuse; any other node type always expands, and a vetoed row stays
    // collapsed when expandRow is called on it.
    if (o instanceof AbstractProgramNode)
    {
      AbstractProgramNode pn = (AbstractProgramNode)o;
      if (!pn.isTreeExpandable())
      {
        throw new ExpandVetoException(e);
      }
    }
  }

  /**
   * Handle the willCollapse tree callback.
   *
   * @param e the event describing the tree collapse.
   */
  public void treeWillCollapse(TreeExpansionEvent e)
  {

  }

  protected void makeTreeTransparent()
  {
    tree.setOpaque(false);
  }

  protected void hideFooter()
  {
    footerBar.setVisible(false);
  }

  protected void setSaveEnabled(boolean enabled)
  {
    saveIcon.setEnabled(enabled);
  }

  protected void hideLoadIcon()
  {
    loadIcon.setVisible(false);
  }

  protected void insertComponentIntoPlaceholderPanel(JComponent component)
  {
    placeholders.setRight(component);
  }

  /**
   * Blocks the calling thread until done; the row count is re-read each pass, so rows exposed by
   * expanding a parent get expanded too. Example: root, A and B are 3 rows; expanding A adds its
   * child a, making 4; expanding B adds b, making 5; the loop ends after row 4.
   */
  public void expandTree()
  {
    int row = 0;
    setTreeExpansionDone(false);
    while (row < tree.getRowCount())
    {
      tree.expandRow(row);
      row++;
    }
    setTreeExpansionDone(true);
  }

  /**
   * Returns at once; callers learn that the expansion has finished through the static flag and the
   * TreeExpansionComplete notification.
   */
  protected void expandTreeNonGuiBlocking()
  {
    Thread t = new Thread(new Runnable()
    {
      public void run()
      {
        try
        {
          // One-element arrays let the inner Runnable update counters that it captures from here.
          final int[] row = new int[]{0};
          final boolean[] more = new boolean[]{true};
          setTreeExpansionDone(false);
          // Each slice expands rows on the event thread for up to 100 ms, then the worker pauses
          // 20 ms; a tree needing 250 ms of expanding takes three slices.
          while (more[0])
          {
            // A new Runnable is built for each slice, and its endTime is fixed at construction on
            // the worker thread, so time spent waiting in the event queue counts against the 100
            // ms.
            SwingUtil.invokeAndWait(new Runnable()
            {
              // expand rows for at most 100 ms per chunk on the event thread
              long endTime = System.nanoTime() + 100000000L;

              public void run()
              {
                while (row[0] < tree.getRowCount() && System.nanoTime() < endTime)
                {
                  tree.expandRow(row[0]);
                  row[0] += 1;
                }
                // Re-read after the slice so that rows added by the last expansions keep the loop
                // going.
                more[0] = row[0] < tree.getRowCount();
              }
            });
            /** Paint the tree and allow AWT to handle user interaction */
            Waiting.pause(20, TimeUnit.MILLISECONDS);
          }
        }
        finally
        {
          // In finally so the flag is reset and listeners are told even when a slice throws.
          setTreeExpansionDone(true);
          notifyTreeExpansionInBackgroundCompleted();
        }
      }
    });
    t.start();
  }

  private void notifyTreeExpansionInBackgroundCompleted()
  {
    // Hands the notification service a strategy that calls expansionDone on TreeExpansionComplete
    // listeners; this runs on the background thread, not the event thread.
    EventNotificationService.notify(TreeExpansionComplete.class, new NotificationStrategy<TreeExpansionComplete>()
    {
      public void notify(TreeExpansionComplete treeExpansionComplete)
      {
        treeExpansionComplete.expansionDone();
      }
    });
  }

  /**
   * Resets only the preferred width and keeps the current height; revalidate makes the layout
   * apply it.
   */
  public void resetTreeSize()
  {
    treeView.setPreferredSize(new Dimension(COMPACTED_WIDTH, treeView.getHeight()));
    treeView.revalidate();
  }

  /**
   * The width is not checked or bounded; the height stays as it is.
   */
  public void resizeProgramTreeToWidth(int width)
  {
    treeView.setPreferredSize(new Dimension(width, treeView.getHeight()));
    treeView.revalidate();
  }

  /**
   * Assigns every widget field, so it must run before any of them is used; the header gives each
   * icon 26 by 24 and the name label 170 in width.
   */
  private void initComponents() //GEN-BEGIN:initComponents
  {
    headerBar = new JPanel();
    saveIcon = new JLabel();
    loadIcon = new JLabel();
    treeNameLabel = new JLabel();
    footerBar = new JPanel();
    treeView = new BaseTreeView(widgetFactory);
    // Later code reaches the tree through both this field and treeView.getTree(), which hold the
    // same object.
    tree = treeView.getTree();

    headerBar.setPreferredSize(new java.awt.Dimension(COMPACTED_WIDTH, 24));
    saveIcon.setIcon(ViewImageResource.gtkSave());
    saveIcon.setName("treeSaveIcon");
    saveIcon.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent evt)
      {
        saveIconMouseClicked(evt);
      }
    });

    loadIcon.setIcon(ViewImageResource.gtkOpen());
    loadIcon.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent evt)
      {
        handleLoadIconMousePressed(evt);
      }
    });


    treeView.getTree().addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent evt)
      {
        handleTreeMouseClicked(evt);
      }
    });
    
    treeView.getTree().addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent evt)
      {
        handleTreeSelectionChange(evt);
      }
    });

    // Shows the placeholder text until a subclass sets a name.
    treeNameLabel.setText(textResource.placeholderUnnamed());
    treeNameLabel.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent evt)
      {
        treeNameLabelMouseClicked();
      }
    });

    GroupLayout headerBarLayout = new GroupLayout(headerBar);
    headerBar.setLayout(headerBarLayout);
    headerBarLayout.setHorizontalGroup(
        headerBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(headerBarLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(saveIcon, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loadIcon, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(treeNameLabel, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
    );
    headerBarLayout.setVerticalGroup(
        headerBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(headerBarLayout.createSequentialGroup()
                .addGroup(headerBarLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(saveIcon, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(loadIcon, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(treeNameLabel)
                )
                .addContainerGap(-1, Short.MAX_VALUE)));


    footerBar.setPreferredSize(new java.awt.Dimension(COMPACTED_WIDTH, 26));
    footerBar.setLayout(new CardLayout());
    setLayout(new BorderLayout());
    treeView.setPreferredSize(new Dimension(COMPACTED_WIDTH, 38));

    // The tree view holds the header and footer; the placeholders then place it in the center and
    // take this panel, which now has its BorderLayout, as their parent.
    treeView.setHeader(headerBar);
    treeView.setFooter(footerBar);
    placeholders.setCenter(treeView);
    placeholders.setParent(this);

  } //GEN-END:initComponents

  /**
   * Clicking the name label selects row 0, the root row when the root is shown.
   */
  private void treeNameLabelMouseClicked()
  {
    treeView.getTree().setSelectionRow(0);
  }

  /**
   * Clicks on a disabled save icon are dropped, so the subclass hook sees only enabled clicks.
   */
  private void saveIconMouseClicked(final MouseEvent evt)
  {
    if (saveIcon.isEnabled())
    {
      handleSaveIconMouseClicked(evt);
    }
  }

  /**
   * Empty hooks that subclasses override; the listeners set up in initComponents call them.
   */
  protected void handleSaveIconMouseClicked(final MouseEvent evt)
  {
  }

  protected void handleLoadIconMousePressed(final MouseEvent evt)
  {
  }

  protected void handleTreeMouseClicked(final MouseEvent evt)
  {
  }

  protected void handleTreeSelectionChange(final TreeSelectionEvent selectionEvent)
  {
  }

  /**
   * The saveIcon and loadIcon fields still point to the first header's labels, so setSaveEnabled
   * and hideLoadIcon act on those, not on the new panel.
   */
  public void setHeader(final JComponent panel)
  {
    headerBar = panel;
    treeView.setHeader(headerBar);
  }

  /**
   * hideFooter hides whichever footer was set last.
   */
  public void setFooter(final JComponent panel)
  {
    footerBar = panel;
    treeView.setFooter(footerBar);
  }

  public void setTreeCellRenderer(final TreeCellRenderer renderer)
  {
    treeView.setTreeCellRenderer(renderer);
  }

  public void appendPostTreeCellRenderer(final PostTreeCellRenderer renderer)
  {
    treeView.appendPostTreeCellRenderer(renderer);
  }

  /**
   * Counterpart of insertComponentIntoPlaceholderPanel, which fills the right side.
   */
  public void setLeftPanel(JComponent component)
  {
    placeholders.setLeft(component);
  }

  public void setTreeBackground(Color bg)
  {
    treeView.setBackground(bg);
  }

  public JComponent getHeader()
  {
    return headerBar;
  }

  public SidePlaceholders getSidePlaceholders()
  {
    return placeholders;
  }
}
