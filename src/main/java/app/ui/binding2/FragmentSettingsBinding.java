/*
 * Holds the settings screen's views. These are a nested toolbar binding, the tappable rows with
 * their titles, a smart card number, a backdoor block with a device token and two switches, a
 * content preview block and a bottom text. Unlike the bind-based bindings, the private constructor
 * does all the lookups itself, and inflate is the only way to build one. Each field is final and
 * filled once, so later changes to the tree are not reflected.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.com.fendavel.melneza.presentation.common.view.CustomEventSwitch;
import my.com.fendavel.melneza.R;

/**
 * View binding of fragment_settings: the toolbar, the setting rows and their titles, the backdoor
 * (device token and switches) and the bottom text.
 */
public final class FragmentSettingsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvSettingsSmartCardTitle;
    @NonNull
    public final TextView tvSettingsSmartCardNumber;
    @NonNull
    public final TextView tvSettingsTermsTitle;
    @NonNull
    public final TextView tvSettingsPrivacyTitle;
    @NonNull
    public final TextView tvSettingsFaqTitle;
    @NonNull
    public final TextView tvSettingsContactUsTitle;
    @NonNull
    public final TextView tvSettingsWhatsappTitle;
    @NonNull
    public final TextView tvSettingsAboutUsTitle;
    @NonNull
    public final TextView tvSettingsBottomText;
    @NonNull
    public final TextView tvSettingsBackdoorDeviceToken;
    @NonNull
    public final CustomEventSwitch swUseProductionApi;
    @NonNull
    public final CustomEventSwitch swSettingsContentPreview;
    @NonNull
    public final LinearLayout llSettingsBackdoorContainer;
    @NonNull
    public final LinearLayout llSettingsContentPreview;
    @NonNull
    public final RelativeLayout rlSettingsSmartCard;
    @NonNull
    public final RelativeLayout rlSettingsTerms;
    @NonNull
    public final RelativeLayout rlSettingsPrivacy;
    @NonNull
    public final RelativeLayout rlSettingsFaq;
    @NonNull
    public final RelativeLayout rlSettingsContactUs;
    @NonNull
    public final RelativeLayout rlSettingsWhatsapp;
    @NonNull
    public final RelativeLayout rlSettingsAboutUs;

    private FragmentSettingsBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.toolbar = ToolbarBinding.bind(root.findViewById(R.id.toolbar));
        this.tvSettingsSmartCardTitle = (TextView) root.findViewById(R.id.tvSettingsSmartCardTitle);
        this.tvSettingsSmartCardNumber = (TextView) root.findViewById(R.id.tvSettingsSmartCardNumber);
        this.tvSettingsTermsTitle = (TextView) root.findViewById(R.id.tvSettingsTermsTitle);
        this.tvSettingsPrivacyTitle = (TextView) root.findViewById(R.id.tvSettingsPrivacyTitle);
        this.tvSettingsFaqTitle = (TextView) root.findViewById(R.id.tvSettingsFaqTitle);
        this.tvSettingsContactUsTitle = (TextView) root.findViewById(R.id.tvSettingsContactUsTitle);
        this.tvSettingsWhatsappTitle = (TextView) root.findViewById(R.id.tvSettingsWhatsappTitle);
        this.tvSettingsAboutUsTitle = (TextView) root.findViewById(R.id.tvSettingsAboutUsTitle);
        this.tvSettingsBottomText = (TextView) root.findViewById(R.id.tvSettingsBottomText);
        this.tvSettingsBackdoorDeviceToken = (TextView) root.findViewById(R.id.tvSettingsBackdoorDeviceToken);
        // Both switches are cast to the project's CustomEventSwitch type. A view with one of these
        // ids but a different type throws ClassCastException.
        this.swUseProductionApi = (CustomEventSwitch) root.findViewById(R.id.swUseProductionApi);
        this.swSettingsContentPreview = (CustomEventSwitch) root.findViewById(R.id.swSettingsContentPreview);
        this.llSettingsBackdoorContainer = (LinearLayout) root.findViewById(R.id.llSettingsBackdoorContainer);
        this.llSettingsContentPreview = (LinearLayout) root.findViewById(R.id.llSettingsContentPreview);
        this.rlSettingsSmartCard = (RelativeLayout) root.findViewById(R.id.rlSettingsSmartCard);
        this.rlSettingsTerms = (RelativeLayout) root.findViewById(R.id.rlSettingsTerms);
        this.rlSettingsPrivacy = (RelativeLayout) root.findViewById(R.id.rlSettingsPrivacy);
        this.rlSettingsFaq = (RelativeLayout) root.findViewById(R.id.rlSettingsFaq);
        this.rlSettingsContactUs = (RelativeLayout) root.findViewById(R.id.rlSettingsContactUs);
        this.rlSettingsWhatsapp = (RelativeLayout) root.findViewById(R.id.rlSettingsWhatsapp);
        this.rlSettingsAboutUs = (RelativeLayout) root.findViewById(R.id.rlSettingsAboutUs);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so root is the layout's own view rather than parent,
        // while parent still supplies layout params. When attachToParent is true the view is added
        // afterwards, so parent must then be non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Goes straight to the constructor, since this class has no separate bind method to wrap
        // an existing view.
        return new FragmentSettingsBinding(root);
    }
}
