package app.events

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Publishes the first completely visible page once scrolling has stopped
class OnboardingScrollListener(val fragment: OnboardingFragment) : RecyclerView.OnScrollListener() {

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // Any other layout manager publishes nothing.
      val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
      // The first child, of 0 until childCount, that is completely visible gives the position;
      // with no such view it is RecyclerView.NO_POSITION.
      val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
      // NO_POSITION is -1; with no such view nothing is published and the last page stays current.
      if (pos != -1) {
        fragment.pageRelay.onNext(pos)
      }
    }
  }
}
