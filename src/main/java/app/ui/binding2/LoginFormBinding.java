/*
 * Holds typed references to the views of a scrollable login form, so callers can read the input
 * and show progress, hint and error text without looking views up. It has no bind method, so a
 * caller constructs it from views it has already found, and getRoot returns the ScrollView passed
 * as root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import my.com.fendavel.melneza.presentation.common.view.NjoiTextInputLayout;

public final class LoginFormBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ScrollView root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final NjoiTextInputLayout inputLayout;
    @NonNull
    public final FrameLayout frame;
    /**
     * Parameters are positional and do not follow the field order: pinEntryFrame is stored as
     * frame and pinEntry as inputLayout, so a caller must match this signature and not the field
     * list.
     */
    public LoginFormBinding(@NonNull ScrollView root, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull EditText inputField, @NonNull FrameLayout pinEntryFrame,
                            @NonNull ImageView pinEntryImage, @NonNull ProgressBar progressBar,
                            @NonNull ScrollView pinEntryForm, @NonNull NjoiTextInputLayout pinEntry, @NonNull TextView hintText,
                            @NonNull TextView footerText, @NonNull TextView errorText ) {
        this.root = root;
        this.inputField = inputField;
        this.hintText = hintText;
        this.errorText = errorText;
        this.frame = pinEntryFrame;
        this.progressBar = progressBar;
        this.inputLayout = pinEntry;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
