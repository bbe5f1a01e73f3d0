/*
 * Dialog button listener that reports an ErrorType to one of three subjects on a
 * BaseBottomSheetFragment, chosen by id. The fragment and the error are cast on every click, so
 * they must hold those types.
 */
package unnamed;

import android.content.DialogInterface;

import app.coordinator.BaseBottomSheetFragment;
import app.model.ErrorType;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
   public final int id;
   public final Object fragment;
   public final Object error;

   public ButtonClickListener(int id, Object fragment, Object error) {
      this.id = id;
      this.fragment = fragment;
      this.error = error;
   }

   // Only the first button leaves the dialog open.
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.id) {
      case 0:
         ((BaseBottomSheetFragment)this.fragment).getResultSubject().onNext((ErrorType)this.error);
         break;
      case 1:
         // dismiss is called before the error is emitted, so subscribers get it after the dialog
         // has been told to close.
         dialog.dismiss();
         ((BaseBottomSheetFragment)this.fragment).getStateSubject().onNext((ErrorType)this.error);
         break;
      case 2:
         dialog.dismiss();
         ((BaseBottomSheetFragment)this.fragment).getEventSubject().onNext((ErrorType)this.error);
         break;
      default:
         throw null;
      }
   }
}
