/*
 * Click handler for a note row's done checkbox. It copies the checked state into the Note,
 * disables the checkbox, and recolours the row with the done or not-done colour.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;

import ir.milad.cloudy.app.noberinotes.R;

import model.Note;

import project.main.Base;

public final class NoteDoneCheckListener implements View.OnClickListener {

	public final Note note;
	public final NoteAdapter adapter;
	public final NoteAdapter.NoteViewHolder holder;

	@Override
	public final void onClick(View v) {
		CheckBox checkBox = (CheckBox) v;
		// The Note is changed in place; nothing here saves it or notifies the adapter.
		note.done = checkBox.isChecked();
		// The checkbox stays disabled after this click until something enables it again.
		holder.doneCheckBox.setEnabled(false);
		int color;
		if (note.done) {
			color = Base.context.getResources().getColor(R.color.cloudy_colorLayoutRootTaskDone);
		} else {
			color = Base.context.getResources().getColor(R.color.cloudy_colorLayoutRootTaskNoDone);
		}
		holder.layout.setBackgroundColor(color);
	}


	public NoteDoneCheckListener(NoteAdapter noteAdapter, Note note, int position, NoteAdapter.NoteViewHolder holder) {
		this.adapter = noteAdapter;
		this.note = note;
		this.holder = holder;
	}


}
