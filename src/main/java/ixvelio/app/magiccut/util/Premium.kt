package ixvelio.app.magiccut.util

import billing.BillingService

/** Whether the user has bought premium, as the billing service answers. */
suspend fun isPremiumUser(): Boolean = BillingService.isPaid()
