/*
 * Holds one generated-background cell's card, thumbnail, spinner, pro icon and title, found by id
 * when GenerateBackgroundItemView inflates its layout.
 */
package databinding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView

class ItemGenerateBackgroundBinding(
    val cardView: CardView,
    val viewThumbnail: ImageView,
    val progress: ProgressBar,
    val iconPro: ImageView,
    val title: TextView,
)
