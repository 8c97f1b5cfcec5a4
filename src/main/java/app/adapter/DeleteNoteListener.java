/*
 * Click handler that removes a note from NoteAdapter's shown and full lists and notifies the
 * removal at its bound position. It then posts the note id, with the session token in front, to
 * the remove endpoint through an HttpRequest whose response goes to a NullResponseHandler.
 */
package app.adapter;

import android.view.View;

import app.remote.HttpRequest;
import app.remote.NullResponseHandler;

import http.NameValuePair;

import java.util.ArrayList;

import model.Note;

import project.main.Base;

public final class DeleteNoteListener implements View.OnClickListener {

	public final NoteAdapter adapter;
	public final Note note;
	public final int position;

	@Override
	public final void onClick(View view) {
		// The note leaves the shown and the full list and the adapter is notified before the request
		// is built.
		adapter.notes.remove(note);
		adapter.originalNotes.remove(note);
		adapter.mObservable.notifyItemRemoved(position);
		// Marks the rows from the removed position onward as changed, so RecyclerView binds them
		// again.
		adapter.mObservable.notifyItemRangeChanged(position, adapter.getItemCount());
		ArrayList nameValuePairs = new ArrayList<>();
		nameValuePairs.add(new NameValuePair("note_id",
				String.valueOf(note.id)));
		HttpRequest request = new HttpRequest();
		NullResponseHandler responseHandler = new NullResponseHandler();
		// The session token is sent ahead of the note parameters
		ArrayList params = new ArrayList<>();
		params.add(new NameValuePair("token", Base.token));
		params.addAll(nameValuePairs);
		request.url = "https://notes-service.example/Webservice/removeUserNote/";
		request.params = params;
		request.callback = responseHandler;
		request.fallbackResponse = "";
		// The token is already in params here, and tokenRequired is left false.
		request.tokenRequired = false;
		request.timeout = 30L;
		request.retryCount = 3;
		request.retryDelay = 5;
		request.execute();
	}


	public DeleteNoteListener(NoteAdapter noteAdapter, Note note, int position) {
		this.adapter = noteAdapter;
		this.note = note;
		this.position = position;
	}

}
