/*
 * Concrete preview binding that loads the notification's media image and sets the icon from
 * whether it is a video link. setNotification stores the notification and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings takes and clears the bits under the instance lock,
 * then writes both views when either bit is in mask 3. With no notification, the loader gets a
 * null URL and the icon flag is false.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.melneza.R;
import my.com.fendavel.melneza.core.data.entity.Notification;

public class NotificationPreviewBindingImpl extends NotificationPreviewBinding {
  /**
   * The image container, preview card and loader frame are found by id in slots 3, 4 and 5. Slot 0
   * is the outer frame, and slots 1 and 2 are the thumbnail and the icon.
   */
  public static final SparseIntArray viewsWithIds;
  public long dirtyFlags;
  /**
   * Outer root frame, kept here because the abstract parent has no field for it.
   */
  public final FrameLayout rootFrame;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.clNotificationDetailImageContainer, 3);
    viewsWithIds.put(R.id.cvNotificationDetailPreviewContainer, 4);
    viewsWithIds.put(R.id.flNotificationDetailImageLoaderContainer, 5);
  }

  public NotificationPreviewBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewsWithIds));
  }

  // Views are mapped once and then handed to the superclass constructor.
  private NotificationPreviewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The parent's root field gets slot 3, the inner image container, not the outer frame in slot
    // 0.
    super(bindingComponent, view, 0, ((ConstraintLayout)bindings[3]), ((MaterialCardView)bindings[4]), ((FrameLayout)bindings[5]), ((ImageView)bindings[1]), ((ImageView)bindings[2]));
    this.dirtyFlags = -1L;
    this.thumbnail.setTag(null);
    this.iconImage.setTag(null);
    this.rootFrame = (FrameLayout)bindings[0];
    this.rootFrame.setTag(null);
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    long flags = 0L;
    String thumbnailUrl = null;
    synchronized(this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    Notification notification = this.mNotification;
    boolean showIcon = false;
    // Both values are read together only on a bound pass with a notification. A null notification
    // leaves showIcon false and thumbnailUrl null.
    if((flags & 3L) != 0L && notification != null) {
      showIcon = notification.isVideoLink();
      thumbnailUrl = notification.getMediaUrl();
    }

    if((flags & 3L) != 0L) {
      // Unlike the list row, the image frame is passed along with the thumbnail and the URL.
      app.util.PluginHelper.loadImage(this.thumbnail, this.imageContainer, thumbnailUrl);
      // showIcon is true only when the notification reports a video link.
      app.util.PluginHelper.setVisible(this.iconImage, showIcon);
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
      // Bit 2 lies inside mask 3, so a full invalidate writes both views even with no
      // notification.
      this.dirtyFlags = 2L;
    }

    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 6 is accepted. Other ids return false.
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
      // OR keeps a pending invalidate bit.
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(6);
    this.requestRebind();
  }
}
