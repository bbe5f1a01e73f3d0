/*
 * Holds typed, non-null references to a settings form screen: heading, input and checkbox
 * sections, an EditText with its input layout, a submit button, a terms checkbox, two
 * RecyclerViews, an app-bar toolbar and a nested frame-pair binding. The constructor only copies
 * the given views into final fields, and getRoot returns the root ConstraintLayout for the caller
 * to attach. It does no lookup itself, so whoever builds it must locate every view first.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import my.com.fendavel.melneza.presentation.common.view.NjoiTextInputLayout;

public final class SettingsFormBinding implements androidx.viewbinding.ViewBinding {

  @NonNull public final ConstraintLayout root;

  @NonNull public final ConstraintLayout cslSettingsFormHeading;

  @NonNull public final ConstraintLayout cslSettingFormCheckboxContainer;

  @NonNull public final ConstraintLayout cslSettingsFormInput;

  @NonNull public final AppCompatButton settingsFormSubmitBtn;

  @NonNull public final CheckBox settingsFormTncCheckBox;

  /**
   * A nested binding for an included layout rather than a plain view.
   */
  @NonNull public final FramePairBinding tbLayout;

  @NonNull public final TextView descriptionText;

  @NonNull public final TextView errorText;

  @NonNull public final TextView footnoteText;

  @NonNull public final TextView headingLabel;

  @NonNull public final TextView settingFormCheckBoxText;

  @NonNull public final ImageButton settingsFormHeadingBottomBtn;

  @NonNull public final EditText settingsFormInputEditText;

  @NonNull public final NestedScrollView settingsFormView;

  /**
   * An AppCompat Toolbar view, separate from the nested tbLayout binding.
   */
  @NonNull public final Toolbar splitAppBar;

  @NonNull public final TextView subtitle;

  @NonNull public final NjoiTextInputLayout settingsFormInputTextField;

  @NonNull public final RecyclerView rvSettingsForm;

  @NonNull public final RecyclerView rvPersonalSettingFormConsistent;

  /**
   * Takes 23 arguments, several of one type (six TextViews, four ConstraintLayouts counting the
   * root, two RecyclerViews, two LinearLayouts); callers must follow this exact order, since
   * swapping same-typed views still compiles but binds the wrong view.
   */
  public SettingsFormBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppBarLayout settingsFormToolbar,
      @NonNull AppCompatButton settingsFormSubmitBtn, @NonNull CheckBox settingsFormTncCheckBox,
      @NonNull ConstraintLayout cslSettingsFormHeading,
      @NonNull ConstraintLayout cslSettingFormCheckboxContainer,
      @NonNull LinearLayout firstLinearLayout,
      @NonNull ConstraintLayout cslSettingsFormInput,
      @NonNull EditText settingsFormInputEditText, @NonNull ImageButton settingsFormHeadingBottomBtn,
      @NonNull FramePairBinding tbLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull NestedScrollView settingsFormView, @NonNull RecyclerView rvSettingsForm,
      @NonNull RecyclerView rvPersonalSettingFormConsistent,
      @NonNull NjoiTextInputLayout settingsFormInputTextField, @NonNull Toolbar splitAppBar,
      @NonNull TextView descriptionText, @NonNull TextView errorText,
      @NonNull TextView footnoteText, @NonNull TextView headingLabel,
      @NonNull TextView settingFormCheckBoxText, @NonNull TextView subtitle) {
    this.root = rootView;
    this.settingsFormSubmitBtn = settingsFormSubmitBtn;
    this.settingsFormTncCheckBox = settingsFormTncCheckBox;
    this.cslSettingsFormHeading = cslSettingsFormHeading;
    this.cslSettingFormCheckboxContainer = cslSettingFormCheckboxContainer;
    this.cslSettingsFormInput = cslSettingsFormInput;
    this.settingsFormInputEditText = settingsFormInputEditText;
    this.settingsFormHeadingBottomBtn = settingsFormHeadingBottomBtn;
    this.tbLayout = tbLayout;
    this.settingsFormView = settingsFormView;
    this.rvSettingsForm = rvSettingsForm;
    this.rvPersonalSettingFormConsistent = rvPersonalSettingFormConsistent;
    this.settingsFormInputTextField = settingsFormInputTextField;
    this.splitAppBar = splitAppBar;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.footnoteText = footnoteText;
    this.headingLabel = headingLabel;
    this.settingFormCheckBoxText = settingFormCheckBoxText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
