/*
 * Tests of the note add, edit and detail screens, driven through TabSteps helpers (signIn, tab,
 * click, type, rows, addNote) starting from the notes tab of main. Each screen is reached by
 * tapping, and host.waitFor returns the activity that opened. Results are checked in three places:
 * field errors and toasts on screen, the in-memory Base.notes list, and the service's stored state
 * read through AppHost.service. The last test performs the edit and the delete inside a block
 * synchronized on the service, so that both requests go out before their replies are handled.
 */
package project.activity;

import static org.junit.Assert.*;

import android.widget.CheckBox;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.TabSteps;
import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import model.Note;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class NoteEditingTest extends TabSteps {
    /**
     * Expected error when a reminder note has no event time; it is shown both as a toast and as
     * the time field's error.
     */
    static final String NO_TIME = "تاریخ و ساعت درصورتی که یادآور فعال باشد نمی تواند خالی باشد";

    /**
     * String.valueOf turns a missing error into the text "null", so a field with no error compares
     * as "null" instead of throwing.
     */
    String error(Object screen, int id) {
        return String.valueOf(((TextView) find(screen, id)).getError());
    }

    @Test
    public void addScreenNeedsTitleAndReminderTimeThenSavesNote() {
        String token = signIn("09137070011", false);
        tab(R.id.item_notes);
        click(main, R.id.fab);
        AddNoteActivity add = host.waitFor(AddNoteActivity.class);
        // Saving with an empty title flags the title field first.
        click(add, R.id.fabAddTask);
        assertEquals("نمی تواند عنوان خالی باشد", error(add, R.id.edtTitleNote));
        type(add, R.id.edtTitleNote, "جلسه");
        type(add, R.id.edtDecriptionNote, "با سارا");
        ((CheckBox) find(add, R.id.chkIsReminder)).setChecked(true);
        click(add, R.id.fabAddTask);
        assertEquals(NO_TIME, ShadowToast.getTextOfLatestToast());
        assertEquals(NO_TIME, error(add, R.id.txtEventTimeNote));
        // The failed save keeps the screen open and adds nothing to Base.notes.
        assertFalse(add.isFinishing());
        assertTrue(Base.notes.isEmpty());

        click(add, R.id.btnEventTimeNote);
        pickTime();
        // The picked date and time are shown in yyyy-MM-dd HH:mm:ss form.
        assertEquals("2030-05-04 09:30:00", text(add, R.id.txtEventTimeNote));
        click(add, R.id.fabAddTask);
        assertTrue(add.isFinishing());
        assertEquals(1, Base.notes.size());
        Note note = Base.notes.get(0);
        // The note is added locally at once, but its id stays 0 until the service reply assigns
        // one, so the test waits for that reply.
        host.waitUntil(() -> note.id != 0);
        assertNotNull(note.creationTime);
        assertEquals("جلسه با سارا 2030-05-04 09:30:00", note.title + " " + note.description + " " + note.eventTime);
        assertTrue(note.isReminder);
        // noteCount confirms that exactly one note reached the service for this user's token.
        assertEquals(1, AppHost.service.noteCount(token));
    }

    @Test
    public void editScreenClosesUnchangedAndSendsChange() throws Exception {
        signIn("09137070012", false);
        Note first = addNote("تماس با بانک", "درباره وام", false, false);
        addNote("جلسه", "با سارا", false, false);
        tab(R.id.item_notes);
        // Row 1 is the second note added, since the list keeps the order the notes were added in.
        click(rows(main, R.id.lstContent).get(1), R.id.layoutRoot);
        EditNoteActivity edit = host.waitFor(EditNoteActivity.class);
        assertEquals("جلسه", text(edit, R.id.edtTitleNote));
        // Saving without any change closes the screen with a no-changes toast.
        click(edit, R.id.fabAddTask);
        assertTrue(edit.isFinishing());
        assertEquals("هیچ تغییراتی وجود نداشت!", ShadowToast.getTextOfLatestToast());

        back();
        click(rows(main, R.id.lstContent).get(0), R.id.layoutRoot);
        edit = host.waitFor(EditNoteActivity.class);
        type(edit, R.id.edtDecriptionNote, "درباره وام مسکن");
        ((CheckBox) find(edit, R.id.chkDone)).setChecked(true);
        // clickAndWait lets the update request finish before the stored state is read.
        clickAndWait(edit, R.id.fabAddTask);
        assertTrue(edit.isFinishing());
        JSONObject stored = new JSONObject(AppHost.service.userState("09137070012")).getJSONArray("userNotes").getJSONObject(0);
        // The service stores isDone as an integer, so the checked box arrives as 1.
        assertEquals("درباره وام مسکن 1", stored.getString("description") + " " + stored.getInt("isDone"));
        // The edited note object is updated in place, and the other note is left unchanged.
        assertEquals("تماس با بانک درباره وام مسکن true", first.title + " " + first.description + " " + first.done);
        assertEquals("جلسه با سارا false", Base.notes.get(1).title + " " + Base.notes.get(1).description + " " + Base.notes.get(1).done);
    }

    /**
     * Compares all five detail fields as one joined string, so a failure shows every field at
     * once; the message field reads as empty for these notes.
     */
    void assertDetail(Note note) {
        DetailNoteActivity detail = host.waitFor(DetailNoteActivity.class);
        assertEquals(note.title + "|" + note.description + "|" + note.creationTime + "|" + note.eventTime + "|خالی می باشد",
                text(detail, R.id.txtTitleNote) + "|" + text(detail, R.id.txtDescriptionNote) + "|" + text(detail, R.id.txtCreationTimeNote)
                        + "|" + text(detail, R.id.txtEventTimeNote) + "|" + text(detail, R.id.txtMessage));
    }

    @Test
    public void doneNoteAndBellOfOpenNoteShowDetails() {
        signIn("09137070013", false);
        Note meeting = addNote("جلسه", "با سارا", false, true);
        Note bank = addNote("تماس با بانک", "درباره وام", true, false);
        tab(R.id.item_notes);
        // Tapping a done note's row opens the detail screen.
        click(rows(main, R.id.lstContent).get(1), R.id.layoutRoot);
        assertDetail(bank);
        // Finishing the detail screen first lets back() return to the main screen for the next
        // tap.
        host.current.finish();
        back();
        // On an open note, the bell icon opens the same detail screen.
        click(rows(main, R.id.lstContent).get(0), R.id.imgNotificationNote);
        assertDetail(meeting);
    }

    @Test
    public void editReplyAfterAnEarlierRowIsDeletedGoesToTheEditedNote() {
        signIn("09137070014", false);
        addNote("تماس با بانک", "درباره وام", false, false);
        Note meeting = addNote("جلسه", "با سارا", false, false);
        Note call = addNote("تماس", "با رضا", false, false);
        meeting.isSendNotification = call.isSendNotification = true; // the replies reset it
        // The test expects the edit's reply to be handled only after the delete has moved the
        // edited note from index 1 to index 0.
        synchronized (AppHost.service) {
            click(rows(main, R.id.lstContent).get(1), R.id.layoutRoot);
            type(host.waitFor(EditNoteActivity.class), R.id.edtTitleNote, "جلسه نو");
            click(host.current, R.id.fabAddTask);
            back();
            click(rows(main, R.id.lstContent).get(0), R.id.imgDelete);
        }
        // The meeting's flag clearing shows that the edit reply was handled.
        host.waitUntil(() -> !meeting.isSendNotification);
        // The reply updated the edited note, not the note now sitting at its old index: the call
        // note keeps its title and its flag stays set.
        assertEquals("جلسه نو|تماس", meeting.title + "|" + call.title);
        assertTrue(call.isSendNotification);
    }
}
