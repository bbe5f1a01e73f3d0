/*
 * Holds direct references to the home screen views. These are a coordinator root, a scrolling list
 * with pull-to-refresh, balance and smc text views, a divider line and an embedded wallet app bar.
 * The app bar's own binding is nested as appBarWallet, and getRoot returns the coordinator root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class HomeScreenBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Nested binding for the included wallet app bar. It has its own balance and smc text views,
   * separate from the ones held here.
   */
  public final WalletBalanceBinding appBarWallet;

  public final TextView balleanceText;

  public final View borderLine;

  public final SwipeRefreshLayout pullToRefresh;

  public final RecyclerView rvBinding;

  public final TextView smcNumberText;

  public final TextView smcText;

  public final NestedScrollView svRoot;

  public HomeScreenBinding(CoordinatorLayout rootView, CoordinatorLayout coorDashboardMainRoot,
      FrameLayout flWalletRoot, LinearLayout llRootContent, NestedScrollView svRoot, RecyclerView rvBinding,
      SwipeRefreshLayout srlRefresher, WalletBalanceBinding appBarWallet, TextView tvBallance,
      TextView tvSmcNumber, TextView tvSmcText, View vBorderLine) {
    this.rootView = rootView;
    this.svRoot = svRoot;
    this.rvBinding = rvBinding;
    // The refresh layout is stored as pullToRefresh, and tvBallance as balleanceText, so field
    // names differ from parameter names.
    this.pullToRefresh = srlRefresher;
    this.appBarWallet = appBarWallet;
    this.balleanceText = tvBallance;
    this.smcNumberText = tvSmcNumber;
    this.smcText = tvSmcText;
    this.borderLine = vBorderLine;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }
}
