/*
 * Shows the onboarding pages in a horizontal, snapping RecyclerView with a dot indicator, and
 * swaps the next and start buttons on the last page. The base class drives the order. onSetupViews
 * builds the adapter and wires the list. onSetupBindings passes clicks, timeout, page and resume
 * streams to the view model. onBecomeActive subscribes to the view model's state and pushes it
 * into the views. pageRelay is fed by OnboardingScrollListener with the settled page position.
 * contentAdapter lives only between onSetupViews and onDestroyView.
 */
package app.events

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.coordinator.BaseFragment
import app.model.OnboardingContent
import app.onboarding.OnboardingContract
import app.ui.binding.clicks
import app.ui.binding2.FragmentOnboardingBinding
import app.util.PluginHelper
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.subject.publish.PublishSubject
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.common.adapter.OnboardingContentAdapter
import my.com.fendavel.melneza.presentation.common.view.scrollingpagerindicator.IndefinitePagerIndicator

class OnboardingFragment : BaseFragment<OnboardingContract, ViewBinding>() {

  object ViewEvent {
    /**
     * Discards each Long and yields Unit, so the timeout stream at the handleEvent call only
     * signals that a timeout happened.
     */
    object NoOpLongConsumer : Function1<Long, Unit> {
      override fun invoke(p1: Long) {
      }
    }
  }

  companion object {
    const val START_INDEX = 0
  }

  /**
   * Receives page positions from OnboardingScrollListener and is handed to the view model as its
   * pageRelay.
   */
  val pageRelay: PublishSubject<Int> = PublishSubject()
  /**
   * Nullable because it exists only while the view does; the safe call in the pages subscriber
   * skips updates once it is cleared.
   */
  var contentAdapter: OnboardingContentAdapter? = null

  override fun onBecomeActive() {
    // Returns before subscribing when there is no view model or no state, so the views then keep
    // their initial content.
    val vModel = this.viewModel as OnboardingContract? ?: return
    val state = vModel.state ?: return
    val binding = binding as FragmentOnboardingBinding

    PluginHelper.addTo(state.isLastPage.subscribe(false, null, null, null, { isLastPage: Boolean ->
      PluginHelper.setShown(binding.flOnboardingStartContainer, isLastPage)
      // Exactly one of the two containers is visible: start on the last page, next on every other
      // page.
      PluginHelper.setShown(binding.flOnboardingNextContainer, !isLastPage)
    }), disposeBag)

    PluginHelper.addTo(state.pages.subscribe(false, null, null, null, { pages: List<OnboardingContent> ->
      val images = listOf(
              R.drawable.ic_onboarding_item_1,
              R.drawable.ic_onboarding_item_2,
              R.drawable.ic_onboarding_item_3
      )
      // Each page takes its image from the three fixed drawables by position, so page 2 gets
      // ic_onboarding_item_3. A fourth page would make images[index] throw
      // IndexOutOfBoundsException. Titles and descriptions go through localize.
      val items = pages.mapIndexed { index, onboardingContent ->
        OnboardingContent(
                imageUrl = onboardingContent.imageUrl,
                imageRes = images[index],
                title = localize(onboardingContent.title),
                description = localize(onboardingContent.description)
        )
      }
      // The dot count is set from the same list that the adapter receives, so the indicator and
      // the pages stay equal in number.
      binding.spiOnboardingIndicator.setDotCount(items.size)
      contentAdapter?.updateItems(items)
    }), disposeBag)

    PluginHelper.addTo(state.pageIndex.subscribe(false, null, null, null, { pageIndex: Int ->
      binding.rvOnboardingContent.t0(pageIndex)
    }), disposeBag)
  }

  /**
   * Inflates without attaching, then looks up each required view in a fixed order. missingId is
   * set before each lookup, so the first null leaves the nesting with that id. For example, a
   * missing btnOnboardingStart leaves missingId as R.id.btnOnboardingStart, and its resource name
   * goes into the thrown NullPointerException.
   */
  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
    val view = inflater.inflate(R.layout.fragment_onboarding, container, false)
    // Id of the view looked up last, reported if it is missing
    var missingId = R.id.btnOnboardingNext
    val btnOnboardingNext = view.findViewById<AppCompatImageButton>(R.id.btnOnboardingNext)
    if (btnOnboardingNext != null) {
      missingId = R.id.btnOnboardingStart
      val btnOnboardingStart = view.findViewById<AppCompatButton>(R.id.btnOnboardingStart)
      if (btnOnboardingStart != null) {
        missingId = R.id.flOnboardingNextContainer
        val flOnboardingNextContainer = view.findViewById<FrameLayout>(R.id.flOnboardingNextContainer)
        if (flOnboardingNextContainer != null) {
          missingId = R.id.flOnboardingStartContainer
          val flOnboardingStartContainer = view.findViewById<FrameLayout>(R.id.flOnboardingStartContainer)
          if (flOnboardingStartContainer != null) {
            missingId = R.id.ivOnboardingLogo
            val ivOnboardingLogo = view.findViewById<ImageView>(R.id.ivOnboardingLogo)
            if (ivOnboardingLogo != null) {
              missingId = R.id.rlOnboardingBottom
              val rlOnboardingBottom = view.findViewById<RelativeLayout>(R.id.rlOnboardingBottom)
              if (rlOnboardingBottom != null) {
                // Throws ClassCastException if the layout's root is not a RelativeLayout.
                val root = view as RelativeLayout
                missingId = R.id.rvOnboardingContent
                val rvOnboardingContent = view.findViewById<RecyclerView>(R.id.rvOnboardingContent)
                if (rvOnboardingContent != null) {
                  missingId = R.id.spiOnboardingIndicator
                  val spiOnboardingIndicator = view.findViewById<IndefinitePagerIndicator>(R.id.spiOnboardingIndicator)
                  if (spiOnboardingIndicator != null) {
                    // The same root view fills two constructor slots.
                    return FragmentOnboardingBinding(
                            root,
                            btnOnboardingNext,
                            btnOnboardingStart,
                            flOnboardingNextContainer,
                            flOnboardingStartContainer,
                            ivOnboardingLogo,
                            rlOnboardingBottom,
                            root,
                            rvOnboardingContent,
                            spiOnboardingIndicator
                    )
                  }
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onSetupBindings() {
    val vModel = this.viewModel as OnboardingContract? ?: return
    val binding = binding as FragmentOnboardingBinding

    vModel.handleEvent(object : OnboardingContract.OnboardingViewEvent {
      override val timeout = observeTimeout().map(ViewEvent.NoOpLongConsumer)
      override val nextClicks = binding.btnOnboardingNext.clicks()
      override val startClicks = binding.btnOnboardingStart.clicks()
      // The qualified this is needed because the anonymous object declares its own pageRelay, and
      // an unqualified name would refer to that property itself.
      override val pageRelay = this@OnboardingFragment.pageRelay
      override val resumed = this@OnboardingFragment.observeResumed()
    })?.let {
      PluginHelper.addTo(it, disposeBag)
    }
  }

  override fun onSetupViews() {
    val items = ArrayList<OnboardingContent>()
    val binding = binding as FragmentOnboardingBinding
    // Starts with an empty list; pages arrive later through updateItems in onBecomeActive.
    contentAdapter = OnboardingContentAdapter(items, requireContext())

    binding.rvOnboardingContent.apply {
      context.let {
        layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
      }
      adapter = contentAdapter
      // Snapping brings each scroll to rest on a single page, which OnboardingScrollListener then
      // reports as the first completely visible item.
      PagerSnapHelper().attachToRecyclerView(this)
      binding.spiOnboardingIndicator.attachToRecyclerView(this)
      addOnScrollListener(OnboardingScrollListener(this@OnboardingFragment))
    }
    binding.btnOnboardingStart.text = localize("ONBOARDING_START")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the adapter with the view, so pages emitted after this reach no adapter.
    contentAdapter = null
  }
}
