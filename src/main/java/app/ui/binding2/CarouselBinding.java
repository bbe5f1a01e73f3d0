/*
 * Holds direct references to the views of a carousel layout: a close button, an action button,
 * left and right containers, a RecyclerView list and a pager indicator under a RelativeLayout
 * root. It is plain view binding with no observed variables and no rebind step. Callers read the
 * final fields and attach adapters and click handling themselves.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import my.com.fendavel.melneza.presentation.common.view.scrollingpagerindicator.IndefinitePagerIndicator;

public final class CarouselBinding implements androidx.viewbinding.ViewBinding {
   public final RelativeLayout root;

   public final AppCompatImageButton closeButton;

   public final AppCompatButton actionButton;

   public final FrameLayout leftContainer;

   public final FrameLayout rightContainer;

   public final RecyclerView list;

   /**
    * Nothing in this binding connects the indicator to the list; linking it to list scrolling is
    * up to the caller.
    */
   public final IndefinitePagerIndicator pagerIndicator;

   public CarouselBinding(RelativeLayout rootView,
      AppCompatImageButton closeButton,
      AppCompatButton actionButton,
      FrameLayout leftContainer,
      FrameLayout rightContainer,
      ImageView imageView,
      RelativeLayout firstLayout,
      RelativeLayout secondLayout,
      RecyclerView list,
      IndefinitePagerIndicator pagerIndicator) {
      // Arguments are stored as given, with no null checks, and the fields never change
      // afterwards.
      this.root = rootView;
      this.closeButton = closeButton;
      this.actionButton = actionButton;
      this.leftContainer = leftContainer;
      this.rightContainer = rightContainer;
      this.list = list;
      this.pagerIndicator = pagerIndicator;
   }

   @Override
   public View getRoot() {
      // Returns the RelativeLayout passed as rootView, which is the view to add to a parent or set
      // as content.
      return this.root;
   }
}
