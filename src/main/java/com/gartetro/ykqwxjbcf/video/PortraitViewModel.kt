/*
 * An empty view model that adds nothing to what BaseViewModel provides.
 */
package com.gartetro.ykqwxjbcf.video

import com.selvoto.common.base.BaseViewModel

class PortraitViewModel : BaseViewModel() {

}
