/*
 * Click handler that decides whether the add-note screen may open. Subscribed users pass only when
 * Base.user is set; other users get a short toast once the note list reaches its limit. Clicks
 * that pass launch AddNoteActivity through ActivityLauncher with the new-task flag.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import common.AppLogger;
import app.remote.ActivityLauncher;

import project.activity.AddNoteActivity;
import project.main.Base;

public final class AddNoteClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Logs the current Base.user on every click, before any check, so rejected clicks are
        // logged too.
        AppLogger.log("Arash", "user " + Base.user);
        if (Base.subscribed) {
            // Subscribers skip the count limit entirely; with no user the click is ignored without
            // any message.
            if (Base.user == null) {
                return;
            }
        } else {
            // Without a subscription at most five notes can be added
            if (Base.notes.size() >= 5) {
                // With four notes the check 4 >= 5 fails and the launch goes ahead; at five or
                // more the toast shows and the click ends here.
                Toast.makeText(Base.context, "\u0686\u0646\u0627\u0646\u0686\u0647 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0645\u062d\u062f\u0648\u062f\u06cc\u062a \u062d\u0633\u0627\u0628 \u0634\u0645\u0627 \u0628\u0631 \u0637\u0631\u0641 " +
                                "\u0634\u0648\u062f.\n \u0644\u0637\u0641\u0627\u064b \u0627\u0642\u062f\u0627\u0645 \u0628\u0647 \u062e\u0631\u06cc\u062f \u0639\u0636\u0648\u06cc\u062a \u06cc\u06a9 \u0645\u0627\u0647\u0647 \u0627\u06cc\u0646 \u0645\u062d\u0635\u0648\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f\n" +
                                "\u00ab\u062f\u0631 \u0642\u0633\u0645\u062a \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u067e\u0631\u062f\u0627\u062e\u062a \u0635\u0648\u0631\u062a\u062d\u0633\u0627\u0628\u00bb",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        ActivityLauncher.launch(AddNoteActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK,
                false, null, null);
    }

}
