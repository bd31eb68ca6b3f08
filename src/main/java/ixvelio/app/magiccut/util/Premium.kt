/*
 * Asks the billing service whether the user has paid, as premium status.
 */
package ixvelio.app.magiccut.util

import billing.BillingService

suspend fun isPremiumUser(): Boolean = BillingService.isPaid()
