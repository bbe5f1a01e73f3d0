package app.events

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Publishes the first completely visible page once scrolling has stopped
class OnboardingScrollListener(val fragment: OnboardingFragment) : RecyclerView.OnScrollListener() {

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // Any other layout manager publishes nothing.
      val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
      val snappedView: View? = layoutManager.r1(0, layoutManager.A(), true, false)
      val pos = snappedView?.let { layoutManager.T(it) } ?: RecyclerView.NO_POSITION
      // NO_POSITION is -1; with no such view nothing is published and the last page stays current.
      if (pos != -1) {
        fragment.pageRelay.onNext(pos)
      }
    }
  }
}
