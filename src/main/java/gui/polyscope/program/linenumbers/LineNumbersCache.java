/*
 * Maps each visible row of a LineNumberModel to the program line number it should display,
 * counting the lines hidden inside collapsed rows. The table is built lazily: requestRebuild only
 * flags it stale, and the next getter rebuilds it from the model before answering.
 */
package gui.polyscope.program.linenumbers;

import com.ur.view.program.linenumbers.LineNumberModel;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

class LineNumbersCache {
	private final LineNumberModel lineNumberModel;
	/**
	 * Remains -1 until the first rebuild.
	 */
	private int maxLineCount = -1;
	private int[] lineLabelsCache;
	private AtomicBoolean lineNumberCacheInvalid = new AtomicBoolean(true);

	LineNumbersCache(LineNumberModel lineNumberModel) {
		this.lineNumberModel = lineNumberModel;
	}

	/**
	 * @return the highest program line number, including collapsed lines
	 */
	int getProgramLinesCount() {
		rebuildCache();
		return maxLineCount;
	}

	int[] getProgramLines() {
		rebuildCache();
		// Returns a copy, so callers cannot alter the cached labels.
		return Arrays.copyOf(lineLabelsCache, lineLabelsCache.length);
	}

	int getProgramLine(int displayedLineNumber) {
		rebuildCache();
		// A row outside 0 to rows-1 throws ArrayIndexOutOfBoundsException, which
		// LineNumberComponent catches.
		return lineLabelsCache[displayedLineNumber];
	}

	void requestRebuild() {
		lineNumberCacheInvalid.set(true);
	}

	private void rebuildCache() {
		// getAndSet clears the flag in the same step that tests it, so one request leads to one
		// rebuild.
		if (lineNumberCacheInvalid.getAndSet(false)) {
			cacheLineNumbers();
		}
	}

	private void cacheLineNumbers() {
		int noOfVisibleRows = lineNumberModel.getVisibleNumLines();
		int lineNoToDisplay = 1;

		// the cache holds, for each visible row, the program line number to draw;
		// reallocate it when the number of visible rows has changed
		if (lineLabelsCache == null || lineLabelsCache.length != noOfVisibleRows) {
			lineLabelsCache = new int[noOfVisibleRows];
		}

		// For three rows where row 1 hides 3 lines, the labels are 1, 2 and 6, and maxLineCount
		// becomes 6 plus the number of lines hidden in row 2.
		for (int i = 0; i < noOfVisibleRows; i++) {
			lineLabelsCache[i] = lineNoToDisplay;

			// if the row has collapsed lines, add those numbers to our line count
			int count = lineNumberModel.getNumOfCollapsedLinesAtLine(i);
			lineNoToDisplay += (count + 1); // +1 for the row itself, plus numbers of hidden lines
		}

		// we have lineNoToDisplay set to be the line number of the next line
		maxLineCount = lineNoToDisplay - 1;
	}
}
