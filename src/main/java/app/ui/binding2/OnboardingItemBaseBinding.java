package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.OnboardingContent;
import my.com.fendavel.melneza.R;

/**
 * Binding of list_item_onboarding (one onboarding page): its image, title and description, bound to
 * an OnboardingContent item. OnboardingItemBinding does the binding.
 */
public abstract class OnboardingItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout rlOnboardingItemRoot;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;

    @Bindable
    protected OnboardingContent mItem;

    protected OnboardingItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView,
                                        RelativeLayout rlOnboardingItemRoot, TextView descriptionText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.rlOnboardingItemRoot = rlOnboardingItemRoot;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable OnboardingContent item);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

    @Nullable
    public OnboardingContent getItem() {
        return mItem;
    }

    @NonNull
    public static OnboardingItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return new OnboardingItemBinding(null, inflater.inflate(R.layout.list_item_onboarding, root, attachToRoot));
    }
}
