/*
 * Holds the background generation screen's views, which BackgroundGenerationActivity looks up by
 * id once in onCreate and then reads through this object.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView

class ActivityBackgroundGenerationBinding(
    val root: View,
    val btnResize: Button,
    val layoutProgress: View,
    val progressBar: ProgressBar,
    val tvProgress: TextView,
    val rcvTemplates: EpoxyRecyclerView,
    val loader: View,
)
