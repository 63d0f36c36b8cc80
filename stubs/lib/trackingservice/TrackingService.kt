// Stand-in for the screen/click tracking service SDK (no registry serves it) that
// TrackingServiceTools sends its events to: records each event in memory and logs it.
package trackingservice

import android.util.Log

object TrackingService {

    data class Event(val service: String, val screen: String, val target: String?)

    private val recorded = mutableListOf<Event>()

    val events: List<Event> get() = synchronized(recorded) { recorded.toList() }

    fun track(service: String, screen: String, target: String? = null) {
        synchronized(recorded) { recorded.add(Event(service, screen, target)) }
        Log.i("TrackingService", "$service: $screen${target?.let { " / $it" } ?: ""}")
    }
}
