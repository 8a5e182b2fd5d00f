/*
 * Callback object whose invoke does nothing, for places that need a () -> Unit.
 */
package com.gartetro.ykqwxjbcf.mine.activity

/**
 * 不执行任何操作的回调。
 */
object NoOpAction : () -> Unit {
  override fun invoke() {
    // 有意留空
  }
}
