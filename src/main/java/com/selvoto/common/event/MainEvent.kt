/*
 * Because the class is sealed, a when over MainEvent must cover all three kinds or add else.
 */
package com.selvoto.common.event

/**
 * Events posted on the LiveEventBus keys "main_event" and "pay_event".
 */
sealed class MainEvent {
    data class HandleBottomNavigationClick(val index: Int) : MainEvent()
    data class GoToPlayItemEvent(val position: Int) : MainEvent()
    data class PayEvent(val fromPay: Boolean) : MainEvent()
}
