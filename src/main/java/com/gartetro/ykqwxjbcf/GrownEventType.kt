/*
 * Holds the string names of attribution events as compile-time constants, one for each item in the
 * numbered list below.
 */
package com.gartetro.ykqwxjbcf

object GrownEventType {
    // 1. 注册事件、2. 购物事件、3. 关键行为事件、4. 下单事件、5. 下载事件、6. Deepllnk 调起事件、
    // 7. 授权事件、8. 广告购物事件、9. 次日留存事件、10. 加购事件、11. 表单提交事件、
    // 12. APP 再次激活/唤醒事件、13. 自定义激活事件、14. 自定义注册事件
    const val REGISTER = "grown_attribution_event_register"
    /**
     * Being const, each value is inlined into the calling code at compile time, so a changed value
     * reaches only code that is recompiled.
     */
    const val PURCHASE = "grown_attribution_event_purchase"
    const val KEY_BEHAVIOR = "grown_attribution_event_key_behavior"
    const val ORDER = "grown_attribution_event_order"
    const val DOWNLOAD = "grown_attribution_event_download"
    const val DEEPLINK = "grown_attribution_event_deelink"
    const val AUTHORIZATION = "grown_attribution_event_authorization"
    const val AD_PURCHASE = "grown_attribution_event_ad_purchase"
    const val RETENTION_2D = "grown_attribution_event_retention_2d"

    /**
     * Items 10 to 14 of the list start here, and the nine constants above cover items 1 to 9 in
     * order.
     */
    const val ADD_TO_CART = "grown_attribution_event_add_to_cart"
    const val FORM_SUBMIT = "grown_attribution_event_form_submit"
    const val APP_RE_ACTIVE_WAKE_UP = "grown_attribution_event_app_re_active_wake_up"
    const val CUSTOM_ACTIVATION = "grown_attribution_event_custom_activition"
    const val CUSTOM_REGISTER = "grown_attribution_event_custom_register"
}
