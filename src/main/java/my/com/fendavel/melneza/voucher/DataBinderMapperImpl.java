/*
 * Turns a layout resource id into a generated view binding for this module's single layout,
 * fragment_voucher_redemption. A static table maps that layout id to local index 1. b looks up the
 * index, checks the root view's tag, gathers the layout's views into an array, casts each slot to
 * its widget type and builds a FragmentVoucherRedemptionBinding. collectDependencies returns two
 * further mappers, one from the base adapters library and one from the common module. Layout ids
 * missing from the table read as 0, so b and c return null for them.
 */
package my.com.fendavel.melneza.voucher;

import layoutbinding.IncludedLayoutBinding;

import voucherbinding.FragmentVoucherRedemptionBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import my.com.fendavel.melneza.common.presentation.view.CustomNestedScrollView;
import my.com.fendavel.melneza.common.presentation.view.NjoiTextInputLayout;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an absent key, so local indices start at 1 and the later ">
   * 0" checks read 0 as "not a layout of this module".
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(my.com.fendavel.melneza.voucher.R.layout.fragment_voucher_redemption, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new my.com.fendavel.melneza.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagged root is required to tell which layout variant was inflated, so a missing tag
      // throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag string is accepted; any other tag for this layout falls through to
          // the IllegalArgumentException below.
          if ("layout/fragment_voucher_redemption_0".equals(tag)) {
            // Collects the 19 views of the layout, indexed as the binding expects them
            Object[] boundViews = ViewDataBinding.z(view, 19, null, FragmentVoucherRedemptionBinding.viewsWithIds);
            TextView textView13 = (TextView) boundViews[13];
            TextView textView14 = (TextView) boundViews[14];
            CoordinatorLayout coordinatorLayout1 = (CoordinatorLayout) boundViews[1];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
            EditText editText9 = (EditText) boundViews[9];
            FrameLayout frameLayout12 = (FrameLayout) boundViews[12];
            FrameLayout frameLayout11 = (FrameLayout) boundViews[11];
            ImageView imageView5 = (ImageView) boundViews[5];
            LinearLayout linearLayout15 = (LinearLayout) boundViews[15];
            LinearLayout linearLayout4 = (LinearLayout) boundViews[4];
            CustomNestedScrollView scrollView3 = (CustomNestedScrollView) boundViews[3];
            ProgressBar progressBar18 = (ProgressBar) boundViews[18];
            // Slot 2 is kept as Object because it may be null; when present it is wrapped with
            // IncludedLayoutBinding.bind, otherwise the binding receives null.
            Object includedView = boundViews[2];
            IncludedLayoutBinding includedBinding = includedView != null ? IncludedLayoutBinding.bind((View) includedView) : null;
            NjoiTextInputLayout textInputLayout8 = (NjoiTextInputLayout) boundViews[8];
            TextView textView10 = (TextView) boundViews[10];
            TextView textView7 = (TextView) boundViews[7];
            TextView textView6 = (TextView) boundViews[6];
            TextView textView17 = (TextView) boundViews[17];
            TextView textView16 = (TextView) boundViews[16];
            // Arguments follow the constructor's parameter order, not the array indices, so
            // swapping two of them would compile if their types match but wire the wrong views.
            FragmentVoucherRedemptionBinding binding = new FragmentVoucherRedemptionBinding(null, view, textView13,
                textView14, coordinatorLayout1, constraintLayout0, editText9, frameLayout12, imageView5,
                linearLayout15, linearLayout4, scrollView3, progressBar18, includedBinding, textInputLayout8,
                textView10, textView7, textView6, textView17, textView16);
            // -1L sets every bit of dirtyFlags, marking all bound fields as changed.
            binding.dirtyFlags = -1L;
            binding.coordinatorLayout.setTag(null);
            binding.constraintLayout.setTag(null);
            // Registers the binding on its root view
            view.setTag(2131362135, binding);
            // Requests a full rebind so the first pass evaluates every expression.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_voucher_redemption is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    // Returning early on an empty array keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and even with a tag present the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
