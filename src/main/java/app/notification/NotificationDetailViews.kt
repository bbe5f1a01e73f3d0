package app.notification

import app.coordinator.BaseFragment
import app.ui.binding2.NotificationDetailBaseBinding
import app.ui.binding2.NotificationPreviewBinding
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.observableOfEmpty
import my.com.fendavel.melneza.presentation.screen.root.RootActivity

/**
 * The detail page's views under the names of its layout's ids.
 */
internal val NotificationDetailBaseBinding.tbNotificationDetail get() = imageBinding!!
internal val NotificationDetailBaseBinding.notificationDetailsImageContainer get() = headerBinding
internal val NotificationDetailBaseBinding.btnNotificationAction get() = footerText
internal val NotificationDetailBaseBinding.llNotificationDetail get() = contentLayout
internal val NotificationPreviewBinding.clNotificationDetailPreview get() = root
internal val NotificationPreviewBinding.cvNotificationDetailPreviewContainer get() = previewCard

/**
 * Back presses while this fragment is on top; none without the root activity.
 */
internal fun BaseFragment<*, *>.observeBackPressed(): Observable<Long> =
    (activity as? RootActivity)?.backPressSubject
        ?.filter { isTopFragment() }
        ?: observableOfEmpty()
