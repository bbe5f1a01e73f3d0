/*
 * Binds an app bar that shows a wallet balance, an smc number and smc text. bind requires six
 * child views and either returns the binding or throws naming the first missing id. getRoot
 * returns the app bar.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import my.com.fendavel.melneza.R;

public final class WalletBalanceBinding implements ViewBinding {
  public final AppBarLayout rootView;

  /**
   * Same object as rootView, since bind passes the root view for both.
   */
  public final AppBarLayout appBarWalletBalance;

  public final TextView balleanceText;

  public final TextView smcNumberText;

  public final TextView smcText;

  public final Toolbar toolbar;

  public WalletBalanceBinding(AppBarLayout rootView, AppBarLayout appBarWalletBalance,
      ImageView ivSmc, LinearLayout llSmc, Toolbar toolbar, TextView tvBalance,
      TextView tvSmcNumber, TextView tvSmcText) {
    this.rootView = rootView;
    this.appBarWalletBalance = appBarWalletBalance;
    this.toolbar = toolbar;
    this.balleanceText = tvBalance;
    this.smcNumberText = tvSmcNumber;
    this.smcText = tvSmcText;
  }

  public static WalletBalanceBinding bind(View rootView) {
    // This cast runs before any lookup, so a root that is not an AppBarLayout fails with
    // ClassCastException rather than with the missing-view error.
    AppBarLayout appBarWalletBalance = (AppBarLayout)rootView;
    // id is overwritten before each lookup, so when a nested check fails it still names the view
    // just looked up.
    int id = R.id.ivSmc;
    ImageView ivSmc = (ImageView)rootView.findViewById(id);
    // The icon and its row must exist but are only passed to the constructor. They are not kept as
    // fields.
    if(ivSmc != null) {
      id = R.id.llSmc;
      LinearLayout llSmc = (LinearLayout)rootView.findViewById(id);
      if(llSmc != null) {
        id = R.id.toolbarWalletBalance;
        Toolbar toolbarWalletBalance = (Toolbar)rootView.findViewById(id);
        if(toolbarWalletBalance != null) {
          id = R.id.tvBalance;
          TextView tvBalance = (TextView)rootView.findViewById(id);
          if(tvBalance != null) {
            id = R.id.tvSmcNumber;
            TextView tvSmcNumber = (TextView)rootView.findViewById(id);
            if(tvSmcNumber != null) {
              id = R.id.tvSmcText;
              TextView tvSmcText = (TextView)rootView.findViewById(id);
              if(tvSmcText != null) {
                return new WalletBalanceBinding((AppBarLayout)rootView, appBarWalletBalance, ivSmc, llSmc, toolbarWalletBalance, tvBalance, tvSmcNumber, tvSmcText);
              }
            }
          }
        }
      }
    }

    // Example: if the toolbar is missing, the first two checks pass, id stays
    // R.id.toolbarWalletBalance, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }
}
