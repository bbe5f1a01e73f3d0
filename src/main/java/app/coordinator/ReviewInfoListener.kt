/*
 * Launches the in-app review flow on the fragment's activity once the ReviewInfo request succeeds;
 * a failed task does nothing.
 */
package app.coordinator

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

class ReviewInfoListener<ResultT>(
    private val reviewManager: ReviewManager,
    private val coordinator: BaseFragment<*, *>
) :
    OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(coordinator.requireActivity(), task.result)
        }
    }
}
