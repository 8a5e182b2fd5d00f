/*
 * Declares an empty view model whose no-argument constructor is marked as able to throw four
 * key-store, key-management, algorithm and provider exceptions, so Java callers must handle them.
 */
package com.gartetro.ykqwxjbcf.card

import com.selvoto.common.base.BaseViewModel
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

class SelectCardViewModel @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
) constructor() : BaseViewModel() {
}
