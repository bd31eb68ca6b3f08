// Stand-in for the app store's billing service, which can't be had here. It has sold nothing: the
// user owns no purchase, and every purchase flow ends unpaid.
package billing

import android.app.Activity

object BillingService {

    private var paid = false

    suspend fun isPaid(): Boolean = paid

    fun launchPurchaseFlow(activity: Activity, onResult: (Boolean) -> Unit) = onResult(paid)
}
