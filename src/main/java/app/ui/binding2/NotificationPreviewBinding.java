/*
 * Abstract binding for a notification's media preview: a card holding an image frame, a thumbnail
 * and an icon image, plus the notification being previewed. A subclass supplies setNotification to
 * store the value and refresh the thumbnail and icon.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.melneza.core.data.entity.Notification;

public abstract class NotificationPreviewBinding extends ViewDataBinding {
  public final FrameLayout imageContainer;

  public final ImageView iconImage;

  public final ConstraintLayout root;

  public final MaterialCardView previewCard;

  public final ImageView thumbnail;

  /**
   * Stays null until setNotification is called. The concrete binding then passes a null URL and a
   * false icon flag.
   */
  public Notification mNotification;

  public NotificationPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, MaterialCardView previewCard, FrameLayout imageContainer,
      ImageView thumbnail, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.previewCard = previewCard;
    this.imageContainer = imageContainer;
    this.thumbnail = thumbnail;
    this.iconImage = iconImage;
  }

  public abstract void setNotification(Notification notification);
}
