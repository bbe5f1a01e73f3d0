package app.settings.debug

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Shows the device's push token in the backdoor once Firebase returns it.
 */
class DeviceTokenListener(private val fragment: SettingsFragment) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful && fragment.view != null) {
            SettingsFragment.getBinding(fragment).tvSettingsBackdoorDeviceToken.text = task.result
        }
    }
}
