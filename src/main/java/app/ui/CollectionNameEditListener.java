/*
 * Toggles a collection-name field between viewing and editing, and sends the edited name to the
 * server. The image view's tag holds the mode: a tap with tag 1 validates and submits the text,
 * shows the edit icon and sets tag 0; any other tag enables the field, shows the done icon and
 * sets tag 1. The request's callbacks post their view work to Base.handler, re-enable the icon,
 * and either store the name in Base.user.collectionName or put the stored name back in the field.
 * ProfileFragment creates one for its collection-name icon and field.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import http.NameValuePair;
import common.AppLogger;
import app.remote.HttpRequest;
import app.remote.StringHelper;

import ir.milad.cloudy.app.noberinotes.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import project.main.Base;

public final class CollectionNameEditListener implements View.OnClickListener {

    public final ImageView imageView;
    public final EditText editText;

    public CollectionNameEditListener(final ImageView imageView,
                                      final EditText editText) {
        this.imageView = imageView;
        this.editText = editText;
    }

    @Override
    public final void onClick(final View view) {
        final View iconView = imageView;
        // The tag is parsed from its string form, so it works whether it was set as an Integer
        // here by setTag(0) or setTag(1) or as a String; a tag that is not a number throws
        // NumberFormatException.
        final int tag = Integer.parseInt(imageView.getTag().toString());
        if (tag == 1) {
            // The name is read once here and captured by the callbacks, so a success stores this
            // text, not whatever the field holds later.
            final String name = editText.getText().toString();
            // A blank name leaves tag, icon and field untouched, so the user stays in edit mode to
            // correct it.
            if (StringHelper.isBlank(name)) {
                editText.setError("نام مجموعه خالی می باشد");
                return;
            }
            imageView.setImageResource(R.drawable.ic_baseline_edit_24);
            // Animation
            final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setInterpolator(new DecelerateInterpolator());
            alphaAnimation.setDuration(100L);
            if (iconView != null) {
                iconView.startAnimation(alphaAnimation);
            }
            // Icon disabled and tag reset before sending, so repeated taps cannot resend. Every
            // callback path makes it clickable again.
            imageView.setEnabled(false);
            imageView.setTag(0);

            // The field stays disabled after every response; only the next tap, which then takes
            // the other branch, enables it again.
            editText.setEnabled(false);

            final HttpRequest httpRequest = new HttpRequest();

            final HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
                @Override
                public final void onResponse(final String s) {
                    try {
                        // The body must be JSON with an int status and a string message; a missing
                        // key or non-JSON text throws JSONException and takes the generic-error
                        // path below.
                        final JSONObject jsonObject = new JSONObject(s);
                        final int status = jsonObject.getInt("status");
                        final String message = jsonObject.getString("message");
                        // Only status 1 counts as success and saves the name; any other status
                        // shows the server's message and restores the previous name.
                        if (status == 1) {
                            Base.handler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    imageView.setEnabled(true);
                                    Base.user.collectionName = name;
                                    Toast.makeText(Base.context, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            Base.handler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    imageView.setEnabled(true);
                                    Toast.makeText(Base.appContext, message, Toast.LENGTH_SHORT).show();
                                    // Restoring from Base.user.collectionName undoes the edit;
                                    // ProfileFragment may have put its placeholder text there when
                                    // the name was blank.
                                    editText.setText(Base.user.collectionName);
                                }
                            });
                        }
                    } catch (final JSONException e) {
                        Base.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                imageView.setEnabled(true);
                                Toast.makeText(Base.appContext, "ویرایش مجموعه با خطا مواجه شد، لطفاً مجدداً تلاش کنید...", Toast.LENGTH_SHORT).show();
                                editText.setText(Base.user.collectionName);
                            }
                        });
                        e.printStackTrace();
                    }

                }

                @Override
                public final void onError(final int status) {
                    Base.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            imageView.setEnabled(true);
                            Toast.makeText(Base.appContext, "ویرایش مجموعه با خطا مواجه شد، لطفاً مجدداً تلاش کنید...", Toast.LENGTH_SHORT).show();
                            AppLogger.log("Abri", "onFail: " + status);
                            editText.setText(Base.user.collectionName);
                        }
                    });
                }
            };
            try {
                final ArrayList<NameValuePair> params = new ArrayList<>();
                params.add(new NameValuePair("token", Base.token));
                // URLEncoder turns the name into UTF-8 percent-encoding before it joins the
                // params, e.g. a space becomes + and each non-ASCII character becomes a run of %XX
                // groups.
                params.add(new NameValuePair("collectionName", URLEncoder.encode(name, "UTF-8")));
                httpRequest.url = "https://notes.example/Webservice/editCollectionName/";
                httpRequest.params = params;
                httpRequest.callback = callback;
                httpRequest.fallbackResponse = "";
                httpRequest.tokenRequired = false;
                httpRequest.timeout = 30L;
                httpRequest.retryCount = 3;
                httpRequest.retryDelay = 5;
                httpRequest.execute();
            } catch (final UnsupportedEncodingException e) {
                Base.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        imageView.setEnabled(true);
                        Toast.makeText(Base.appContext, "ویرایش مجموعه با خطا مواجه شد، لطفاً مجدداً تلاش کنید...", Toast.LENGTH_SHORT).show();
                        editText.setText(Base.user.collectionName);
                    }
                });
                e.printStackTrace();
            }
        } else {
            // Entering edit mode only changes views; nothing is sent until the next tap.
            imageView.setImageResource(R.drawable.ic_baseline_done_24);
            // Animation
            final AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation2.setInterpolator(new DecelerateInterpolator());
            alphaAnimation2.setDuration(100L);
            if (iconView != null) {
                iconView.startAnimation(alphaAnimation2);
            }

            editText.setEnabled(true);
            editText.requestFocus();
            Toast.makeText(Base.context, "نام مجموعه را می توانید ویرایش نمایید...", Toast.LENGTH_SHORT).show();

            imageView.setTag(1);
        }
    }
}
