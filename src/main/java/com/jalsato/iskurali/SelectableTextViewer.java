package com.jalsato.iskurali;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Editable text of a row in the sending list that keeps its current selection in mStartSelect and
 * mEndSelect.
 */
public class SelectableTextViewer extends EditText {

	public int mStartSelect;
	public int mEndSelect;

	public SelectableTextViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// A selection can run backwards, with its end before its start. Ordering the two marks
		// keeps the substring range valid.
		mStartSelect = Math.min(selStart, selEnd);
		mEndSelect = Math.max(selStart, selEnd);
	}

	/**
	 * The selected text, or "" when nothing is selected.
	 */
	public String getSelectedText() {
		// With no selection both marks sit at the cursor, so the substring is empty.
		return getText().toString().substring(mStartSelect, mEndSelect);
	}
}
