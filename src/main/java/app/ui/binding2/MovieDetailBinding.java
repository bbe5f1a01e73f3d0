/*
 * Data binding for a movie detail screen that fills the title, the cast and a nested top-banner
 * binding from one detail object. setDetail stores the object and sets dirty bit 2, and
 * invalidateAll sets bit 8 and also invalidates the banner. executeBindings takes and clears the
 * bits under the instance lock and writes the views when either bit is in mask 10. The banner is a
 * child binding: it gets the same detail, runs its pending bindings after each pass, and counts in
 * hasPendingBindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.AFABDetail;

import my.com.fendavel.melneza.R;

public class MovieDetailBinding extends BaseDetailBinding {
  /**
   * Declares that view slot 3 contains one included layout. Its binding lands in slot 9 of the
   * 19-slot bindings array.
   */
  public static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Maps view ids to bindings array slots. The toolbar, loading and bottom-bar entries are wrapped
   * through their own bind methods in the constructor.
   */
  public static final SparseIntArray viewsWithIds;
  public long dirtyFlags;
  public final ConstraintLayout rootLayout;
  public final FrameLayout topBannerContainer;
  public final TextView tvTitle;

  static {
    includes = new ViewDataBinding.IncludedLayouts(19);
    includes.setIncludes(3, new String[]{"include_detail_top_banner_image"}, new int[]{9}, new int[]{R.layout.include_detail_top_banner_image});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 6);
    viewsWithIds.put(R.id.includeMovieDetailLoadingLayout, 7);
    viewsWithIds.put(R.id.includeMovieDetailBottomBar, 8);
    viewsWithIds.put(R.id.svDetailRoot, 10);
    viewsWithIds.put(R.id.tvDetailDescription, 11);
    viewsWithIds.put(R.id.tvMovieDetailActorsTitle, 12);
    viewsWithIds.put(R.id.tvMovieDetailLanguageTitle, 13);
    viewsWithIds.put(R.id.tvMovieDetailLanguageValue, 14);
    viewsWithIds.put(R.id.tvMovieDetailSubtitlesTitle, 15);
    viewsWithIds.put(R.id.tvMovieDetailSubtitlesValue, 16);
    viewsWithIds.put(R.id.tvMovieDetailDurationTitle, 17);
    viewsWithIds.put(R.id.tvMovieDetailDurationValue, 18);
  }

  public MovieDetailBinding(DataBindingComponent bindingComponent, View view) {
    // Views are looked up once here, so the field references stay fixed for the life of this
    // binding.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 19, includes, viewsWithIds));
  }

  // Views are mapped once and then handed to the superclass constructor.
  private MovieDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The include slots 8, 7 and 6 may be null, so each is bound only when present. Every other
    // slot is cast directly and must hold a view of the stated type.
    super(bindingComponent, view, 1, ((CoordinatorLayout)bindings[1]), (bindings[8] == null ? null : PurchaseSectionBinding.bind((View)bindings[8])), (bindings[7] == null ? null : BannerLoadingBinding.bind((View)bindings[7])), ((BannerImageBinding)bindings[9]), ((LinearLayout)bindings[3]), ((NestedScrollView)bindings[10]), (bindings[6] == null ? null : ToolbarBinding.bind((View)bindings[6])), ((TextView)bindings[11]), ((TextView)bindings[12]), ((TextView)bindings[5]), ((TextView)bindings[17]), ((TextView)bindings[18]), ((TextView)bindings[13]), ((TextView)bindings[14]), ((TextView)bindings[15]), ((TextView)bindings[16]));
    // Starts with every bit set. The invalidateAll call below then replaces this with 8.
    this.dirtyFlags = -1L;
    this.coordinatorRoot.setTag(null);
    // Registers the banner as a child of this binding.
    this.setContainedBinding(this.topBannerBinding);
    this.contentLayout.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.topBannerContainer = (FrameLayout)bindings[2];
    this.topBannerContainer.setTag(null);
    this.tvTitle = (TextView)bindings[4];
    this.tvTitle.setTag(null);
    this.tvCast.setTag(null);
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    long flags = 0L;
    synchronized(this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    AFABDetail afabDetail = this.detail;
    String cast = null;
    // Example: after invalidateAll, flags is 8 and 8 & 10 = 8, so title and cast are read. A pass
    // with flags 0 skips the whole block.
    String title = (flags & 10L) == 0L || afabDetail == null ? null : afabDetail.getTitle();
    if((flags & 10L) != 0L) {
      if(afabDetail != null) {
        cast = afabDetail.getCast();
      }

      // The banner receives the same object as this binding, including null.
      this.topBannerBinding.setDetail(afabDetail);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCast, cast);
    }

    // Runs outside the if, so the banner's own pending changes are applied even when this binding
    // had nothing dirty.
    this.topBannerBinding.executePendingBindings();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0L) {
        return true;
      }
    }

    // Pending work in the banner counts as pending here, even when this binding's bits are clear.
    return this.topBannerBinding.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 8 lies inside mask 10, so a full invalidate refreshes title and cast even before any
      // detail is set.
      this.dirtyFlags = 8L;
    }

    // The child is invalidated too, so its views are rebuilt on the next pass.
    this.topBannerBinding.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean z = true;
    // Returns true for ids 6 and 5 and false for any other id.
    if(6 != variableId) {
      if(5 != variableId) {
        z = false;
      }
      else {
        Boolean flag = (Boolean)variable;
      }
    }
    else {
      this.setDetail(((AFABDetail)variable));
    }

    return z;
  }

  @Override
  public void setDetail(AFABDetail afabDetail) {
    this.detail = afabDetail;
    synchronized(this) {
      // Bit 2 also lies inside mask 10. OR keeps a pending invalidate bit intact.
      this.dirtyFlags |= 2L;
    }

    // Uses the same id that setVariable maps to setDetail.
    this.notifyPropertyChanged(6);
    this.requestRebind();
  }
}
