/*
 * Holds typed references to a login form layout: a title, a number field with its error text, a
 * login button, a progress bar and a terms text. inflate builds the tree and passes it to bind,
 * which finds each view once by id and hands them all to the private constructor. Callers then
 * read the public fields, and they reach the outer LinearLayout only through getRoot.
 */
package my.com.fendavel.melneza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.com.fendavel.melneza.R;

/**
 * View binding of fragment_quada_tra (smart-card login): title, number field, error text, login
 * button, progress and the terms text.
 */
public final class FragmentQuadaTraBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvSmartCardTitle;
    @NonNull
    public final EditText etSmartCard;
    @NonNull
    public final TextView tvSmartCardError;
    @NonNull
    public final Button btnSmartCardLogin;
    @NonNull
    public final ProgressBar pbSmartCardLoading;
    @NonNull
    public final TextView tvSmartCardTerms;

    private FragmentQuadaTraBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSmartCardTitle, @NonNull EditText etSmartCard,
                                    @NonNull TextView tvSmartCardError, @NonNull Button btnSmartCardLogin,
                                    @NonNull ProgressBar pbSmartCardLoading, @NonNull TextView tvSmartCardTerms) {
        this.rootView = rootView;
        this.tvSmartCardTitle = tvSmartCardTitle;
        this.etSmartCard = etSmartCard;
        this.tvSmartCardError = tvSmartCardError;
        this.btnSmartCardLogin = btnSmartCardLogin;
        this.pbSmartCardLoading = pbSmartCardLoading;
        this.tvSmartCardTerms = tvSmartCardTerms;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuadaTraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching gives the root layout params that fit parent;
        // attaching happens separately below and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_quada_tra, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuadaTraBinding bind(@NonNull View rootView) {
        // Each found view is cast to its field type, so a view with a matching id but another type
        // throws ClassCastException here; the root itself must be a LinearLayout.
        return new FragmentQuadaTraBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.tvSmartCardTitle),
                (EditText) rootView.findViewById(R.id.etSmartCard),
                (TextView) rootView.findViewById(R.id.tvSmartCardError),
                (Button) rootView.findViewById(R.id.btnSmartCardLogin),
                (ProgressBar) rootView.findViewById(R.id.pbSmartCardLoading),
                (TextView) rootView.findViewById(R.id.tvSmartCardTerms));
    }
}
