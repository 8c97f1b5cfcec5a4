/*
 * Robolectric tests of the notes tab, built on TabSteps. Notes added through the add screen are
 * checked row by row for shortened text, done state, background colour and reminder bell. The
 * tests also cover search, deletion in the list and on the service, the done checkbox, two adds
 * made before either reply, and the limit of five notes without membership. assertRow is the
 * shared check that ties each row's checkbox to the colour and the icon it should show.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SearchView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.adapter.NoteAdapter;
import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import model.Note;
import project.activity.EditNoteActivity;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class NoteListFragmentTest extends TabSteps {
    /**
     * Longer than 50 characters, so it exercises the shortening of both the title and the
     * description.
     */
    static final String LONG = "خرید هفتگی: نان، شیر، پنیر، سبزی، میوه، برنج و روغن برای خانه";

    List<View> rows() {
        return TabSteps.rows(main, R.id.lstContent);
    }

    /** Row i: title, description, checked box, background colour (done/open) and bell icon. */
    void assertRow(int i, String title, String description, boolean done, int icon) {
        View row = rows().get(i);
        assertEquals(title + " / " + description, text(row, R.id.txtTitleNote) + " / " + text(row, R.id.txtDecriptionNote));
        assertEquals(done, ((CheckBox) find(row, R.id.chkDone)).isChecked());
        // The expected colour is chosen by the done flag: a done row must use the done colour
        // resource, and an open row the other one.
        int colour = main.getColor(done ? R.color.cloudy_colorLayoutRootTaskDone : R.color.cloudy_colorLayoutRootTaskNoDone);
        assertEquals(colour, ((ColorDrawable) find(row, R.id.layoutRoot).getBackground()).getColor());
        // Compares the resource id that the drawable was created from, which tells the two bell
        // icons apart.
        assertEquals(icon, shadowOf(((ImageView) find(row, R.id.imgNotificationNote)).getDrawable()).getCreatedFromResId());
    }

    void search(String query, int rows) {
        ((SearchView) find(main, R.id.shvNoteList)).setQuery(query, false);
        // Waits on the row count only; tests that care which row remains read its title
        // afterwards.
        host.waitUntil(() -> rows().size() == rows);
    }

    @Test
    public void listsNotesByStateAndSearches() throws Exception {
        signIn("09137070001", false);
        // The title and the description both exceed 50 characters, so both are shown as their
        // first 50 characters followed by three dots.
        addNote(LONG, LONG + " و چای", false, false);
        addNote("تماس با بانک", "درباره وام", true, false);
        addNote("جلسه", "با سارا", false, true);
        tab(R.id.item_notes);
        // Guards assertRow: if the two colours were equal, its colour check could not tell a done
        // row from an open one.
        assertNotEquals(main.getColor(R.color.cloudy_colorLayoutRootTaskDone), main.getColor(R.color.cloudy_colorLayoutRootTaskNoDone));
        String cut = LONG.substring(0, 50) + "...";
        // The notes without a reminder show the off bell and the note with a reminder shows the
        // other bell, whatever their done state.
        assertRow(0, cut, cut, false, R.drawable.ic_baseline_notifications_off_24);
        assertRow(1, "تماس با بانک", "درباره وام", true, R.drawable.ic_baseline_notifications_off_24);
        assertRow(2, "جلسه", "با سارا", false, R.drawable.ic_baseline_notifications_none_24);
        RecyclerView list = find(main, R.id.lstContent);
        NoteAdapter adapter = (NoteAdapter) list.getAdapter();
        // Binds a single holder to row 0 and then to row 1, as recycling does; neither note has a
        // reminder, so the bell icon must end up with no click listener.
        NoteAdapter.NoteViewHolder reused = (NoteAdapter.NoteViewHolder) adapter.onCreateViewHolder(list);
        adapter.onBindViewHolder(reused, 0);
        adapter.onBindViewHolder(reused, 1);
        assertFalse(reused.notificationIcon.hasOnClickListeners());
        filterStep(list, "وام");
        // The query appears in only the second note, in its description.
        search("وام", 1);
        assertEquals("تماس با بانک", text(rows().get(0), R.id.txtTitleNote));
        // A prefix of the third note's title, so only that note remains.
        search("جلس", 1);
        assertEquals("جلسه", text(rows().get(0), R.id.txtTitleNote));
        search("", 3);
    }

    String signInWithTwoNotes(String mobile) {
        String token = signIn(mobile, false);
        addNote("تماس با بانک", "درباره وام", false, false);
        addNote("جلسه", "با سارا", false, false);
        tab(R.id.item_notes);
        return token;
    }

    @Test
    public void deleteRemovesRowAndServiceForgetsNote() {
        String token = signInWithTwoNotes("09137070002");
        assertEquals(2, AppHost.service.noteCount(token));
        // The row and its entry in Base.notes go at once; the service count is polled, because
        // that delete is answered in the background.
        click(rows().get(0), R.id.imgDelete);
        assertEquals(1, rows().size());
        assertEquals("جلسه", text(rows().get(0), R.id.txtTitleNote));
        assertEquals(1, Base.notes.size());
        host.waitUntil(() -> AppHost.service.noteCount(token) == 1);
    }

    @Test
    public void searchWithCapitalsThenTapAndDeleteActOnThatNote() {
        signIn("09137070004", false);
        addNote("Bank call", "loan", false, false);
        addNote("Invoice reminder", "shop", false, false);
        tab(R.id.item_notes);
        // A query with a capital letter must still match, leaving only the second note at position
        // 0, so the tap and the delete that follow act on that note.
        search("Invoice", 1);
        click(rows().get(0), R.id.layoutRoot);
        assertEquals("Invoice reminder", text(host.waitFor(EditNoteActivity.class), R.id.edtTitleNote));
        click(rows().get(0), R.id.imgDelete);
        // With the searched note deleted, clearing the search leaves only the first note.
        search("", 1);
        assertEquals("Bank call", text(rows().get(0), R.id.txtTitleNote));
    }

    @Test
    public void twoAddsBeforeTheRepliesEachGetTheirOwnReply() {
        signIn("09137070006", false);
        Note first, second;
        // While the test holds the service's lock, addNote skips waiting for the id, so the second
        // add starts before the first has been answered; each note must then get its own id and
        // keep its own title.
        synchronized (AppHost.service) {
            first = addNote("اول", "", false, false);
            second = addNote("دوم", "", false, false);
        }
        host.waitUntil(() -> first.id != 0 && second.id != 0);
        assertEquals("اول|دوم", first.title + "|" + second.title);
    }

    @Test
    public void doneCheckboxMarksNoteAndRecoloursRow() {
        signInWithTwoNotes("09137070003");
        CheckBox box = find(rows().get(1), R.id.chkDone);
        // The done box is disabled in the list. The test enables it only to click it, and after
        // the click the box must be disabled again.
        assertFalse(box.isEnabled());
        box.setEnabled(true);
        box.performClick();
        // Only the clicked note, at index 1, becomes done; the row is then recoloured and keeps
        // its off bell.
        assertTrue(Base.notes.get(1).done);
        assertFalse(Base.notes.get(0).done);
        assertFalse(box.isEnabled());
        assertRow(1, "جلسه", "با سارا", true, R.drawable.ic_baseline_notifications_off_24);
    }

    /**
     * Five notes fill the quota for a user without membership; waitUntil(() -> true) runs the main
     * thread once after the sixth tap.
     */
    void fiveNotesThenAdd() {
        for (int i = 1; i <= 5; i++) addNote("یادداشت " + i, "", false, false);
        tab(R.id.item_notes);
        click(main, R.id.fab);
        host.waitUntil(() -> true);
    }

    @Test
    public void withoutMembershipFiveNotesOnlyToast() {
        signIn("09137070005", false);
        fiveNotesThenAdd();
        // The tap must leave the main screen in front, show only the limit toast, and keep five
        // notes.
        assertSame(main, host.current);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("چنانچه می خواهید محدودیت حساب شما"));
        assertEquals(5, Base.notes.size());
    }
}
