/*
 * Base binding for the channel-detail list item, exposing an icon image view, a title text view
 * and the bound ChannelInfo. The implementation loads the channel's logo into the icon whenever
 * the channel is set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.ChannelInfo;

public abstract class ChannelDetailBinding2 extends ViewDataBinding {
   public static final int NO_FLAGS = 0;
   public final ImageView icon;
   public final TextView title;
   /**
    * Write this through setChannel; a direct assignment sets no dirty bit, so the icon is not
    * reloaded.
    */
   public ChannelInfo channel;

   public ChannelDetailBinding2(Object component, View view, int localFieldCount, ImageView icon, TextView title) {
      super(component, view, localFieldCount);
      this.icon = icon;
      this.title = title;
   }

   public abstract void setChannel(ChannelInfo channel);

   /**
    * Inflates list_item_detail_channel through data binding.
    */
   public static ChannelDetailBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
      // The generic result is cast to ChannelDetailBinding2 on return and throws
      // ClassCastException if the layout's generated binding is another type.
      return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_detail_channel, parent, attachToParent);
   }
}
