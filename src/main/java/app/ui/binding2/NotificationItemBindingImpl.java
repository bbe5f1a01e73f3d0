/*
 * Concrete notification row binding that fills the thumbnail, the title and the check icon from
 * one notification. setNotification stores it and sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the instance lock, then updates the three views
 * when either bit is in mask 3. The detail text and next arrow are mapped but not written here.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import my.com.fendavel.melneza.R;
import my.com.fendavel.melneza.core.data.entity.Notification;

public class NotificationItemBindingImpl extends NotificationItemBinding {
  /**
   * Only the detail text and next arrow are found by id, in slots 4 and 5. Slots 0 to 3 hold the
   * root, thumbnail, title and check icon.
   */
  public static final SparseIntArray viewsWithIds;
  public long dirtyFlags;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tvNotificationItemDetailText, 4);
    viewsWithIds.put(R.id.ivNotificationDetailNext, 5);
  }

  public NotificationItemBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewsWithIds));
  }

  // Views are mapped once and then handed to the superclass constructor.
  private NotificationItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Argument order differs from slot order. The next icon is slot 5, check icon slot 3,
    // thumbnail slot 1, title slot 2 and detail text slot 4.
    super(bindingComponent, view, 0, ((ConstraintLayout)bindings[0]), ((ImageView)bindings[5]), ((ImageView)bindings[3]), ((ImageView)bindings[1]), ((TextView)bindings[2]), ((TextView)bindings[4]));
    this.dirtyFlags = -1L;
    // Tags are cleared only on the four views mapped without an id.
    this.root.setTag(null);
    this.checkIcon.setTag(null);
    this.thumbnail.setTag(null);
    this.titleText.setTag(null);
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    long flags = 0L;
    String title = null;
    synchronized(this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    Notification notification = this.mNotification;
    boolean read = false;
    // The image URL is read only when a bound bit is set and a notification exists. Otherwise null
    // is passed to the loader.
    String imageUrl = (flags & 3L) == 0L || notification == null ? null : notification.getIconUrl();
    if((flags & 3L) != 0L) {
      if(notification != null) {
        title = notification.getTitle();
        read = notification.isRead();
      }

      // The check icon is requested for unread items. With a null notification, read stays false,
      // so show is true and the title is set to null.
      boolean show = !read;
      app.util.PluginHelper.setVisible(this.checkIcon, show);
      // No container view is passed for this thumbnail, unlike the preview binding.
      app.util.PluginHelper.loadImage(this.thumbnail, null, imageUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags == 0L ? false : true;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 lies inside mask 3, so the first pass after construction writes all three views.
      this.dirtyFlags = 2L;
    }

    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any id other than 6 returns false and leaves the binding unchanged.
    if(6 != variableId) {
      return false;
    }

    this.setNotification(((Notification)variable));
    return true;
  }

  @Override
  public void setNotification(Notification notification) {
    this.mNotification = notification;
    synchronized(this) {
      // OR keeps any bit still pending from invalidateAll.
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(6);
    this.requestRebind();
  }
}
