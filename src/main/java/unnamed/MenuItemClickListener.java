/*
 * Menu click listener that emits Unit on one of two event streams of a
 * NotificationListingFragment, chosen by id. The clicked item is ignored.
 */
package unnamed;

import android.view.MenuItem;

import app.notifications.listing.NotificationListingFragment;

import kotlin.Unit;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
   public final int id;
   public final Object fragment;

   public MenuItemClickListener(int id, Object fragment) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      boolean handled;
      switch(this.id) {
      case 0:
         ((NotificationListingFragment)this.fragment).markAllReadEvents.onNext(Unit.INSTANCE);
         // Returning true tells Android the click was consumed, so it is not handled further.
         handled = true;
         break;
      case 1:
         ((NotificationListingFragment)this.fragment).deleteAllReadEvents.onNext(Unit.INSTANCE);
         handled = true;
         break;
      default:
         // Other ids throw.
         throw null;
      }

      return handled;
   }
}
