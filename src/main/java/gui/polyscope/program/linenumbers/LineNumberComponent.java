/*
 * Draws a gutter that shows, for each visible program row, its program line number or a breakpoint
 * icon, and toggles a breakpoint when a row is clicked. Row rectangles come from LineNumberModel,
 * the mapping from row to program line comes from LineNumbersCache, and breakpoint state comes
 * from BreakPointModel. Call initComponent once to attach the click listener. Call update whenever
 * the program view changes, so the cache is rebuilt before the next paint.
 */
package gui.polyscope.program.linenumbers;

import com.ur.swing.SwingUtil;
import com.ur.util.logging.Log;
import com.ur.view.program.linenumbers.BreakPointModel;
import com.ur.view.program.linenumbers.LineNumberModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * 
 * This JComponent displays line numbers and breakpoints for a given line number model.
 */

public class LineNumberComponent extends JComponent {
	/**
	 * initComponent sets this as the component name.
	 */
	public static final String COMPONENT_NAME = LineNumberComponent.class.getName() + "LineNumberComponent";

	/**
	 * Added on each side of the widest number when the preferred width is computed.
	 */
	private static final int HORIZONTAL_PADDING = 10;
	/**
	 * Moves the breakpoint icon down from the top of the row and lifts the text baseline up.
	 */
	private static final int VERTICAL_PADDING = 3;

	private LineNumberModel lineNumberModel;
	private BreakPointModel breakPointModel;
	/**
	 * Guards against adding a second mouse listener.
	 */
	private boolean initialized;

	/**
	 * Shared by click handling and painting, so both use the same row-to-line mapping.
	 */
	final LineNumbersCache lineNumbersCache;

	public LineNumberComponent(LineNumberModel lineNumberModel, BreakPointModel breakPointModel) {
		this.lineNumberModel = lineNumberModel;
		this.breakPointModel = breakPointModel;
		lineNumbersCache = new LineNumbersCache(lineNumberModel);
	}

	public LineNumberComponent(LineNumberModel lineNumberModel) {
		this(lineNumberModel, new BreakPointModel.Template());
	}

	/**
	 * Repeated calls set the name again but add the listener only once; returns this so calls can
	 * be chained.
	 */
	public LineNumberComponent initComponent() {
		setName(COMPONENT_NAME);
		if (initialized) {
			return this;
		}

		initialized = true;

		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				onMouseClicked(e.getPoint());
			}
		});
		return this;
	}

	/**
	 * The click's pixel row is mapped to a visible row, and then through the cache to a program
	 * line. A miss returns -1, and a row past the end of the cache makes the lookup throw
	 * ArrayIndexOutOfBoundsException; both cases are only traced, so the click does nothing.
	 */
	void onMouseClicked(Point point) {
		int lineIndex = getLineIndex(point);
		try {
			trySetBreakPoint(lineNumbersCache.getProgramLine(lineIndex));
		} catch (ArrayIndexOutOfBoundsException e) {
			if (Log.canLog(Log.Level.TRACE)) {
				Log.trace("Setting breakpoint on invalid line " + lineIndex);
			}
		}
	}

	/**
	 * Scans down to the first row whose top lies below the click, then accepts the row before it
	 * only if the click is within that row's bottom edge. For rows at y=0 and y=20, each 20 high,
	 * a click at y=25 stops at index 2, checks row 1 (20 to 40) and returns 1.
	 */
	private int getLineIndex(Point point) {
		int lineIndex;
		for (lineIndex = 0; lineIndex < lineNumberModel.getVisibleNumLines()
			   && lineNumberModel.getLineStart(lineIndex).y <= point.y; ++lineIndex) {
		}

		Rectangle temp = lineNumberModel.getLineStart(lineIndex - 1);
		if (temp != null && temp.y + temp.height >= point.y) {
			--lineIndex;
			return lineIndex;
		}
		return -1;
	}

	/**
	 * Takes a program line number directly and skips the pixel-to-row mapping.
	 */
	public void clickOnLineNumber(int lineNumber) {
		trySetBreakPoint(lineNumber);
	}

	/**
	 * Flips the breakpoint state. Lines the model refuses are ignored and cause no repaint.
	 */
	private void trySetBreakPoint(int programLineNumber) {
		if (breakPointModel.canSetBreakPoint(programLineNumber)) {
			breakPointModel.setBreakpoint(programLineNumber, !breakPointModel.hasBreakpoint(programLineNumber));
			repaint();
		}
	}

	/**
	 * Only marks the cache stale; the rebuild happens the next time painting reads the cache.
	 */
	public void update() {
		lineNumbersCache.requestRebuild();
		repaint();
	}

	/**
	 * A null argument is replaced by a new Template, so breakPointModel is never null. No repaint
	 * is triggered here.
	 */
	public void setBreakPointModel(BreakPointModel m) {
		if (m != null) {
			this.breakPointModel = m;
		} else {
			this.breakPointModel = new BreakPointModel.Template();
		}
	}

	/**
	 * Callers check for null, since the component may not be inside a viewport.
	 */
	private JViewport getViewPort() {
		return (JViewport) SwingUtil.getContainerOfType(JViewport.class, this);
	}

	/**
	 * Does nothing until the component has graphics and an enclosing viewport. The width fits the
	 * largest program line number and is never less than two digits: 7 lines measures "99", 150
	 * lines measures "150", and 10 px is added on each side.
	 */
	private void adjustSize() {
		if (getGraphics() == null) {
			return;
		} else if (getViewPort() == null) {
			return;
		}

		// min size is the String "99" length
		String measureWidthFor = String.valueOf(Math.max(lineNumbersCache.getProgramLinesCount(), 99));
		int width = getGraphics().getFontMetrics().stringWidth(measureWidthFor) + HORIZONTAL_PADDING * 2;
		int height = getPreferredHeight();

		// Revalidates only on a real size change; this method runs inside paint, and revalidating
		// every time would keep requesting new layouts.
		if (!hasPreferredSize(width, height)) {
			setPreferredSize(new Dimension(width, height));
			revalidate();
		}
	}

	/**
	 * Called only after adjustSize has checked that a viewport exists. When that viewport's parent
	 * is a JScrollPane, the height is the preferred height of the scroll pane's main view, so the
	 * gutter is as tall as the content it numbers.
	 */
	private int getPreferredHeight() {
		JViewport view = getViewPort();
		Dimension dimension = view.getPreferredSize();

		Component parent = view.getParent();
		if (parent instanceof JScrollPane) {
			JScrollPane scroller = (JScrollPane) view.getParent();
			dimension = scroller.getViewport().getView().getPreferredSize();
		}

		return dimension.height;
	}

	private boolean hasPreferredSize(int width, int height) {
		if (width == getPreferredSize().width && height == getPreferredSize().height) {
			return true;
		}

		return false;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (lineNumberModel == null) {
			return;
		}

		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(getBackground());
		g2d.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(getForeground());
		// Resizing happens during painting, after the cache has possibly changed the line count.
		adjustSize();

		int textHeight = g.getFontMetrics().getHeight();
		// The number of digits in the highest line, with a minimum of 2. For 150 lines, log10
		// gives 2.18, plus 1 is 3.18, truncated to 3. For 0 lines, log10 gives negative infinity
		// and the max yields 2.
		int totalLength = (int) Math.max(Math.log10(lineNumbersCache.getProgramLinesCount()) + 1, 2.0);

		JViewport view = getViewPort();

		int[] programLineNumbers = lineNumbersCache.getProgramLines();
		int noOfLines = programLineNumbers.length;

		// Iterates over the cached rows, whose count equals the model's visible rows at the last
		// rebuild.
		for (int index = 0; index < noOfLines; index++) {

			int currentLineNumber = programLineNumbers[index];

			Rectangle rect = lineNumberModel.getLineStart(index);
			// Rows outside the viewport's vertical range are not drawn; without a viewport,
			// nothing is drawn.
			if (view == null || rect == null || !isLineRectInViewportYspace(view, rect)) {
				continue;
			}

			boolean canSetBreakpoint = breakPointModel.canSetBreakPoint(currentLineNumber);

			// Shade lines on which no breakpoint can be set
			if (!canSetBreakpoint) {
				Color defaultColor = g.getColor();
				g.setColor(new Color(230, 230, 230));
				g2d.fillRect(0, rect.y, getWidth(), rect.height);
				g.setColor(defaultColor);
			}

			// The icon is centred horizontally within the preferred width.
			if (canSetBreakpoint && breakPointModel.hasBreakpoint(currentLineNumber)) {
				Image breakpointIcon = breakPointModel.getBreakPointImage(currentLineNumber);
				int xPosition = getPreferredSize().width / 2 - breakpointIcon.getWidth(null) / 2;
				int yPosition = rect.y + VERTICAL_PADDING;
				g2d.drawImage(breakpointIcon, xPosition, yPosition, this);
			} else {
				String text = getAlignedNumberString(String.valueOf(currentLineNumber), totalLength);
				int xPosition = getPreferredSize().width / 2 - g.getFontMetrics().stringWidth(text) / 2;
				// baseline is offset by VERTICAL_PADDING so that it isn't
				// perfectly central
				int yPosition = rect.y + ((rect.height + textHeight) / 2) - (VERTICAL_PADDING);
				// With rect.y 40, rect.height 30 and textHeight 16, the baseline is 40 + 23 - 3 =
				// 60.
				g2d.drawString(text, xPosition, yPosition);
			}

		}
	}

	/**
	 * Both bounds are inclusive.
	 */
	private boolean isWithinBounds(double value, double lowerBound, double upperBound) {
		if (value >= lowerBound && value <= upperBound) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A row counts as visible when its top edge or its bottom edge lies within the viewport's y
	 * range.
	 */
	private boolean isLineRectInViewportYspace(JViewport view, Rectangle lineRect) {
		Rectangle viewRect = view.getViewRect();
		if (isWithinBounds(lineRect.getY(), viewRect.getY(), viewRect.getY() + viewRect.getHeight())
				|| isWithinBounds(lineRect.getY() + lineRect.getHeight(), viewRect.getY(),
						viewRect.getY() + viewRect.getHeight())) {
			return true;
		}
		return false;
	}

	/**
	 * When the text is already longer than length, the space count is negative, the loop does not
	 * run, and the text is returned unchanged.
	 */
	private String getAlignedNumberString(String text, int length) {
		int numOfSpaces = length - text.length();
		StringBuilder prefixedText = new StringBuilder();
		for (int i = 0; i < numOfSpaces; i++) {
			prefixedText.append(" ");
		}
		prefixedText.append(text);
		return prefixedText.toString();
	}

}
